/*
 * Shows ranked MasterRankModel entries as rows. Each row gets a background chosen by rank
 * position, plus the author, chapter, a gift count and an image loaded with Glide. A click looks
 * up the chapter by name in a local Realm database and then looks up its book. It copies their
 * values and the entry's ids into a CollectShareBean, closes Realm, and opens
 * OtherWorksDetailActivity with the bean. All rows share one LayoutParams object and one realm
 * field. The label set through setTypeGitfs decides whether weekly or total gifts are shown.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.MasterRankModel;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import utils.ViewUtils;

/**
 * Binds ranked entries to rows. Each row click opens a Realm instance and closes it when done.
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in; getItemCount and onBindViewHolder read it directly.
     */
    List<MasterRankModel> mList;

    private Context mContext;

    /**
     * One instance is set on every row's container, so any change to it reaches all rows using it.
     */
    FrameLayout.LayoutParams params;

    /**
     * Prefix for the gift text. The default contains the weekly marker tested in onBindViewHolder,
     * so weekly gifts show until a label without it is set.
     */
    private String typeGitfs = "本周人气：";

    /**
     * Reassigned on every row click and closed at the end of that click.
     */
    private Realm realm;

    public RankAdapter(Context context, List<MasterRankModel> list) {
        mList = list;
        mContext = context;

        // Full parent width and 100dp height, with 1dp margins on top, left and right; the bottom
        // margin stays 0.
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dp2px(mContext, 100)
        );
        params.topMargin = ViewUtils.dp2px(mContext, 1);
        params.rightMargin = ViewUtils.dp2px(mContext, 1);
        params.leftMargin = ViewUtils.dp2px(mContext, 1);
    }

    /**
     * Only rows bound after this call use the new label, because the method does not notify the
     * adapter.
     */
    public void setTypeGitfs(String typeGitfs) {
        this.typeGitfs = typeGitfs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the container's size comes from the shared params applied
        // in onBindViewHolder.
        View view = View.inflate(parent.getContext(), R.layout.item_recycler_rank, null);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolder)holder).mContainer.setLayoutParams(params);

        final MasterRankModel mrm = mList.get(position);
        ViewHolder h = (ViewHolder) holder;
        // Rank decides the background: position 0 gets drawable1050, positions 1 to 4 get
        // drawable520, and position 7, for example, falls to drawable350. Every branch writes the
        // same 100dp height.
        switch (position) {
            case 0:
                params.height = ViewUtils.dp2px(mContext, 100);
                h.bg_round.setBackgroundResource(R.drawable.drawable1050);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                params.height = ViewUtils.dp2px(mContext, 100);
                h.bg_round.setBackgroundResource(R.drawable.drawable520);
                break;
            default:
                params.height = ViewUtils.dp2px(mContext, 100);
                h.bg_round.setBackgroundResource(R.drawable.drawable350);
                break;
        }

        h.mTextAuthor.setText(mrm.nickName);
        h.mTextWork.setText(mrm.chapter);

        // With the default label and weeklyGifts 12, the text is the label followed by "12". A
        // label lacking the marker shows totalGifts instead.
        if (typeGitfs.contains("本周")) {
            h.mTextAmount.setText(typeGitfs + mrm.weeklyGifts);
        } else {
            h.mTextAmount.setText(typeGitfs + mrm.totalGifts);
        }

        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than the resized
        // result.
        Glide.with(mContext)
                .load(mrm.getimgUrl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(h.mImageBg);

        // A new listener is set on each bind, so a recycled row always captures the entry for its
        // current position.
        h.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for this click only; closed below once the values are copied.
                realm = Realm.getInstance(new RealmConfiguration.Builder(mContext).name("guoxue.realm").build());
                // Takes the first chapter whose chapterName equals the entry's chapter text; that
                // chapter's bookId then selects the book.
                ChapterDB db = realm.where(ChapterDB.class).equalTo("chapterName", mrm.chapter)
                        .findFirst();

                BookDB bdb = realm.where(BookDB.class).equalTo("bookId", db.getBookId())
                        .findFirst();

                CollectShareBean bean = new CollectShareBean();
                // Numeric ids become strings by concatenation with an empty string.
                bean.setChapterId("" + db.getChapterId());
                bean.setBelongBook(bdb.getBookName());
                bean.setTapeId("" + mrm.tapesId);
                bean.setUserName(mrm.nickName);
                bean.setBookId(db.getBookId());
                bean.setChapterName(db.getChapterName());
                bean.setUserId("" + mrm.uid);
                // Closed only after every value needed from db and bdb has been copied into the
                // bean; neither is read after this line.
                realm.close();
                OtherWorksDetailActivity.startOtherWorkDetailActivity(mContext, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which the ViewBinder above
     * does field by field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_rank_view_container)
        View mContainer;

        @Bind(R.id.item_rank_image_bg)
        ImageView mImageBg;

        @Bind(R.id.item_rank_text_lv)
        TextView mTextLV;

        @Bind(R.id.item_rank_text_work)
        TextView mTextWork;

        @Bind(R.id.item_rank_text_amount)
        TextView mTextAmount;

        @Bind(R.id.item_rank_text_author)
        TextView mTextAuthor;

        /**
         * Receives the rank-dependent background set in onBindViewHolder.
         */
        @Bind(R.id.bg_round)
        ImageView bg_round;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
