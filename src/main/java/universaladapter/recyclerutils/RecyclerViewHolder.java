/*
 * Each holder caches its child views by id in a SparseArray, so findViewById runs at most once per
 * id while the view is found. The setters resolve views through getView and return the holder, so
 * calls can be chained inside convert. The Glide helpers load a URL into an ImageView of the row,
 * either plain, as a circle or with rounded corners.
 */
package universaladapter.recyclerutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * One row of a CommonRecyclerAdapter: finds its views by id once and fills them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Per-row cache from view id to view. An id missing from the row stores null and is searched
     * for again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public interface OnItemCliceListener {
        void itemClick(View itemView, int position);
    }

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        getImageView(viewId).setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setSelect(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Clicks on the whole row, with the row's current position. */
    public RecyclerViewHolder setOnItemClickListener(final OnItemCliceListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves after binding. It can
                // be RecyclerView.NO_POSITION (-1) while a layout is pending.
                listener.itemClick(v, getAdapterPosition());
            }
        });
        return this;
    }

    /** A goods or picture image, as it comes. */
    public RecyclerViewHolder setShangPingGlide(int viewId, String url) {
        Glide.with(context).load(url).crossFade().into(getImageView(viewId));
        return this;
    }

    /** A round head, with the placeholder of the user's sex ("2" is female). */
    public RecyclerViewHolder setCircalGlidePath(int viewId, String url, String sex) {
        // The "2".equals(sex) form also accepts a null sex, which gets the other placeholder, as
        // does any value other than "2".
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder("2".equals(sex) ? R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                .into(getImageView(viewId));
        return this;
    }

    /** An image with rounded corners. */
    public RecyclerViewHolder setGlideRoundTransForm(int viewId, String url) {
        Glide.with(context).load(url).transform(new RoundTransform(context)).into(getImageView(viewId));
        return this;
    }

    /**
     * Glide transformation that clips a bitmap to a rectangle with an 8dp corner radius, converted
     * to pixels once: at density 3.0 the radius is 24px.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context) {
            super(context);
            radius = 8 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A pooled bitmap of the source size is reused when the pool has one. The output keeps
            // the source dimensions.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The clamped shader makes the rounded rectangle paint the source pixels inside its
            // outline, which leaves the corners outside it undrawn.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                    radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the cache id, so results made at different densities are
            // cached as separate entries.
            return "universaladapter.RoundTransform" + radius;
        }
    }
}
