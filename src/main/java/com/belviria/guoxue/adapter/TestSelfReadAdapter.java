/*
 * Drives a RecyclerView of sentences for the "自读" reading mode: one header row showing the plan
 * title, one content row per sentence in the plan, and a blank footer row. Rows are bound from
 * planModel, with each sentence's duration divided by speed and the shared listeners attached to
 * its LyricTextView. start, stop and puase then act on the single on-screen row for sentenceIndex,
 * which the caller moves with setSentenceIndex. setRecyclerView must be called before those three
 * because they read its layout manager.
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
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.util.List;

public class TestSelfReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public boolean isReading = false;
    private Context mContext;
    /**
     * Taken from the layout params of the last bound content row's text view; stays 0 until a
     * content row is bound.
     */
    private int mItemHeight = 0;
    private LayoutInflater mLayoutInflater;
    /**
     * Divisor for each sentence duration at bind time; a change reaches only rows bound
     * afterwards, for example after update.
     */
    private int speed = 1;
    private PlanConfigsDB planModel;
    /**
     * Height in pixels given to the footer row when it is created.
     */
    private int centerNumber;
    /**
     * Index into the sentence list, not an adapter position; because of the header, that
     * sentence's row sits at adapter position sentenceIndex + 1.
     */
    private int sentenceIndex = 0;
    private MyRecyclerView recyclerView;
    /**
     * In start, chooses between show and setRead(true) on a row that is not paused; stop sets it
     * and setCallBack resets it.
     */
    private boolean isRead = false;
    /**
     * Assigned only when a header holder is created; getHeader and header binding read it.
     */
    private HeaderViewHolder mHeaderViewHolder;
    private HeaderViewHolder footer;
    /**
     * Running total used only for the constructor's log lines, then reset to 0.
     */
    private int post;
    private LyricTextView.OnDrawStartListener startListener;
    private LyricTextView.OnDrawEndListener drawEndListener;
    private LyricTextView.OnReadCallBack callBack;
    /**
     * One-shot listener run on the next header bind and then cleared.
     */
    private selfReadOnNotify notify;

    public TestSelfReadAdapter(Context context, PlanConfigsDB planConfigsDB, int centerNumber) {
        mContext = context;
        planModel = planConfigsDB;
        // Each sentence's "自读" duration is added to post before logging, so the log shows a
        // cumulative time; e.g. durations 2000 and 3000 log 2000 then 5000, as formatted by
        // DateUtils.longToString.
        List<SentenceModel> sentenceModels = ModelUtils.getSentenceModel("自读", planConfigsDB);
        for (SentenceModel sentenceModel : sentenceModels) {
            post += sentenceModel.getDuration("自读");
            Logger.d("类型:%s 文本:%s", DateUtils.longToString(post), sentenceModel.toString());
        }
        post = 0;
        this.centerNumber = centerNumber;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Unlike setNotify, also calls notifyDataSetChanged, so the header can be rebound and run the
     * listener.
     */
    public void Notify(selfReadOnNotify notify) {
        this.notify = notify;
        notifyDataSetChanged();
    }

    public void setStartListener(LyricTextView.OnDrawStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Registering a new callback also resets isRead, so the next start on an unpaused row calls
     * show.
     */
    public void setCallBack(LyricTextView.OnReadCallBack callBack) {
        this.isRead = false;
        this.callBack = callBack;
    }

    public int getmItemHeight() {
        return mItemHeight;
    }

    public void setNotify(selfReadOnNotify notify) {
        this.notify = notify;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSentenceIndex(int sentenceIndex) {
        this.sentenceIndex = sentenceIndex;
    }

    public int getSentenceIndex() {
        return sentenceIndex;
    }

    public void setDrawEndListener(LyricTextView.OnDrawEndListener onDrawEndListener) {
        this.drawEndListener = onDrawEndListener;
    }

    public void setRecyclerView(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void update(PlanConfigsDB planModel) {
        this.planModel = planModel;
        notifyDataSetChanged();
    }


    /**
     * mHeaderViewHolder is assigned only in onCreateViewHolder, so this throws
     * NullPointerException if called before the header row exists.
     */
    public LinearLayout getHeader() {
        return this.mHeaderViewHolder.mLinearPreChapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            mHeaderViewHolder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            viewHolder = mHeaderViewHolder;
        } else if (viewType == ITEM_TYPE_CONTENT) {
            viewHolder = new ContentViewHodler(mLayoutInflater.inflate(R.layout.item_self_read_sentence, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            // The footer reuses the header layout but hides its chapter row and card, leaving an
            // invisible spacer of centerNumber pixels at the end of the list.
            footer = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_header, parent, false));
            footer.mLinearPreChapter.setVisibility(View.INVISIBLE);
            // The new height is applied by passing the params back through setLayoutParams; the
            // cast expects the card's params to be RecyclerView.LayoutParams, as they are for an
            // item's root view.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footer.cv_item.getLayoutParams();
            layoutParams.height = centerNumber;
            footer.cv_item.setVisibility(View.INVISIBLE);
            footer.cv_item.setLayoutParams(layoutParams);
            viewHolder = footer;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With one header and one footer, n sentences give n + 2 rows: position 0 is the header, 1
        // through n are sentences and n + 1 is the footer; e.g. 3 sentences map position 0 to
        // header, 1 to 3 to content and 4 to footer.
        int dataItemCount = getContentCount();
        if (getHeadlerCount() != 0 && position < getHeadlerCount()) {
            return ITEM_TYPE_HEADER;
        } else if (getBottomCount() != 0 && (position >= dataItemCount + getBottomCount())) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        return getContentCount() + getHeadlerCount() + getBottomCount();
    }

    private int getHeadlerCount() {
        return 1;
    }

    private int getBottomCount() {
        return 1;
    }

    private int getContentCount() {
        // planModel must be non-null whenever the count is asked for; an empty sentence list still
        // yields the header and footer.
        return planModel.getSentence().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are both HeaderViewHolder, so either one takes this branch; it
        // writes the title into the stored header holder and runs notify at most once per
        // registration.
        if (holder instanceof HeaderViewHolder && mHeaderViewHolder != null) {
            mHeaderViewHolder.plan_title.setText(planModel.getPlanTitle());
            if (notify != null) notify.onSuccess();
            notify = null;
        } else if (holder instanceof ContentViewHodler) {
            ContentViewHodler contentHodler = (ContentViewHodler) holder;
            Test.log("动画结束功能", position + "");
            // Position minus one skips the header to reach the sentence index, and the tag stores
            // that index on the view.
            List<SentenceModel> sentenceModels = ModelUtils.getSentenceModel("自读", planModel);
            mItemHeight = contentHodler.content.getLayoutParams().height;
            contentHodler.content.setShow(false);
            contentHodler.content.setTag(position - 1);
            contentHodler.content.setText(sentenceModels.get(position - 1).word);
            contentHodler.content.setCallBack(callBack);
            contentHodler.content.setHeightLightColor(R.color.green);
            // Dividing by speed shortens playback; e.g. a duration of 6000 at speed 2 becomes
            // 3000.
            contentHodler.content.setDuration(sentenceModels.get(position - 1).getDuration("自读") / getSpeed());
            Logger.d("类型:%s　　原本速度：%s", sentenceModels.get(position - 1).getDuration("自读") / getSpeed(), sentenceModels.get(position - 1).getDuration("范读"));
            contentHodler.content.setOnDrawStartListener(startListener);
            contentHodler.content.setOnDrawEndListener(drawEndListener);

        }
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReading(boolean reading) {
        this.isReading = reading;
    }

    public void start(boolean isReading) {
        Test.log("预备点", "isRead = " + isRead);
        this.isReading = isReading;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // getChildAt counts attached children from the first visible row, so the sentence's
        // adapter position sentenceIndex + 1 is shifted by firstItemPosition; e.g. sentenceIndex 4
        // with first visible row 3 gives child 2. An index outside the attached children gives
        // null, so nothing happens while the row is off screen.
        final int p = sentenceIndex + 1 - firstItemPosition;
        View view = recyclerView.getChildAt(p);
        LyricTextView value = view == null ? null : (LyricTextView) view.findViewById(R.id.item_self_read_value);
        if (value != null) {
            // A paused row resumes; otherwise isRead chooses between show and setRead(true).
            if (value.isPause()) {
                value.start();
            } else if (!isRead) {
                value.show();
            } else {
                value.setRead(true);
            }
        }

    }

    /**
     * Records isRead for the next start and marks reading stopped, then applies the show flag to
     * the row before stopping it.
     */
    public void stop(boolean isRead, boolean isShow) {
        this.isRead = isRead;
        this.isReading = false;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        final int p = sentenceIndex + 1 - firstItemPosition;
        View view = recyclerView.getChildAt(p);
        LyricTextView value = view == null ? null : (LyricTextView) view.findViewById(R.id.item_self_read_value);
        if (value != null) {
            value.setShow(isShow);
            value.stop();
        }
    }

    /**
     * Finds the row the same way as start and pauses it only when it is attached.
     */
    public void puase(String isRead) {
        this.isReading = false;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        final int p = sentenceIndex + 1 - firstItemPosition;
        View view = recyclerView.getChildAt(p);
        LyricTextView value = view == null ? null : (LyricTextView) view.findViewById(R.id.item_self_read_value);
        if (value != null) value.pauase();
    }

    /**
     * Run from onBindViewHolder when a header holder is bound.
     */
    public interface selfReadOnNotify {
        void onSuccess();
    }

    /**
     * Serves both header and footer rows; ButterKnife.bind fills its fields through the matching
     * view binder.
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
     * Holds the LyricTextView that onBindViewHolder sets up for one sentence.
     */
    public static class ContentViewHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.item_self_read_value)
        LyricTextView content;

        public ContentViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
