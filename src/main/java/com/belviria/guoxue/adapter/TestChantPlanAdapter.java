/*
 * Lists one chanting plan's sentences in a RecyclerView as a header row, two rows per sentence and
 * a footer row, and lets the player screen restyle rows as playback and scoring move on. The
 * constructor builds the doubled sentence list, and getItemViewType and onBindViewHolder map
 * adapter positions onto it behind a one-row header. getCurrentView, showNext, deleteScore and
 * updateScore do not rebind. They find rows among the currently attached children and change their
 * views directly, so a row loses those changes when it is rebound. setManager must be called
 * before getCurrentView or showNext.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.activity.chant.ChantUtils;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TestChantPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Set to the header's chapter row when a header is bound while a callback is pending; null
     * until then.
     */
    public LinearLayout titleDot;
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    private final int TYPE_TITLE=1;
    private final int TYPE_CONTENT=2;
    /**
     * Starts at 0, becomes 40 dp in pixels in the constructor, and is overwritten by setView with
     * the measured height of a row it resets.
     */
    public int mItemHeight=0;

    private int curNumber=0;

    /**
     * Callback for the next header bind; onBindViewHolder calls it once and then drops it.
     */
    public interface OnNotifyDataSet
    {
        void onNootifySuccess();

    }
    private OnNotifyDataSet onNotifyDataSet;

    public void setOnNotifyDataSet(OnNotifyDataSet onNotifyDataSet) {
        this.onNotifyDataSet = onNotifyDataSet;
    }
    /**
     * Registers a one-shot callback and refreshes the list, so the callback runs when the header
     * is rebound, by which time titleDot points at that header's chapter row.
     */
    public void notifyDataSet(OnNotifyDataSet onNotifyDataSet){

        this.onNotifyDataSet = onNotifyDataSet;
        notifyDataSetChanged();
    }

    private RecyclerView mRecyclerView;


    public TestChantPlanAdapter(Context context, RecyclerView mRecycler,BookDB index,String planId,int centerNumber) {
        // Without plan configs the adapter keeps mList null, so getItemCount reports no rows and
        // no other field is set.
        if (index!=null&&index.getPlanConfigs()!=null&&index.getPlanConfigs().size()>0){
            // Default row height of 40 dp in pixels, kept until setView measures a real row.
            mItemHeight = Util.dip2px(context, 40f);
            Test.log("切换","To Result = "+mItemHeight);
            this.centerNumber=centerNumber;
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
            // Child views are looked up in this RecyclerView; the layout manager comes from the
            // one passed to setManager.
            recyclerView = mRecycler;
            if (TextUtils.isEmpty(planId)){

            }
            mBook = index;
            int pos = ChantUtils.getIndex(index,planId);
            mCurPlan = index.getPlanConfigs().get(pos);

            mList = new ArrayList<SentenceModel>();
            mList.addAll(ModelUtils.getSentenceModel("范读", mCurPlan));
            // Must run after the list is filled, since it duplicates whatever mList holds.
            initData();
        }else {
            Log.e("HaiChecker","NULL");
        }


    }

    // Each sentence is shown twice in a row: once as the sample line, once as the line to score.
    private void initData() {
        ArrayList<SentenceModel> tmpList = new ArrayList<SentenceModel>();
        tmpList.addAll(mList);
        for(int i = 0;i < tmpList.size(); i ++){
            // Each insert lands at 2i, just before the original that has shifted there: [a,b,c]
            // becomes [a,a,b,c], then [a,a,b,b,c], then [a,a,b,b,c,c].
            mList.add(i*2, tmpList.get(i));
        }
    }

    /**
     * Clears each attached child's score and resets its word colour; children without a score
     * view, such as the header and footer, are skipped.
     */
    public void deleteScore(){
        if(recyclerView!=null)
            for(int i = 0; i <= mList.size(); i++){
                if(recyclerView!=null&&recyclerView.getChildAt(i)!=null){
                    TextView mTextScore = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_score);
                    TextView mText = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_words);
                    if(mTextScore!=null){
                        mTextScore.setText("");
                        mText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        mTextScore.setVisibility(View.INVISIBLE);
                    }
                }
            }
    }


    /**
     * Returns the attached view of sentence mSentence's first row when isFirst is true, otherwise
     * its second row, or null if that row is not attached.
     */
    public View getCurrentView(int mSentence,boolean isFirst){
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int mFristPos = linearLayoutManager.findFirstVisibleItemPosition();
        int mLastPos = linearLayoutManager.findLastVisibleItemPosition();
        // Sentence k's first row sits at adapter position 2k+1 behind the header; subtracting the
        // first visible position gives its child index, so sentence 2 with position 3 first
        // visible gives child 2, and child 3 for the second row.
        int i = mSentence*2+1;
        Test.log("更新预备点功能", "fristPos = "+mFristPos+",lastPos = "+mLastPos+",i = "+i+",sentence = "+mSentence);

        i -= (mFristPos) ;
        View viewFind  =null;
        if(isFirst){
            viewFind = recyclerView.getChildAt(i);
        }else{
            viewFind = recyclerView.getChildAt(i+1);
        }
        return viewFind;
    }



    public void setManager(RecyclerView mRecycler){
        mRecyclerView = mRecycler;
    }

    /**
     * Restyles the sentence's rows only when its first row is among the visible positions.
     */
    public void showNext(int mSentence,boolean isChecker){
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int mFristPos = linearLayoutManager.findFirstVisibleItemPosition();
        int mLastPos = linearLayoutManager.findLastVisibleItemPosition();
        Test.log("显示下一个功能", "fristPos = "+mFristPos+",lastPos = "+mLastPos);
        int i = mSentence*2+1;
        if(i>=mFristPos&&i<=mLastPos) {
            i -= (mFristPos);
            View view = null;
            // When checking, the two children before the first row (the previous sentence's pair,
            // or the header and nothing for sentence 0) are reset and the first row takes the
            // checked colour; otherwise the second row is coloured.
            if (isChecker) {

                View v = recyclerView.getChildAt(i - 1);
                setView(v);

                v = recyclerView.getChildAt(i - 2);
                setView(v);
                view = recyclerView.getChildAt(i);
            } else {
                view = recyclerView.getChildAt(i + 1);
            }

            if (view != null) {
                TextView mTextScore = (TextView) view.findViewById(R.id.item_chant_sentence_text_words);
                if (isChecker) {
                    mTextScore.setTextColor(ContextCompat.getColor(mContext, R.color.text_checked));
                } else {
                    mTextScore.setTextColor(Color.parseColor("#1fbd01"));
                }
            }
        }
    }

    public int getItemHeight(){
        return mItemHeight;
    }

    /**
     * Resets one row to white text with its prepare marker hidden and records its measured height;
     * rows without the words view are left alone and any exception is only printed.
     */
    private void setView(View view){
        if(view!=null)
        try {
            TextView mText = (TextView) view.findViewById(R.id.item_chant_sentence_text_words);
            if(mText!=null) {
                Log.e("Adapter", mText.getText().toString());
                mText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                LinearLayout mLinear = (LinearLayout) view.findViewById(R.id.chant_play_linear_prepare);
                mLinear.setVisibility(View.INVISIBLE);

                mItemHeight=view.getMeasuredHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height in pixels given to the footer card.
     */
    private int centerNumber;

    public static class ContentViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_chant_sentence_frame_container)
        RelativeLayout mFrameContainer;
        @Bind(R.id.item_chant_sentence_text_words)
        TextView mTextValue;
        @Bind(R.id.item_chant_sentence_text_score)
        TextView mTextScore;
        @Bind(R.id.chant_play_linear_prepare)
        LinearLayout prepare;
        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for both header and footer rows, since both inflate item_header.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.chant_play_linear_prepare_chapter)
        LinearLayout mLinearPreChapter;

        @Bind(R.id.plan_title)
        TextView plan_title;

        @Bind(R.id.chant_play_view_prepare_chapter_1)
        View mViewPreChapter1;
        @Bind(R.id.chant_play_view_prepare_chapter_2)
        View mViewPreChapter2;
        @Bind(R.id.chant_play_view_prepare_chapter_3)
        View mViewPreChapter3;
        @Bind(R.id.chant_play_view_prepare_chapter_4)
        View mViewPreChapter4;
        @Bind(R.id.chant_play_view_prepare_chapter_5)
        View mViewPreChapter5;

        @Bind(R.id.cv_item)
        CardView cv_item;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both counts stay 1; the arithmetic elsewhere (position - 1 in binding, 2k+1 in the row
     * lookups) assumes exactly one header row.
     */
    private int mHeaderCount = 1;
    private int mBottomCount = 1;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private BookDB mBook;
    private PlanConfigsDB mCurPlan;
    private List<SentenceModel> mList;

    private int pos;

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    public int getContentItemCount(){
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // With three sentences (six rows), position 0 is the header, 1 to 6 are content and 7 is
        // the footer.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount+dataItemCount)) {
            //底部View
            return ITEM_TYPE_FOOTER;
        } else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==ITEM_TYPE_HEADER){
            // Keeps a reference to the newest header holder.
            headerViewHolder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            return headerViewHolder;
        }else if(viewType==ITEM_TYPE_CONTENT){
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_chant_sentence, parent, false));
        }else if(viewType==ITEM_TYPE_FOOTER){
            // The footer reuses the header layout with its chapter row and card hidden, leaving
            // blank space whose card height is set to centerNumber.
            footer = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            footer.mLinearPreChapter.setVisibility(View.INVISIBLE);

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) footer.cv_item.getLayoutParams();

            p.height = centerNumber;



            footer.cv_item.setVisibility(View.INVISIBLE);
            footer.cv_item.setLayoutParams(p);

            return footer;
        }
        // Any other view type gets no holder.
        return null;
    }



    private HeaderViewHolder footer;

    private HeaderViewHolder headerViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Test.log("下一轮功能", "POSITON = " + position+"mList.size():"+mList.size());


        // The position check is needed because footer holders share the header class.
        if(holder instanceof TestChantPlanAdapter.HeaderViewHolder && isHeaderView(position)){


            headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.plan_title.setText(mCurPlan.getPlanTitle());

            // The callback fires once: it is cleared after running, so later header binds only
            // log.
            if (onNotifyDataSet != null) {
                titleDot = headerViewHolder.mLinearPreChapter;
                onNotifyDataSet.onNootifySuccess();
                this.onNotifyDataSet=null;
            }else{
                Test.log("自动播放功能","onNotifyDataSet == NULL");
            }
        }else if(holder instanceof TestChantPlanAdapter.ContentViewHolder) {
            TestChantPlanAdapter.ContentViewHolder contentViewHolder = (TestChantPlanAdapter.ContentViewHolder) holder;
            // Content position p shows list entry p-1.
            contentViewHolder.mTextValue.setText(mList.get(position - 1).word);
            // Rows are recycled, so score text, prepare marker and colour are reset on every bind
            // to clear what the styling methods set.
            contentViewHolder.mTextScore.setText("");
            contentViewHolder.prepare.setVisibility(View.GONE);
            contentViewHolder.mTextValue.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // Even list indexes are first copies, tagged 1; odd ones are second copies, tagged 2,
            // the only rows updateScore writes to.
            if ((position-1) % 2==0){
                contentViewHolder.mTextValue.setTag("1");
            }else{
                contentViewHolder.mTextValue.setTag("2");
            }
            Test.log("打分测试","Text = "+contentViewHolder.mTextValue.getText().toString()+",Tag = "+contentViewHolder.mTextValue.getTag());
            // Measures only the first character, so every word must be non-empty.
            float textLength = getTextViewLength(contentViewHolder.mTextValue, mList.get(position - 1).word.substring(0, 1));
            // The cast truncates, so a width of 18.7 px becomes 18, giving margins of 36 and 18.
            int px2dip = (int) textLength;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentViewHolder.prepare.getLayoutParams();
            // The right margin is twice the first-character width in pixels; the score's left
            // margin is once.
            params.rightMargin = (px2dip * 2);

            contentViewHolder.prepare.setLayoutParams(params);

            RelativeLayout.LayoutParams scoreParams = (RelativeLayout.LayoutParams) contentViewHolder.mTextScore.getLayoutParams();
            scoreParams.leftMargin =(px2dip);

            contentViewHolder.mTextScore.setLayoutParams(scoreParams);


        }
    }

    @Override
    public int getItemCount() {
        // Three sentences give six content rows plus header and footer, 8 in all.
        return mList == null ? 0 : mHeaderCount +mBottomCount+ getContentItemCount();
    }


    private int mShowSentence = 0;

    private RecyclerView recyclerView;



    /**
     * Indexes the doubled list, so index 0 is the first sentence's first row.
     */
    public SentenceModel getEvalSentence(){
        return mList.get(mShowSentence);
    }

    /**
     * Writes a score to the first attached second-copy row whose words equal item, then stops; if
     * no such row is attached, nothing changes.
     */
    public void updateScore(String score,String item){
        Test.log("打分测试","Size = "+mList.size()+"---"+item+"childCount = "+recyclerView.getChildCount());

        // For items containing this text, each attached child's words and tag are logged and
        // nothing else is changed.
        if (item.contains("醒,昏")){
            for(int i = 0; i < recyclerView.getChildCount(); i++){
                TextView mText = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_words);
                TextView mTextScore = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_score);
                if (mText!=null){
                    Test.log("打分测试","Size = "+mText.getText().toString()+" --- tag = "+mText.getTag().toString());
                }
            }
        }

        for(int i = 0; i < recyclerView.getChildCount(); i ++){
            if (recyclerView!=null&&recyclerView.getChildAt(i)!=null){
                TextView mText = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_words);
                TextView mTextScore = (TextView) recyclerView.getChildAt(i).findViewById(R.id.item_chant_sentence_text_score);
                if (mText!=null&&mText.getText().toString().equals(item)&&mText.getTag().toString().equals("2")){
                    Test.log("打分测试", mText.getTag().toString()+"---"+mText.getText().toString());
                    mTextScore.setVisibility(View.VISIBLE);
                    // Numeric colouring runs unless the score is 打分中, or it is 失败 while the row
                    // shows 打分中 or nothing; those cases take the else branch.
                    if(!score.equals("打分中")&&!(score.equals("失败")&&(mTextScore.getText().toString().equals("打分中")||mTextScore.getText().toString().equals("打分中")||mTextScore.getText().toString().isEmpty()))){
                        try {
                            // A non-numeric score, such as 失败 on a row that already holds a
                            // number, throws here and is caught, leaving the colour unchanged.
                            float fScore = Float.parseFloat(score);
                            // Under 50 is red; 72 gets the first fixed colour, 88 the second, and
                            // 97 green.
                            if(fScore < 50)
                                mTextScore.setTextColor(Color.RED);
                            else if(fScore > 50 && fScore < 80){
                                mTextScore.setTextColor(Color.parseColor("#FFFF80"));
                            }else if(fScore >= 80 && fScore <= 95){
                                mTextScore.setTextColor(Color.parseColor("#FFFFD0"));
                            }else{
                                mTextScore.setTextColor(Color.GREEN);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // The 打分中 marker gets the green resource; 失败 over a pending or empty score
                        // is red.
                        if (score.equals("打分中")){
                            mTextScore.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                        }else{
                            mTextScore.setTextColor(Color.RED);
                        }

                    }
                    // 失败 replaces only 打分中, so an earlier number or an empty field keeps its text.
                    if (score.equals("失败")){
                        if(mTextScore.getText().toString().equals("打分中"))
                            mTextScore.setText(score);
                        return;
                    }
                    mTextScore.setText(score);
                    return;
                }
            }else{
                Test.log("打分测试","2---NULL");
            }
        }

    }



    private Handler mScrollHandler = new Handler();

    /**
     * Width in pixels of text drawn with the view's current paint and text size.
     */
    public static float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        float textLength = paint.measureText(text);
        return textLength;
    }
}
