/*
 * Shows a chapter's sentences as rows of a RecyclerView, between one header row and one footer
 * row, and drives the karaoke-style drawing of the current sentence. The adapter positions are
 * laid out as header at 0, sentences at 1 to N, and footer at N+1. Callers set sentenceIndex, and
 * start and puase then find that sentence's on-screen child and start, show or pause its
 * LyricTextView. The header listener fires once, on the first header bind.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;

public class TestModelReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final static int ITEM_TYPE_HEADER = 0;   //头部View
    public final static int ITEM_TYPE_CONTENT = 1;  //Item View
    public final static int ITEM_TYPE_FOOTER = 2;   //底部View
    /**
     * Row height in pixels for 40dp, set in the constructor and exposed through getmItemHeight.
     */
    private int mItemHeight = 0;
    private ChapterModel chapterModel;
    private Context mContext;
    private OnModelHeaderSuccessListener listener;
    private LayoutInflater mLayoutInflater;
    private RecyclerView recycler;
    private LyricTextView.OnDrawEndListener endListener;

    private int speed = 1;


    public TestModelReadAdapter(Context context, ChapterModel chapterModel, RecyclerView recycler) {
        this.mContext = context;
        this.chapterModel = chapterModel;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.recycler = recycler;
        this.mItemHeight = Util.dip2px(context, 40);
    }


    public void setEndListener(LyricTextView.OnDrawEndListener endListener) {
        this.endListener = endListener;
    }

    public void setListener(OnModelHeaderSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Index into chapterModel.sentence of the sentence being read. Its adapter position is this
     * value plus 1, because the header row comes first.
     */
    private int sentenceIndex = 0;

    public int getSentenceIndex() {
        return sentenceIndex;
    }

    public void setSentenceIndex(int sentenceIndex) {
        this.sentenceIndex = sentenceIndex;
    }


    /**
     * With one header and one footer, for N sentences: position 0 is the header, and positions
     * from N+1 upward are the footer. Everything between is content. For example, with N = 3,
     * positions 1 to 3 are content and position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {//先查看数据
        int dataItemCount = getContentCount();
        if (getHeadlerCount() != 0 && position < getHeadlerCount()) {
            return ITEM_TYPE_HEADER;
        } else if (getBottomCount() != 0 && position >= (getBottomCount() + dataItemCount)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }




    /**
     * The header and the footer both inflate item_header into a HeaderViewHolder. Only
     * onBindViewHolder tells them apart.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder header = null;
        if (viewType == ITEM_TYPE_CONTENT) {
            header = new ContentViewHodler(mLayoutInflater.inflate(R.layout.item_self_read_sentence, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            header = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
        } else {
            header = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
        }
        return header;
    }

    /**
     * Removes the single header row from a content position, so position 3 maps to sentence 2.
     * Positions of other types come back unchanged.
     */
    private int getDataPosition(int position) {
        return getItemViewType(position) == ITEM_TYPE_CONTENT ? position - 1 : position;
    }




    /**
     * getChildAt counts only the attached children, starting from the first visible one. The
     * target child is therefore sentenceIndex + 1 (header) minus the first visible position. For
     * example, sentenceIndex 4 with first visible 2 gives child 3. If the row is off screen, v is
     * null and nothing happens.
     */
    public void start() {

        LinearLayoutManager manager;
        manager = (LinearLayoutManager) recycler.getLayoutManager();

        int first = manager.findFirstVisibleItemPosition();
        int i = sentenceIndex + 1 - first;
        View v = recycler.getChildAt(i);

        if (v != null) {
            LyricTextView content = (LyricTextView) v.findViewById(R.id.item_self_read_value);
            if (content != null) {
                // i is the child index on screen; the sentence data index is sentenceIndex
                SentenceModel sentence = chapterModel.sentence.get(sentenceIndex);
                Test.log("设置时序", sentence.word + "|" + (DateUtils.stringToLong(sentence.endTime) - DateUtils.stringToLong(sentence.beginTime)));

                content.setDefaultColor(ContextCompat.getColor(mContext, R.color.white));
                content.setDuration(sentence.getDuration("范读"));
                // A paused view resumes from where it stopped. Otherwise the view is shown afresh
                // with the duration set just above.
                if (content.isPause()) {
                    content.start();
                } else {
                    content.show();
                }
            }
        }
    }

    /**
     * Uses the same child-index mapping as start, and pauses only a view that is not already
     * paused.
     */
    public void puase() {
        LinearLayoutManager manager;
        manager = (LinearLayoutManager) recycler.getLayoutManager();

        int first = manager.findFirstVisibleItemPosition();
        int i = sentenceIndex + 1 - first;
        View v = recycler.getChildAt(i);
        if (v != null) {
            LyricTextView content = (LyricTextView) v.findViewById(R.id.item_self_read_value);
            if (content != null && !content.isPause()) {
                content.pauase();
            }
        }
    }


    public int getmItemHeight() {
        return mItemHeight;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            // The listener is nulled after its call, so rebinding the header never hands out the
            // layout again.
            case ITEM_TYPE_HEADER:
                HeaderViewHolder header = (HeaderViewHolder) viewHolder;
                header.plan_title.setText("");
                if (listener != null) {
                    listener.onSuccess(header.mLinearPreChapter);
                    listener = null;
                }
                break;
            case ITEM_TYPE_FOOTER:
                HeaderViewHolder footer = (HeaderViewHolder) viewHolder;
                // The footer holder keeps its layout space but hides its card.
                footer.cv_item.setVisibility(View.INVISIBLE);
                break;

            case ITEM_TYPE_CONTENT:
                SentenceModel sm = chapterModel.sentence.get(getDataPosition(position));
                ContentViewHodler hodler = (ContentViewHodler) viewHolder;
                // The tag stores the sentence index, the adapter position minus the header row.
                hodler.content.setTag(position - 1);
                hodler.content.setDuration(sm.getDuration("范读"));
                hodler.content.setText(sm.word);
                hodler.content.setOnDrawEndListener(endListener);
                break;
        }

    }

    /**
     * N sentences plus the header and footer rows, so an empty chapter still gives 2 rows.
     */
    @Override
    public int getItemCount() {
        return getBottomCount() + getHeadlerCount() + getContentCount();
    }

    public int getBottomCount() {
        return 1;
    }

    public int getHeadlerCount() {
        return 1;
    }

    public int getContentCount() {
        return chapterModel.sentence.size();
    }


    /**
     * Used for both the header and the footer rows. Its fields are filled by the generated
     * ViewBinder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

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

        @Bind(R.id.plan_title)
        TextView plan_title;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Holder for one sentence row. Its LyricTextView is the view that start and puase drive.
     */
    public static class ContentViewHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.item_self_read_value)
        LyricTextView content;

        public ContentViewHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the header's LinearLayout the first time the header row is bound.
     */
    public interface OnModelHeaderSuccessListener {
        void onSuccess(LinearLayout mLinearPreChapter);
    }


}
