/*
 * Shows a list of chant books in a RecyclerView and mirrors each book's download state on its row.
 * convert binds each ChantModel, tags its back_img view with the book id, and loads two images
 * from the BookDB entry at the same position, so bookList has to line up with the data list. The
 * constructor registers a listener with ChantBookDownLoadService. The listener's callbacks find a
 * row by that tag through recyclerView.findViewWithTag and rewrap the found view in a fresh
 * ChantViewHolder to update the progress overlay. A row that is not in the RecyclerView's view
 * tree is not found and gets no update.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.ChantBookDownLoadService;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ChantBookListAdapter extends BaseQuickAdapter<ChantModel> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Searched by tag in each download callback, so it has to be the RecyclerView that shows this
     * adapter's rows.
     */
    private RecyclerView recyclerView;
    /**
     * Read at the same index as the data list in convert, so it needs an entry for every row.
     */
    private List<BookDB> bookList;

    /**
     * Each callback matches its tag argument against the book id string that convert stores on
     * back_img, and that match is how it finds its row.
     */
    private ChantBookDownLoadService.ChantBookDownLoadListener loadListener = new ChantBookDownLoadService.ChantBookDownLoadListener() {
        @Override
        public void onError(String url) {
        }

        // Formats a byte count in 1024 steps with two decimals, e.g. 1536 gives "1.50K" and
        // 5242880 gives "5.00M", and 0 gives "0.00B".
        public String setSize(long total) {
            DecimalFormat df = new DecimalFormat("0.00");
            String fileSizeString = "";
            if (total < 1024) {
                fileSizeString = df.format((double) total) + "B";
            } else if (total < 1048576) {
                fileSizeString = df.format((double) total / 1024) + "K";
            } else if (total < 1073741824) {
                fileSizeString = df.format((double) total / 1048576) + "M";
            } else {
                fileSizeString = df.format((double) total / 1073741824) + "G";
            }
            return fileSizeString;
        }

        @Override
        public void onProgress(String tag, long size, long maxSize) {
            // findViewWithTag compares tags with equals and returns null when no view in the tree
            // carries this book id.
            View view = recyclerView.findViewWithTag(tag);
            if (view != null && view.getTag() != null) {
                if (!view.getTag().toString().equals(tag)) {
                    return;
                }
                // A new holder is built around the found view only to run the ButterKnife lookups.
                // It is not the holder that RecyclerView keeps for the row.
                ChantViewHolder viewHolder = new ChantViewHolder(view);
                // Both sizes are narrowed to int for the ProgressBar. The max is reset only when
                // it differs, so a first call with maxSize 5242880 sets max 5242880 and later
                // calls only move the progress.
                if (maxSize != viewHolder.down_Bar.getMax()) {
                    viewHolder.down_Bar.setMax((int) maxSize);
                }
                // While bytes arrive, the button is hidden, the picture is tinted with bantouming,
                // and the overlay shows text such as "1.50K/5.00M".
                viewHolder.click_down.setVisibility(View.INVISIBLE);
                if (mContext != null) {
                    viewHolder.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bantouming));
                }
                viewHolder.downing.setVisibility(View.VISIBLE);
                viewHolder.down_Bar.setProgress((int) size);
                viewHolder.down_size.setText(setSize(size) + "/" + setSize(maxSize));
            }
        }

        @Override
        public void onSuccess(String tag) {
            //下载完成
            View view = recyclerView.findViewWithTag(tag);
            // Hides the progress overlay and restores the background to the quantouming color.
            if (view != null) {
                ChantViewHolder viewHolder = new ChantViewHolder(view);
                viewHolder.not_downLoad.setVisibility(View.VISIBLE);
                viewHolder.downing.setVisibility(View.GONE);
                viewHolder.click_down.setVisibility(View.INVISIBLE);
                viewHolder.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.quantouming));
            }
        }

        @Override
        public void onStart(String tag, long maxSize) {
            //开始下载
            View view = recyclerView.findViewWithTag(tag);
            // Sets the progress maximum ahead of the first onProgress call but leaves the downing
            // overlay hidden, because onProgress is what makes it visible.
            if (view != null) {
                ChantViewHolder viewHolder = new ChantViewHolder(view);
                viewHolder.not_downLoad.setVisibility(View.VISIBLE);
                viewHolder.downing.setVisibility(View.GONE);
                viewHolder.click_down.setVisibility(View.INVISIBLE);
                viewHolder.down_Bar.setMax((int) maxSize);
            }
        }
    };
    private List<ChantModel> chantModels;

    public ChantBookListAdapter(Context context, List<ChantModel> data, RecyclerView recyclerView, List<BookDB> bookdb) {
        super(R.layout.chant_item, data);
        mContext = context;
        chantModels = data;
        inflater = LayoutInflater.from(mContext);
        this.recyclerView = recyclerView;
        bookList = bookdb;
        // Registered through a static setter on the service, once per adapter instance.
        ChantBookDownLoadService.setLoadListener(loadListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChantModel item) {

        //设置文字
        helper.setText(R.id.number, item.ownCup + "/" + item.totalCup);
        // The tag is the book id as a string, and the download callbacks look rows up by exactly
        // this value.
        helper.setTag(R.id.back_img, String.valueOf(item.bookId));
        // Turns the layout position into an index for the data and bookList by subtracting header
        // rows. For example, layout position 3 with one header gives 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();

        DownImageView downImageView = helper.getView(R.id.type);
        downImageView.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookList.get(position).getPicIcon())), bookList.get(position).getPicIconna(), mContext);
        downImageView = helper.getView(R.id.background);
        downImageView.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookList.get(position).getPlanPic())), bookList.get(position).getPlanPicna(), mContext);
        // Resets visibility first because holders are recycled and may still show the previous
        // row's download state.
        helper.setVisible(R.id.click_down, true);
        helper.setVisible(R.id.not_downLoad, true);
        helper.setVisible(R.id.downing, false);
        // Downloaded and idle hides the button. Downloading and not yet downloaded shows the
        // progress overlay. Any other mix, including both flags set, shows the button.
        if (item.isDownload() && !item.isDownloadIng()) {
            helper.setVisible(R.id.click_down, false);
        } else if (!item.isDownload() && item.isDownloadIng()) {
            helper.setVisible(R.id.click_down, false);
            helper.setVisible(R.id.downing, true);
        } else {
            helper.setVisible(R.id.click_down, true);
            helper.setVisible(R.id.downing, false);
        }
    }

    /**
     * Wraps a row view for the download callbacks. Its fields are package-private so the
     * ButterKnife binder can assign them directly.
     */
    class ChantViewHolder extends BaseViewHolder {

        @Bind(R.id.back_dark)
        View ba_dark;
        @Bind(R.id.back_img)
        FrameLayout frameLayout;

        @Bind(R.id.background)
        DownImageView background;

        @Bind(R.id.click_down)
        ImageView click_down;

        @Bind(R.id.type)
        DownImageView type;

        @Bind(R.id.number)
        TextView number;

        @Bind(R.id.downing)
        FrameLayout downing;

        @Bind(R.id.item_chant_works_progress_size)
        TextView down_size;

        @Bind(R.id.item_chant_works_progress)
        ProgressBar down_Bar;

        @Bind(R.id.not_downLoad)
        LinearLayout not_downLoad;

        public ChantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
