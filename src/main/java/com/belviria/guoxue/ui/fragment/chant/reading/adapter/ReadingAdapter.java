/*
 * Feeds a RecyclerView for the reading screen with one header row, one row per sentence of the
 * chapter, and one footer row. Sentence rows get a LyricTextView loaded with the sentence text,
 * its duration and the listeners stored through the setters. The header hands its preparation
 * layout once to the listener passed to notify. start and stop find the row of the current
 * sentence reported by IReadingView among the visible children, then resume, show or pause its
 * LyricTextView. Listeners should be set before rows bind, since binding copies whatever is stored
 * at that moment.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.fragment.chant.reading.view.IReadingView;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.DateUtils;
import com.orhanobut.logger.Logger;

public class ReadingAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private ChapterModel chapterModel;
    private IReadingView iReadingView;
    private boolean isPlaying = false;
    private Context mContext;
    private boolean isPlay;
    private boolean isShow = false;

    public void setOnDrawStartListener(LyricTextView.OnDrawStartListener onDrawStartListener) {
        this.onDrawStartListener = onDrawStartListener;
    }

    private LyricTextView.OnDrawStartListener onDrawStartListener;

    public void setOnReadCallBack(LyricTextView.OnReadCallBack onReadCallBack) {
        this.onReadCallBack = onReadCallBack;
    }

    private LyricTextView.OnReadCallBack onReadCallBack;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    private OnLoadListener onLoadListener;

    public void setOnDrawEndListener(LyricTextView.OnDrawEndListener onDrawEndListener) {
        this.onDrawEndListener = onDrawEndListener;
    }

    private LyricTextView.OnDrawEndListener onDrawEndListener;

    /**
     * Position 0 is the header, the last position is the footer, and every position in between is
     * a sentence.
     */
    public static final int ITEM_TYPE_HEADER =  0;
    public static final int ITEM_TYPE_CONTENT =  1;
    public static final int ITEM_TYPE_FOOTER =  2;
    public ReadingAdapter(Context context, ChapterModel chapterModel, IReadingView iReadingView) {
        this.chapterModel = chapterModel;
        this.mContext = context;
        this.mLayoutInflater =  LayoutInflater.from(context);
        this.iReadingView = iReadingView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content rows inflate item_self_read_sentence, while the header and footer both inflate
        // item_header as HeaderViewHolder. Any other type falls back to the header layout.
        return viewType == ITEM_TYPE_CONTENT ?   new ContentViewHodler(mLayoutInflater.inflate(R.layout.item_self_read_sentence, parent, false)) :  viewType == ITEM_TYPE_FOOTER ? new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false)) : new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // With one header and N sentences the footer begins at N + 1, the last index; for N = 3
        // this gives 0 header, 1 to 3 content, 4 footer.
        int dataItemCount = getContentCount();
        if(getHeadlerCount() != 0 && position < getHeadlerCount() ){
            return ITEM_TYPE_HEADER; // 对应0
        }
        else if (getBottomCount() != 0 && position >= (getBottomCount() + dataItemCount )){
            return ITEM_TYPE_FOOTER; // 对应2
        }
        return ITEM_TYPE_CONTENT;    // 对应1
    }
    private int  getDataPosition(int position) {
       // Subtracts one for content rows to skip the header, so adapter position 1 reads sentence
       // 0; other types keep the position unchanged.
       return getItemViewType(position) == ITEM_TYPE_CONTENT? position - 1 : position;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch(type){
            case ITEM_TYPE_CONTENT:{
                SentenceModel sm = chapterModel.sentence.get(getDataPosition(position));
                ContentViewHodler hodler = (ContentViewHodler) holder;
                // The tag holds the sentence index, the same position - 1 used for the data lookup
                // above.
                hodler.content.setTag(position - 1);
                // Duration, begin time and end time are all read with the same key string.
                hodler.content.setDuration(sm.getDuration("\u8303\u8bfb"));
                hodler.content.setCallBack(onReadCallBack);
                hodler.content.setText(sm.word);
                // The row's tag holds the end time minus the begin time, both converted through
                // DateUtils.stringToLong.
                hodler.itemView.setTag(DateUtils.stringToLong(sm.getEndTime("\u8303\u8bfb")) - DateUtils.stringToLong(sm.getBeginTime("\u8303\u8bfb")));
                hodler.content.setOnDrawEndListener(onDrawEndListener);
                hodler.content.setOnDrawStartListener(onDrawStartListener);
            }
            break;
            case ITEM_TYPE_HEADER:
                HeaderViewHolder hodler = (HeaderViewHolder) holder;
                hodler.plan_title.setText("");
                // Clearing the listener right after the call makes it fire at most once per
                // notify, so later rebinds of the header do not call it again.
                if(onLoadListener != null) {
                    onLoadListener.onLoadSuccess(hodler.mLinearPreChapter);
                    onLoadListener = null;
                }
            break;
            case ITEM_TYPE_FOOTER:
                HeaderViewHolder hodlerFooter = (HeaderViewHolder) holder;
                // INVISIBLE hides the card but keeps its space, which leaves room at the end of
                // the list.
                hodlerFooter.cv_item.setVisibility(View.INVISIBLE);
                break;

            default:
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Always the sentence count plus two, so an empty sentence list still shows a header and a
        // footer.
        return getBottomCount() + getHeadlerCount() + getContentCount();
    }

    /**
     * Holds the single LyricTextView of a sentence row, which ButterKnife.bind fills in the
     * constructor.
     */
    public static   class ContentViewHodler extends RecyclerView.ViewHolder{
        @Bind(R.id.item_self_read_value)
        LyricTextView content;


        public ContentViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Used for both header and footer rows, so all eight bound views must exist in item_header or
     * binding fails.
     */
    public static   class HeaderViewHolder extends RecyclerView.ViewHolder{



        @Bind(R.id.plan_title)
        TextView plan_title;

        @Bind(R.id.chant_play_linear_prepare_chapter)
        LinearLayout mLinearPreChapter;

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

    // 尾部View的个数，统一返回1
    public int getBottomCount(){
        return 1;
    }

    // 头部View的个数，统一返回1
    public int getHeadlerCount(){
        return 1;
    }

    // 实体类数据的个数
    public int getContentCount(){
        // chapterModel and its sentence list must be non-null, because item counts and view types
        // are both computed from here.
        return chapterModel.sentence.size();
    }

    public void notify(OnLoadListener listener) {

        // The listener is stored before the refresh so that the header's next bind can pass it the
        // preparation layout.
        onLoadListener = listener;
        notifyDataSetChanged();
    }
    /**
     * Receives the header's preparation LinearLayout once the header is bound after notify.
     */
    public interface OnLoadListener{
        public void onLoadSuccess(LinearLayout mLinearPreChapter);
    }

    public  void start(boolean isPlaying) {
        this.isPlaying =  isPlaying;
        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager)iReadingView._getRecyclerView().getLayoutManager();
        int first =  manager.findFirstVisibleItemPosition();
        int last =  manager.findLastVisibleItemPosition();
        // Maps the current sentence to a child index: +1 skips the header and subtracting first
        // turns the adapter position into an index among attached children, so sentence 4 with
        // first visible 3 gives child 2.
        int  i = iReadingView._getSentent() + 1;
        i = i - first;
        Logger.d("info i = _%s  first = _%s    last = _%s",i,first,last);
        View v = iReadingView._getRecyclerView().getChildAt(i);
        // A row scrolled out of view has no child at that index, so nothing is started.
        if( v != null){
            LyricTextView content = (LyricTextView) v.findViewById(R.id.item_self_read_value);
            if( content != null) {
                // A paused view resumes through start; any other view is told to show.
                if (content.isPause())
                    content.start();
                else
                    content.show();

            }
        }
    }


    public void setPlay(boolean isPlay){
        this.isPlay = isPlay;
    }

    public  void stop(boolean isPlay,boolean isShow) {
        this.isPlay = isPlay;
        isPlaying =false;
        LinearLayoutManager manager = (LinearLayoutManager)iReadingView._getRecyclerView().getLayoutManager();
        int first =  manager.findFirstVisibleItemPosition();
        manager.findLastVisibleItemPosition();
        // Uses the same child-index mapping as start, with +1 for the header and minus the first
        // visible position.
        int  i = iReadingView._getSentent() + 1;
        i = i - first;
        View v = iReadingView._getRecyclerView().getChildAt(i);
        // Nothing is paused when the current sentence's row is not attached.
        if( v != null){
            LyricTextView content = (LyricTextView) v.findViewById(R.id.item_self_read_value);
            if( content != null)
                content.pauase();
        }
    }


    public void puase( ) {
    }
}
