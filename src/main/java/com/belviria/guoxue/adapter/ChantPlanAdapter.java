/*
 * Drives a sentence-by-sentence chant player over one plan of a BookModel and renders that plan as
 * a RecyclerView list. The constructor picks the plan whose planId matches the chapter id, or else
 * the first plan, copies its sentences into mList and doubles each one in place, so row 0 is the
 * plan title and row p shows mList[p-1]. Playback steps mPlaySentence through getNextPoint, which
 * returns the end point of each sentence's second copy. At the end of the list, getNextPoint
 * restarts the chapter and fires the repeat or next-plan listener. Display steps mShowSentence
 * through showNext, which recolors visible children directly, so setManager has to be called
 * before any method that uses mRecyclerView.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.PlanModel;
import com.belviria.guoxue.model.SentenceModel;

import java.util.ArrayList;
import java.util.List;

import utils.ViewUtils;

public class ChantPlanAdapter extends RecyclerView.Adapter<ChantPlanAdapter.ViewHolder> {

    private final int TYPE_TITLE = 1;
    private final int TYPE_CONTENT = 2;

    private Context mContext;
    private BookModel mBook;

    /**
     * A 1-based playback counter: for a value k, getNextPoint reads mList index 2k-1, the second
     * copy of sentence k, and then advances the counter to k+1.
     */
    private int mPlaySentence = 1;

    /**
     * The adapter position of the highlighted row. Position 0 is the title, so no sentence is
     * highlighted until showNext first runs.
     */
    private int mShowSentence = 0;

    private int mCurPlanPos = 0;

    private int mRepeatTotalCount = 1; // 学习完毕，所要重复的次数
    private int mCurrentCount = 1; // 当前重复的次数

    /**
     * 每个Item所显示的句子的高度
     */
    public int mItemHeight = 0;

    private Handler mScrollHandler = new Handler();

    /**
     * After initData this holds each plan sentence twice in a row, so [a, b, c] becomes [a, a, b,
     * b, c, c]. It stays null when the book has no plan configs, which makes getItemCount return
     * 0.
     */
    private List<SentenceModel> mList;

    private PlanModel mCurPlan;

    /**
     * The item width is the screen width minus 134dp, and onCreateViewHolder gives every holder's
     * container these params.
     */
    private FrameLayout.LayoutParams params;

    private RecyclerView mRecyclerView;

    // 句子变更时的监听回调
    private OnSentenceChangedListener mSentenceListener;

    // 计划变更时的监听回调
    private OnNextPlanListener mNextListener;

    // 重复变更时的监听回调
    private OnNextTimeListener mNextTimeListener;

    private OnPlanEndListener mOnPlanEndListener;

    public ChantPlanAdapter(Context context, BookModel mBook) {
        this(context, mBook, null, null);
    }

    public ChantPlanAdapter(Context context, BookModel book, String chapterId, String sentenceId) {
        mContext = context;

        // Without plan configs nothing is initialized, so the list-based methods need a book that
        // has at least one plan.
        if (book != null && book.getPlanConfigs() != null && book.getPlanConfigs().size() > 0) {
            if (TextUtils.isEmpty(chapterId)) {

            }
            mBook = book;
            int pos = getIndex(chapterId);

            mList = new ArrayList<>();

            mCurPlanPos = pos;
            mCurPlan = mBook.getPlanConfigs().get(pos);
            mList.addAll(mCurPlan.sentence);

            initData();

            // 初始化控件的显示宽度
            params = new FrameLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels - ViewUtils.dp2px(mContext, 134), FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public int getmPlaySentence() {
        return mPlaySentence;
    }

    public int getShowSentence() {
        return mShowSentence;
    }

    /**
     * A linear search for the plan whose planId equals chapterId. A null or unmatched id falls
     * back to plan 0.
     */
    private int getIndex(String chapterId) {
        for (int i = 0; i < mBook.getPlanConfigs().size(); i++) {
            if (chapterId != null && chapterId.equals(mBook.getPlanConfigs().get(i).planId)) {
                return i;
            }
        }
        return 0;
    }

    public void setManager(RecyclerView recycler) {
        mRecyclerView = recycler;
    }

    public void setOnNextTimeListener(OnNextTimeListener l) {
        mNextTimeListener = l;
    }

    public void setOnSentenceChangedListener(OnSentenceChangedListener l) {
        mSentenceListener = l;
    }

    public void setOnNextPlanListener(OnNextPlanListener l) {
        mNextListener = l;
    }


    /**
     * 进入下一章
     */
    public int goToNextChapter() {
        // Returns -1 once the position reaches the book's chapter count. Otherwise it loads the
        // next plan, puts both counters back to 1 and 0, and returns the first play point.
        mCurPlanPos++;
        if (mCurPlanPos >= mBook.getChapters().size()) {
            return -1;
        }
        mList.clear();
        mCurPlan = mBook.getPlanConfigs().get(mCurPlanPos);
        mList.addAll(mCurPlan.sentence);
        initData();
        mPlaySentence = 1;
        mShowSentence = 0;
        if (mNextListener != null) {
            mNextListener.onNext(mCurPlan);
        }
        notifyDataSetChanged();
        return getNextPoint();
    }


    /**
     * 初始化播放列表，每个句子前插入一份副本
     */
    private void initData() {
        // Each copy is inserted at index i*2 of the growing list: [a, b] becomes [a, a, b] after
        // i=0 and [a, a, b, b] after i=1.
        List<SentenceModel> tmpList = new ArrayList<>();
        tmpList.addAll(mList);
        for (int i=0; i<tmpList.size(); i++) {
            mList.add(i * 2, tmpList.get(i));
        }
    }

    public int getCurrentSentenceDuration() {
        // mPlaySentence 2 reads index 1, the second copy of the first sentence; 3 reads index 3.
        return mList.get(Math.max(mPlaySentence * 2 - 3, 0)).getDuration("范读");
    }

    /**
     * 重新设置一章的重复度
     * @param mode 总的重复次数
     * @param which 当前重复的次数
     */
    public void setRepeatCount(int mode, int which) {
        // getNextPoint compares these two values. With mode 3 and which 1, the chapter restarts
        // twice through the repeat listener before the next-plan listener fires.
        mRepeatTotalCount = mode;
        mCurrentCount = which;
    }


    /**
     * 回到本章开头
     *
     * @return 返回下一个播放点
     */
    public int goToChapterStart() {
        // Resets both counters and rebinds all rows. With at least one sentence, the following
        // getNextPoint call returns the first sentence's point and moves mPlaySentence to 2.
        mShowSentence = 0;
        mPlaySentence = 1;
        notifyDataSetChanged();
        return getNextPoint();
    }

    public int getNextPoint() {
        // The counter is past the end when 2k-1 exceeds the size. With three sentences (size 6),
        // values 1 to 3 read indexes 1, 3 and 5, and 4 gives 7 > 6.
        if (mPlaySentence * 2 - 1 > mList.size()) {
            if (mRepeatTotalCount > mCurrentCount) {
                mCurrentCount += 1;
                if (mNextTimeListener != null) {
                    mNextTimeListener.onChanged(mCurPlan);
                }
                return goToChapterStart();
            } else {
                // After the last repeat the next-plan listener is told, but this method itself
                // restarts the current chapter and does not load the next plan.
                if (mNextListener != null) {
                    mNextListener.onNext(mCurPlan);
                    Log.d("HaiChecker", "开始读：" + mCurPlan.planName);
                }
                return goToChapterStart();
            }
        } else {
            // Returns the end point of the current sentence's second copy. Once k has advanced,
            // getCurrentSentence and getCurrentSentenceDuration read the same entry as index 2k-3.
            int start = mList.get(mPlaySentence * 2 - 1).getEndPoint();
            mPlaySentence++;
            return start;
        }
    }

    public View getCurrentView() {
        // RecyclerView children are indexed from the first visible item, so this returns the child
        // at adapter position mShowSentence + 1, or null when that row is not laid out.
        int firstVisiableIndex = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View view = mRecyclerView.getChildAt(mShowSentence - firstVisiableIndex + 1);
        return view;
    }

    /**
     * Moves the highlight one row forward. For the current play counter k, the listener receives
     * mList[2k-1], clamped to the last entry once playback has passed the end.
     */
    public void showNext() {
        mShowSentence++;
        if (mSentenceListener != null) {
            int i = mPlaySentence * 2 - 1 > mList.size() ? mList.size() - 1 :mPlaySentence * 2 - 1;
            mSentenceListener.onChanged(mList.get(i));
        }
        int firstVisiableIndex = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // The child index of the row before the new highlight (adapter position mShowSentence -
        // 1). That row is set back to black, its prepare view is hidden, and its measured height
        // is stored as mItemHeight.
        int lastPos = mShowSentence - firstVisiableIndex - 1;
        View last = mRecyclerView.getChildAt(lastPos);
        if (last != null) {
            mItemHeight = last.getMeasuredHeight();
            ((TextView) last.findViewById(R.id.item_chant_sentence_text_words)).setTextColor(mContext.getResources().getColor(R.color.black));
            last.findViewById(R.id.chant_play_linear_prepare).setVisibility(View.INVISIBLE);
        }

        // This is the new highlight. Odd positions show a sentence's first copy and get
        // text_checked; even positions show its second copy and get the parsed color.
        View view = mRecyclerView.getChildAt(mShowSentence - firstVisiableIndex);
        if (view != null) {
            TextView textView = ((TextView) view.findViewById(R.id.item_chant_sentence_text_words));
            Log.d("Adapter", textView.getText().toString() + String.format("序列:%d,判断单双行:%s",mShowSentence,mShowSentence % 2 == 1 ? "单句" : "双句"));
            if (mShowSentence % 2 == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_checked));
                Log.d("HaiChecker", "单句");
            } else {
                textView.setTextColor(Color.parseColor("#1fbd01"));
                Log.d("HaiChecker", "双句");
            }
        }
    }

    public void showSentencePrepare() {
    }

    /**
     * pos is a child index of the RecyclerView, not an adapter position, and score must parse as a
     * float or Float.parseFloat throws. Scores below 50 are red, 50 up to 80 and 80 through 95 get
     * two parsed colors, and scores above 95 are green; "87.5", for example, takes the third
     * branch.
     */
    public void showScore(int pos, String score) {
        View itemView = mRecyclerView.getChildAt(pos);
        if (itemView != null) {
            mRecyclerView.getChildAt(pos).findViewById(R.id.item_chant_sentence_text_score).setVisibility(View.VISIBLE);
            TextView textScore = (TextView) mRecyclerView.getChildAt(pos).findViewById(R.id.item_chant_sentence_text_score);
            float floatScore = Float.parseFloat(score);
            textScore.setText(score);
            if (floatScore < 50) {
                textScore.setTextColor(Color.RED);
            } else if (floatScore >= 50 && floatScore < 80){
                textScore.setTextColor(Color.parseColor("#FFFF80"));
            }else if (floatScore >= 80 && floatScore <= 95){
                textScore.setTextColor(Color.parseColor("#FFFFD0"));
            } else {
                textScore.setTextColor(Color.GREEN);
            }
        }
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getCurrent() {
        return mPlaySentence;
    }

    public PlanModel getCurrentPlan() {
        return mCurPlan;
    }

    public SentenceModel getCurrentSentence() {
        // Index 2k-3 is the entry the last getNextPoint read. While k is still 1, Math.max keeps
        // the index at 0.
        return mList.get(Math.max(mPlaySentence * 2 - 3, 0));
    }

    public SentenceModel getEvalSentence() {
        // Returns the entry shown on the highlighted row, since row p displays mList[p-1]. Before
        // any showNext it falls back to index 0.
        return mList.get(Math.max(mShowSentence - 1, 0));
    }

    @Override
    public ChantPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chant_sentence, null);
        ChantPlanAdapter.ViewHolder holder = new ChantPlanAdapter.ViewHolder(view);
        holder.mFrameContainer.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChantPlanAdapter.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                // Rows are rebound after notifyDataSetChanged, so the highlight color and the
                // hidden score are reapplied here for recycled holders.
                if (position == mShowSentence) {
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.text_checked));
                } else {
                    holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                holder.mTextValue.setText(mList.get(position - 1).word);
                holder.mTextScore.setVisibility(View.GONE);
                break;
            case TYPE_TITLE:
                holder.mTextValue.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.mTextValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                holder.mTextValue.setText(mCurPlan.planTitle);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the title row. A null list gives zero rows.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_CONTENT;
    }

    /**
     * Sets the 1-based play counter directly, so the next getNextPoint reads index 2*current-1.
     */
    public void setCurrent (int current) {
        mPlaySentence = current;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_chant_sentence_text_words)
        TextView mTextValue;
        @Bind(R.id.item_chant_sentence_frame_container)
        FrameLayout mFrameContainer;
        @Bind(R.id.item_chant_sentence_text_score)
        TextView mTextScore;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 句子的变更回调
     */
    public interface OnSentenceChangedListener {
        void onChanged(SentenceModel sentence); // 句子变更

    }

    /**
     * 计划的变更回调
     */
    public interface OnNextPlanListener {
        /**
         * Fired by goToNextChapter after it loads a plan, and by getNextPoint when the last repeat
         * of a plan ends.
         */
        void onNext(PlanModel plan);
    }

    /**
     * Fired by getNextPoint each time a chapter restarts for another repeat.
     */
    public interface OnNextTimeListener {
        void onChanged(PlanModel plan);
    }

    public interface OnPlanEndListener {
        void onPlanEnd();
    }
}
