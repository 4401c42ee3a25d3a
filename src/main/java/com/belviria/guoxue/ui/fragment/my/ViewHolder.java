/*
 * Works with CommonAdapter's getView. get either inflates a new row and stores the holder in the
 * row's tag, or recovers the holder from a recycled row's tag. getView caches each child it finds
 * in a SparseArray keyed by id, so a reused row skips findViewById for ids it has seen. Each
 * setter goes through that cache and returns this, so convert can chain calls. The two Glide
 * setters load a URL into an ImageView with different scaling.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of CommonAdapter: kept in the row's tag, it finds each view once.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mContext = context;
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; the list adds the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is the only link from a recycled row back to its holder, and get depends on it.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A recycled row is taken to come from this class, since its tag is cast straight to
        // ViewHolder. layoutId is not used on this path, so one adapter should keep one row
        // layout.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // The first lookup of an id searches the row's view tree; later lookups of the same id on
        // this row come from the cache.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment, not here.
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView or a subclass of it; any other view type throws
        // ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setSelect(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Head picture: cropped to fill the view. */
    public ViewHolder setGlide(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(mContext).load(url).centerCrop().into(iv);
        return this;
    }

    /** Goods picture: shown whole. */
    public ViewHolder setGlideSource(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(mContext).load(url).fitCenter().into(iv);
        return this;
    }
}
