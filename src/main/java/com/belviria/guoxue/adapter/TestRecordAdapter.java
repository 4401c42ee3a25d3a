/*
 * Lists a stored chapter's sentences between a header row and a tall, invisible footer row, and
 * controls the reading animation of the sentence at sentenceIndex. Durations come from
 * ModelUtils.getDuration and are divided by speed when a row is bound. start, stop and puase each
 * find the current sentence's child by subtracting the first visible position from sentenceIndex +
 * 1. They then drive that LyricTextView. The isRead flag, set by stop or setRead, decides whether
 * start shows the text or switches the view to read mode.
 */
package com.belviria.guoxue.adapter;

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
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.Test;

public class TestRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final static int ITEM_TYPE_HEADER = 0;   //头部View
    public final static int ITEM_TYPE_CONTENT = 1;  //Item View
    public final static int ITEM_TYPE_FOOTER = 2;   //底部View
    private int mItemHeight = 0;
    private ChapterDB chapterModel;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private RecordOnNotify notify;
    private LyricTextView.OnReadCallBack callBack;
    private LyricTextView.OnDrawEndListener drawEndListener;
    /**
     * Holder most recently created for the header type. onBindViewHolder writes the header's
     * settings through this field.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Holder most recently created for the footer type.
     */
    private HeaderViewHolder footer;
    /**
     * Divisor for each sentence's duration at bind time. A new value reaches only rows bound after
     * it is set.
     */
    private int speed = 1;
    private MyRecyclerView recyclerView;
    /**
     * Set by stop and setRead. When true, start calls setRead(true) on a running view instead of
     * show().
     */
    private boolean isRead;
    /**
     * Set by start to its argument and cleared by stop.
     */
    private boolean isReading;

    /**
     * Index into chapterModel.getSentence() of the current sentence. Its adapter position is one
     * higher, because of the header row.
     */
    private int sentenceIndex;

    public TestRecordAdapter(Context context, ChapterDB chapterModel, MyRecyclerView recycler) {
        this.recyclerView = recycler;
        this.mContext = context;
        this.chapterModel = chapterModel;

        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public int getSentenceIndex() {
        return sentenceIndex;
    }

    public void setSentenceIndex(int sentenceIndex) {
        this.sentenceIndex = sentenceIndex;
    }

    public void setDrawEndListener(LyricTextView.OnDrawEndListener drawEndListener) {
        this.drawEndListener = drawEndListener;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Stores the listener and rebinds every row, so the header bind can pass its layout to the new
     * listener.
     */
    public void Notify(RecordOnNotify notify) {
        this.notify = notify;
        notifyDataSetChanged();
    }

    public void setNotify(RecordOnNotify notify) {
        this.notify = notify;
    }

    public int getmItemHeight() {
        return mItemHeight;
    }


    /**
     * Position 0 is the header, N+1 and beyond is the footer, and 1 to N are sentences. For
     * example, with N = 2, the types are header, content, content, footer.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder header = null;
        if (viewType == ITEM_TYPE_HEADER) {
            headerViewHolder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            header = headerViewHolder;
        } else if (viewType == ITEM_TYPE_CONTENT) {
            header = new ContentViewHodler(mLayoutInflater.inflate(R.layout.item_self_read_sentence, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            // The footer hides its chapter layout and card and sets the card height to 1000
            // pixels. The row therefore takes up space but shows nothing.
            footer = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            footer.mLinearPreChapter.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = footer.cv_item.getLayoutParams();
            ((RecyclerView.LayoutParams) layoutParams).height = 1000;
            footer.cv_item.setVisibility(View.INVISIBLE);
            footer.cv_item.setLayoutParams(layoutParams);
            header = footer;
        }
        return header;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Test.log("RecordAdapter", viewHolder + "");

        // The footer is also a HeaderViewHolder, so binding either row runs this branch. The
        // branch always writes to the stored headerViewHolder, not to the holder passed in.
        if (viewHolder instanceof HeaderViewHolder&&headerViewHolder!=null) {
            ViewGroup.LayoutParams layoutParams = headerViewHolder.cv_item.getLayoutParams();
            ((RecyclerView.LayoutParams) layoutParams).height = (int) (mContext.getResources().getDimension(R.dimen.y50) + mContext.getResources().getDimension(R.dimen.y100));
            headerViewHolder.cv_item.setLayoutParams(layoutParams);
            headerViewHolder.plan_title.setText("");
            // The listener fires once and is then cleared, so later header binds do not call it
            // again.
            if (notify != null) {
                notify.onSuccess(headerViewHolder.mLinearPreChapter);
                notify = null;
            }
        } else if (viewHolder instanceof ContentViewHodler) {
            ContentViewHodler hodler = (ContentViewHodler) viewHolder;
            Test.log("动画结束功能", position + "");
            // Records the row's layout height, which getmItemHeight returns.
            mItemHeight = hodler.content.getLayoutParams().height;

            hodler.content.setCallBack(callBack);
            // Position minus 1 gives the sentence index, because the header takes position 0.
            hodler.content.setTag(position - 1);

            //设置正常状态下绿色字体显示的效果
            hodler.content.setShow(false);
            hodler.content.setText(chapterModel.getSentence().get(position - 1).getWord());
            hodler.content.setHeightLightColor(R.color.green);
            // The duration is divided by speed and rounded down. For example, 3001 with speed 2
            // gives 1500.
            hodler.content.setDuration((long) Math.floor((double) ModelUtils.getDuration("范读", chapterModel.getSentence().get(position - 1)) / speed));
            hodler.content.setOnDrawEndListener(drawEndListener);
        }
    }

    /**
     * If the current row has no attached child, the method returns early. Otherwise it shows the
     * view's text and stops it.
     */
    public void puase() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        View v = recyclerView.getChildAt(sentenceIndex + 1 - firstItemPosition);
        if (v == null) {
            return;
        }
        LyricTextView conteView = (LyricTextView) v.findViewById(R.id.item_self_read_value);
        if (conteView != null) {
            conteView.setShow(true);
            conteView.stop();
        }

    }

    /**
     * Saves isPlay into isRead for the next start call, clears isReading, and then stops the
     * current row with the given show state.
     */
    public void stop(boolean isPlay, boolean isShow) {
        isRead = isPlay;
        isReading = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();


        View v = recyclerView.getChildAt(sentenceIndex + 1 - firstItemPosition);
        if (v != null) {
            LyricTextView conteView = (LyricTextView) v.findViewById(R.id.item_self_read_value);
            if (conteView != null) {
                conteView.setShow(isShow);
                conteView.stop();

            }
        }
    }


    @Override
    public int getItemCount() {
        return getContentCount() + getHeadlerCount() + getBottomCount();
    }

    /**
     * The header and footer counts are fixed at one each, and getItemCount and getItemViewType
     * depend on this.
     */
    private int getHeadlerCount() {
        return 1;
    }

    private int getBottomCount() {
        return 1;
    }

    private int getContentCount() {
        return chapterModel.getSentence().size();
    }

    public void setCallBack(LyricTextView.OnReadCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * A paused view resumes. Otherwise, show() runs unless isRead is set, in which case the view
     * is put into read mode instead.
     */
    public void start(boolean isPlaying) {

        isReading = isPlaying;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        View v = recyclerView.getChildAt(sentenceIndex + 1 - firstItemPosition);
        if (v == null) {
            return;
        }
        LyricTextView conteView = (LyricTextView) v.findViewById(R.id.item_self_read_value);
        if (conteView != null) {
            if (conteView.isPause()) {
                conteView.start();
            } else {
                if (!isRead) {
                    conteView.show();
                } else {
                    conteView.setRead(true);
                }
            }
        }
    }


    //头部信息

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
     * Holder for one sentence row, whose LyricTextView is driven by start, stop and puase.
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
     * Receives the header's LinearLayout on the first header bind after the listener is set.
     */
    public interface RecordOnNotify {
        void onSuccess(LinearLayout mLinearPreChapter);
    }
}
