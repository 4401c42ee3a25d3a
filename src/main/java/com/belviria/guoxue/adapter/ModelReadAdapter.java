/*
 * Shows a chapter for read-along playback: position 0 is the chapter title, and each later
 * position p shows sentence p, stored at mList index p - 1. mPlaySentence holds the 1-based number
 * of the current sentence, which is also its adapter position. showText advances it from a
 * playback time and starts the highlight animation on the matching on-screen LyricTextView, which
 * is kept in mShowingTextView so that puase, isPuase and stopShow act on it. Times are divided by
 * speed throughout, setChapter and setPlaySentence rebind every row, and the RecyclerView must use
 * a LinearLayoutManager.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;

public class ModelReadAdapter extends RecyclerView.Adapter<ModelReadAdapter.ViewHolder> {

    private final int TYPE_TITLE = 1;
    private final int TYPE_CONTENT = 2;
    private Context mContext;
    private List<SentenceModel> mList;
    private RecyclerView mRecyclerView;
    private LinearLayout.LayoutParams params;
    private OnChapterChangedListener mChapterListener;
    private OnSentenceChangedListener mSentenceListener;
    private LyricTextView.OnDrawEndListener mEndListener;

    private int mRepeatTotalCount = 1;
    private int mCurrentCount = 1;
    private int mPlaySentence = 1;
    private LyricTextView mShowingTextView;
    ChapterModel mChapterModel;
    /**
     * Holds 40 dp converted to pixels; it is only handed out through getItemHeight.
     */
    private int mItemHeight = 0;
    private int speed = 1;
    private Handler mScrollHandler = new Handler();

    public ModelReadAdapter(Context context, ChapterModel chapterModel, RecyclerView rv) {
        mContext = context;
        mChapterModel = chapterModel;
        mRecyclerView = rv;
        mList = new ArrayList<>();
        mList.addAll(mChapterModel.sentence);
        // Each row's text view gets the full screen width in pixels and a 15 dp top margin;
        // onCreateViewHolder applies this one shared params object to every row.
        params = new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ViewUtils.dp2px(mContext, 15);
        mItemHeight = ViewUtils.dp2px(mContext, 40);
    }


    /**
     * A null chapter is ignored. Otherwise the sentences are copied, playback goes back to
     * sentence 1, and every row is rebound.
     */
    public void setChapter(ChapterModel chapterModel) {
        if (chapterModel != null) {
            mChapterModel = chapterModel;
            mPlaySentence = 1;
            mList.clear();
            mList.addAll(chapterModel.sentence);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the start point of the current sentence, clamping the index to 0 so that a
     * mPlaySentence of 0, which highlights the title, still yields the first sentence.
     */
    public int getStartTime() {
        return mChapterModel.sentence.get(mPlaySentence - 1 < 0 ? 0 : mPlaySentence - 1).getStartPoint();
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setRecyclerView(RecyclerView rv) {
        mRecyclerView = rv;
    }

    public void setOnChapterChangedListener(OnChapterChangedListener listener) {
        mChapterListener = listener;
    }

    public void setOnSentenceChangedListener(OnSentenceChangedListener listener) {
        mSentenceListener = listener;
    }

    public ChapterModel getCurrentChapter() {
        return mChapterModel;
    }

    public int getChapterStartTime() {

        return mChapterModel.getChapterStartTime();
    }

    public void setRepeatCount(int total, int currentCount) {
        mRepeatTotalCount = total;
        mCurrentCount = currentCount;
    }

    public void setDrawEndListener(LyricTextView.OnDrawEndListener listener) {
        mEndListener = listener;
    }

    /**
     * The row for the current sentence is found by its distance from the first visible position,
     * then confirmed by the tag that onBindViewHolder stored. A row that is off screen or already
     * drawing is left alone, so repeated calls during one sentence start the animation once.
     */
    public void showText(int time) {
        findPlaySentence(time);
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int pos = manager.findFirstVisibleItemPosition();
        View newView = mRecyclerView.getChildAt(mPlaySentence - pos);

        if (newView != null) {
            LyricTextView textView = (LyricTextView) newView.findViewById(R.id.item_self_read_value);
            textView.setDefaultColor(mContext.getResources().getColor(R.color.black));
            textView.setHeightLightColor(R.color.text_checked);

            if (!textView.isDrawing() && Integer.parseInt("" + textView.getTag()) == mPlaySentence) {
                textView.setOnDrawEndListener(mEndListener);
                // The animation length is the sentence's 范读 duration divided by speed; for
                // example, 3000 at speed 2 gives 1500.
                textView.setDuration(mList.get(mPlaySentence - 1).getDuration("范读") / speed);
                mShowingTextView = textView;
                textView.show();
            }
        }
    }

    public int getCurrentSentence() {
        return mPlaySentence;
    }

    /**
     * Unlike getStartTime, this has no clamp, so it needs a mPlaySentence of at least 1.
     */
    public int getCurrentPosition() {
        return mChapterModel.sentence.get(mPlaySentence - 1).getStartPoint();
    }

    public boolean isPuase() {
        if (mShowingTextView == null) {
            return false;
        }
        return mShowingTextView.isPause();
    }

    public void puase() {
        if (mShowingTextView != null) {
            mShowingTextView.pauase();
        }
    }

    public void stopShow() {
        if (mShowingTextView != null) {
            mShowingTextView.reset();
        }
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    /**
     * Scans forward from index mPlaySentence, which is the sentence after the current one since
     * mPlaySentence is 1-based, and picks the first sentence whose integer-divided start and end
     * strictly surround time. With speed 1 and sentence index 2 spanning 4000 to 6000, a time of
     * 5000 sets mPlaySentence to 3. Earlier sentences are never checked, so the position only
     * moves forward, and a time on a boundary or in a gap changes nothing.
     */
    private void findPlaySentence(int time) {
        for (int i = mPlaySentence; i < mList.size(); i++) {
            if (time > mList.get(i).getStartPoint() / speed && time < mList.get(i).getEndPoint()/ speed) {
                mPlaySentence = i + 1;
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout params from the constructor are set
        // explicitly on the text view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_self_read_sentence, null);
        ViewHolder holder = new ViewHolder(view);
        holder.mTextValue.setLayoutParams(params);
        return holder;
    }

    /**
     * Sets the 1-based current sentence, where 0 highlights the title row, and rebinds all rows so
     * their colours follow.
     */
    public void setPlaySentence(int pos) {
        mPlaySentence = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position stored as the tag is what showText compares against mPlaySentence to
        // confirm it has the right row.
        holder.mTextValue.setTag(position);
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                if (mPlaySentence == position) {
                    holder.mTextValue.setTextColor(Color.parseColor("#1fbd01"));
                } else {
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                holder.mTextValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                holder.mTextValue.setText(mChapterModel.chapterName);
                break;
            case TYPE_CONTENT:
                // reset clears any highlight left from the sentence this recycled view showed
                // before.
                holder.mTextValue.reset();
                if (position == mPlaySentence) {
                    holder.mTextValue.setDefaultColor(mContext.getResources().getColor(R.color.text_checked));
                } else {
                    holder.mTextValue.setDefaultColor(mContext.getResources().getColor(R.color.black));
                }
                holder.mTextValue.setText(mList.get(position - 1).word);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the sentence count, to make room for the title row at position 0.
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

    /**
     * Callbacks that receive the new chapter or sentence model.
     */
    public interface OnChapterChangedListener {
        void onChanged(ChapterModel chapterModel);
    }

    public interface OnSentenceChangedListener {
        void onChanged(SentenceModel sentenceModel);
    }
}
