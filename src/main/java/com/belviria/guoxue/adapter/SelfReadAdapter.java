/*
 * Lists a plan's sentences below a title row and animates the sentence that matches a playback
 * position. Adapter position 0 is the title and position p shows mList[p-1], so the 1-based
 * mPlaySentence is also the adapter position of its row. showText first advances mPlaySentence
 * from the progress value. It then finds that row among the attached children and starts its
 * LyricTextView, with a duration divided by speed. setChapter swaps in a chapter's sentences and
 * restarts at sentence 1, while the title still comes from the plan.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.PlanModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;

public class SelfReadAdapter extends RecyclerView.Adapter<SelfReadAdapter.ViewHolder> {

    /**
     * Only position 0 is a title; getItemViewType maps every other position to TYPE_CONTENT.
     */
    private final int TYPE_TITLE = 1;
    private final int TYPE_CONTENT = 2;

    private LyricTextView.OnDrawEndListener mEndListener;

    /**
     * Last text view started by showText, kept so stopShow can reset it.
     */
    private LyricTextView mShowingText;
    private Context mContext;
    /**
     * A separate list filled from the plan in the constructor, then cleared and refilled by
     * setChapter.
     */
    private List<SentenceModel> mList;
    PlanModel mPlanModel;
    private RecyclerView mRecyclerView;
    /**
     * Shared by every created row: screen width, wrapped height, 15dp top margin.
     */
    private LinearLayout.LayoutParams params;
    private int mRepeatTotalCount = 1;
    private int mCurrentCount = 1;

    private int mItemHeight = 0;

    /**
     * 1-based sentence number; it is never lowered except by setChapter and reset, which set it to
     * 1.
     */
    private int mPlaySentence = 1;

    /**
     * Divides start points, end points and durations with integer division, so it must not be
     * zero. Speed 2 turns a start point of 3000 into 1500.
     */
    private int speed = 1;

    private Handler mScrollHandler = new Handler();

    private OnChapterChangedListener mChapterListener;

    private OnSentenceChangedListener mSentenceListener;

    private OnSentenceStartListener mStartListener;

    public SelfReadAdapter(Context context, PlanModel plan, RecyclerView recycler) {
        mContext = context;
        mPlanModel = plan;
        mRecyclerView = recycler;
        mList = new ArrayList<>();
        mList.addAll(mPlanModel.sentence);
        params = new LinearLayout.LayoutParams(
                mContext.getResources().getDisplayMetrics().widthPixels,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = ViewUtils.dp2px(mContext, 15);
        mItemHeight = ViewUtils.dp2px(mContext, 40);
    }

    /**
     * A null chapter leaves the list and position as they were.
     */
    public void setChapter(ChapterModel chapter) {
        if (chapter != null) {
            mPlaySentence = 1;
            mList.clear();
            mList.addAll(chapter.sentence);
            notifyDataSetChanged();
        }
    }

    public int getStartTime() {
        // Reads the shown sentences, with the index clamped at 0. For example, mPlaySentence 1
        // gives index 0.
        return mList.get((mPlaySentence - 1 < 0) ? 0 : mPlaySentence - 1).getStartPoint();
    }

    public PlanModel getCurrentPlan() {
        return mPlanModel;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setRecyclerView(RecyclerView recycler) {
        mRecyclerView = recycler;
    }

    public void setOnChapterChangedListener(OnChapterChangedListener l) {
        mChapterListener = l;
    }

    public void setOnSentenceChangedListener(OnSentenceChangedListener l) {
        mSentenceListener = l;
    }

    public void setOnSentenceStartListener(OnSentenceStartListener l) {
        mStartListener = l;
    }

    /**
     * replay all chapter, so set mPlaySentence as default.
     */
    public void reset() {
        mPlaySentence = 1;
    }

    public void stopShow() {
        if (mShowingText != null) {
            mShowingText.reset();
        }
    }

    public void setRepeatCount(int total, int current) {
        mRepeatTotalCount = total;
        mCurrentCount = current;
    }

    public void setDrawEndListener(LyricTextView.OnDrawEndListener l) {
        mEndListener = l;
    }

    /**
     * Highlights the sentence that matches the given playback position.
     *
     * @param progress playback position
     */
    public void showText(int progress) {
        findPlaySentence(progress);

        // getChildAt counts attached children from the first visible one. With the first visible
        // position 2 and mPlaySentence 5, child index 3 is read.
        int firstVisiableIndex = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View view = mRecyclerView.getChildAt(mPlaySentence - firstVisiableIndex);
        // Null when the current row is not attached, for example when it is scrolled off screen;
        // nothing is started then.
        if (view != null) {
            LyricTextView textView = (LyricTextView) view.findViewById(R.id.item_self_read_value);
            textView.setHeightLightColor(R.color.text_checked);

            // The tag holds the adapter position set in onBindViewHolder, so the animation starts
            // only if the child really is the current row and is not already drawing.
            if (!textView.isDrawing() && Integer.parseInt("" + textView.getTag()) == mPlaySentence) {
                textView.setOnDrawEndListener(mEndListener);

                // Example: a stored duration of 4000 at speed 2 animates over 2000.
                textView.setDuration(mList.get(mPlaySentence - 1).getDuration("跟读") / speed);

                textView.show();

                if (mStartListener != null) {
                    mStartListener.onStart(mList.get(mPlaySentence - 1));
                }
                mShowingText = textView;
            }
        }
    }

    /**
     * get the position of the sentence currently being read
     */
    public int getCurrentPosition() {
        return mPlaySentence;
    }

    public SentenceModel getCurrentSentence() {
        return mList.get(mPlaySentence - 1);
    }

    /**
     * Scans from list index mPlaySentence, the sentence after the current one, and never moves
     * backward. Both bounds are strict, so a progress equal to a start or end point matches
     * nothing. With mPlaySentence 1, speed 1 and index 1 spanning 2000 to 5000, progress 3000 sets
     * mPlaySentence to 2. If nothing matches, the value stays.
     */
    private void findPlaySentence(int progress) {
        for (int i = mPlaySentence; i < mList.size(); i++) {
            if (progress > mList.get(i).getStartPoint() / speed && progress < mList.get(i).getEndPoint() / speed) {
                mPlaySentence = i + 1;
                break;
            }
        }
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the shared params set next decide the row's width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_self_read_sentence, null);
        ViewHolder holder = new ViewHolder(view);

        holder.mTextValue.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read back in showText to confirm that a child is the row for mPlaySentence.
        holder.mTextValue.setTag(position);

        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                // The title turns green only when mPlaySentence equals 0.
                if (mPlaySentence == position)
                    holder.mTextValue.setTextColor(Color.parseColor("#1fbd01"));
                else
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.black));

                holder.mTextValue.setText(mPlanModel.planTitle);
                break;

            case TYPE_CONTENT:
                // The current sentence's row uses text_checked and all other rows black, so a
                // rebind after mPlaySentence moves shows the change.
                if (position == mPlaySentence)
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.text_checked));
                else
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.black));

                // Minus one skips the title row: position 1 shows the first sentence.
                holder.mTextValue.setText(mList.get(position - 1).word);
                break;
        }
    }

    /**
     * add one for the title
     */
    @Override
    public int getItemCount() {
        // Example: three sentences give four rows, the title plus positions 1 to 3.
        return mList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_self_read_value)
        LyricTextView mTextValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChapterChangedListener {
        void onChanged(ChapterModel sentence);
    }

    public interface OnSentenceChangedListener {
        void onChanged(SentenceModel sentence);
    }

    /**
     * Called by showText with the current sentence just after its animation starts.
     */
    public interface OnSentenceStartListener {
        void onStart(SentenceModel sentence);
    }
}
