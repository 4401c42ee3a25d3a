/*
 * RecyclerView adapter that shows each PlanConfigsDB in the list as a card inflated from
 * item_chant_plan_ing. onBindViewHolder fills the texts, loads the image once per view, and
 * chooses the locked or unlocked look and progress value. It also records the position of a
 * reading plan and the measured row height. Refresh stores a callback that fires once, on the
 * first later bind whose row already has a measured height. getCenterItem finds the first plan
 * marked as reading, and tapping an unlocked card starts ChantPlanPlayAndSelfReadActivity.
 */
package com.belviria.guoxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.activity.chant.ChantPlanPlayAndSelfReadActivity;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.MyProgress;
import com.belviria.guoxue.utils.Test;

import java.text.NumberFormat;
import java.util.List;

/**
 * 诵读计划页面适配器
 */
public class ChantPlansAdapter extends RecyclerView.Adapter<ChantPlansAdapter.ContentViewHolder> {

    /**
     * The reference is kept as passed, so the caller's later edits show after a notify call.
     */
    private List<PlanConfigsDB> mList;
    private LayoutInflater inflater;
    private Context mContext;
    private int bookId;
    /**
     * Written during binding with the position of a plan marked as reading; a later bound reading
     * row overwrites it.
     */
    private int sentcent;
    /**
     * Stays 0 until some bound row reports a nonzero measured height.
     */
    private int itemHeight;
    /**
     * Image address loaded into each row's type view.
     */
    private String url;

    public int getItemHeight() {
        return itemHeight;
    }
    /**
     * Sets the one-shot callback before notifying, so the rebind that follows can deliver the row
     * height to it.
     */
    public void Refresh(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
        notifyDataSetChanged();
    }

    public interface OnSuccess {
        void onSuccess();
    }

    /**
     * Set back to null after it fires, so each Refresh gives at most one call.
     */
    private OnSuccess onSuccess;
    private ChantPlanLoadSuccessListener listener;

    public void setListener(ChantPlanLoadSuccessListener listener) {
        this.listener = listener;
    }

    public interface ChantPlanLoadSuccessListener {
        void planLoadSuccess(int sentcent);
    }

    /**
     * Returns the index of the first plan whose isReading is true, or -1 when the list is empty or
     * no plan is reading.
     */
    public int getCenterItem() {
        Test.log("居中", (mList == null) + " | " + mList.size());
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                PlanConfigsDB model = mList.get(i);
                Test.log("居中", "reading = " + model.isReading());
                if (model.isReading()) {
                    return i;
                }
            }
        }
        return -1;
    }


    public ChantPlansAdapter(Context mContext, List<PlanConfigsDB> list, int bookID, String urlll) {
        this.bookId = bookID;
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mList = list;
        url = urlll;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Test.log("suc", "布局载入成功");

        return new ContentViewHolder(inflater.inflate(R.layout.item_chant_plan_ing, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The position indexes mList directly, so it must stay in step with getItemCount.
        PlanConfigsDB model = mList.get(position);
        if (model.isReading()) {
            sentcent = position;
        }

        // A newly inflated holder has not been laid out yet and measures 0, so only an already
        // measured row updates itemHeight and triggers the callback.
        if (holder.item.getMeasuredHeight() != 0) {
            itemHeight = holder.item.getMeasuredHeight();
            if (onSuccess != null) {
                onSuccess.onSuccess();
                onSuccess = null;
            }
        }
        Test.log("计划","" + itemHeight);

        // For example, a plan type of "X" and a count of 5 show as "X 5 次".
        holder.typeCount.setText(model.getPlanType() + " " + model.getCount() + " 次");
        // The number is joined to an empty string so setText receives text instead of an int,
        // which TextView would treat as a string resource id.
        holder.currentReadRound.setText("" + model.getCurrentReadRound());
        holder.Numberofdefeats.setText(model.getNumberofdefeats());
        holder.planName.setText(model.getPlanName());
        holder.planTitle.setText(model.getPlanTitle());
        holder.exp.setText("" + model.getFristExp());
        holder.huizhang.setText("" + model.getFristMedal());
        // A recycled holder that already has a drawable skips the load, so the same image is not
        // fetched again on every bind.
        if (holder.type.getDrawable() == null) {
            holder.type.load(url, mContext);
        }

        // A locked plan always shows the read_no panel and an empty bar.
        if (!model.isUnlock()) {
            holder.item.setBackgroundResource(R.drawable.pic_sd_jhml_bj_02);
            holder.read_no.setVisibility(View.VISIBLE);
            holder.read_yes.setVisibility(View.GONE);
            holder.progress.setProgress(0);
        } else {
            holder.item.setBackgroundResource(R.drawable.pic_sd_jhml_bj_01);
            holder.read_no.setVisibility(View.GONE);
            holder.read_yes.setVisibility(View.VISIBLE);
            // A full bar is shown when the read count is back at 0 after a round has advanced,
            // e.g. currentReadRound 2 with currentReadCount 0 gives 100.
            if ((model.getCurrentReadRound() > 1 && model.getCurrentReadCount() == 0)
                    || (model.getNextRound() > 1 && model.getCurrentReadCount() == 0)) {
                holder.progress.setProgress(100);
            } else {
                // Otherwise the share is rounded up, e.g. 3 of 7 reads gives 42.86 and then 43.
                double f = ((double) model.getCurrentReadCount() / (double) model.getPlanReadCount()) * 100.0;
                holder.progress.setProgress((int) Math.ceil(f));
            }

        }
        // The tag is rewritten on every bind, so a recycled view's listener reads its current
        // position when clicked.
        holder.item.setTag(position);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                PlanConfigsDB model = mList.get(index);
                // Taps on locked plans are ignored.
                if (model.isUnlock()) {
                    // mContext must be an Activity here, or the cast fails when an unlocked card
                    // is tapped.
                    ChantPlanPlayAndSelfReadActivity.startChantPlanPlayActivity((Activity) mContext, bookId, ModelUtils.getTransmitModel(model));
                }
            }
        });
    }

    private int getProgress(int ok, int losing) {
        int rs = 0;
        if (ok != 0 && losing != 0) {
            double per = (double) (1 - (ok / losing));
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            rs = Integer.parseInt(nt.format(per));
        }

        return rs;
    }

    /**
     * The list must not be null, since its size is read without a check.
     */
    @Override
    public int getItemCount() {
        Test.log("排序", "" + mList.size());
        return mList.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progress)
        MyProgress progress;
        @Bind(R.id.item_chant_plan_text_name)
        TextView planName;
        @Bind(R.id.item_chant_plan_text_title)
        TextView planTitle;
        @Bind(R.id.item_chant_plan_text_complete)
        TextView currentReadRound;
        @Bind(R.id.item_chant_plan_text_rate)
        TextView Numberofdefeats;
        @Bind(R.id.item_chant_plan_text_type_count)
        TextView typeCount;
        @Bind(R.id.item)
        FrameLayout item;
        @Bind(R.id.read_yes)
        LinearLayout read_yes;
        @Bind(R.id.read_no)
        LinearLayout read_no;
        @Bind(R.id.huizhang)
        TextView huizhang;
        @Bind(R.id.exp)
        TextView exp;
        @Bind(R.id.type)
        DownImageView type;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
