/*
 * Lists explanation entries in a RecyclerView, each row showing a grid of words with their
 * phonetics through a nested PhoneticAdapter, a prefixed comment line, and a button that opens the
 * entry's first story in a StoryDialog. Highlighting comes from two paths: setChecked stores an id
 * that onBindViewHolder compares when rows are bound, while showExplain recolours rows already on
 * screen and scrolls to the entry. pos, set by showExplain, is shared with update, which scrolls
 * back to it, and off is added to every index handed to the RecyclerView. The RecyclerView passed
 * in must use a LinearLayoutManager, since both scroll methods cast to it.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.view.StoryDialog;

import io.realm.RealmList;

import java.util.List;

public class ExplainAdapter extends RecyclerView.Adapter<ExplainAdapter.ViewHolder> {

    private Context mContext;
    private List<ExplainModel> mList;
    private StoryDialog mStoryDialog;
    private RecyclerView mRecyclerView;
    /**
     * Id that onBindViewHolder compares with each entry to colour its row; it must stay non-null
     * because onBindViewHolder calls equals on it.
     */
    private String mChecked = "";
    /**
     * Index in mList of the entry last picked by showExplain, or -1 before any call or when the id
     * was not found; update scrolls to it.
     */
    int pos = -1;
    /**
     * Shift added to list indices before they are used as RecyclerView child indices or scroll
     * positions, so a value of 1 maps entry 0 to child and position 1.
     */
    private int off = 0;

    /**
     * Converts the Realm records to ExplainModel objects once; all later reads go to that
     * converted list, not to the RealmList.
     */
    public ExplainAdapter(Context context, RealmList<ExplainDB> list, RecyclerView rv, int playTime) {
        mContext = context;
        mList = ModelUtils.dbToListExplainModel(list);
        mStoryDialog = new StoryDialog(mContext);
        mRecyclerView = rv;
    }

    public ExplainAdapter(Context context, List<ExplainModel> list, RecyclerView rv) {
        mContext = context;
        mList = list;
        mStoryDialog = new StoryDialog(mContext);
        mRecyclerView = rv;
    }

    public List<ExplainModel> getData() {
        return mList;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public void showExplain(String explainId) {
        // The previous index is kept so its row can be un-highlighted after pos is recomputed. The
        // linear search takes the first entry whose explainId equals the argument and leaves pos
        // at -1 if none does.
        int oldPos = pos;
        pos = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).explainId.equals(explainId)) {
                pos = i;
                break;
            }
        }
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstPos = manager.findFirstVisibleItemPosition();
        // getChildAt only counts attached rows, so the index is relative to the first visible row.
        // For example, pos 5 with first visible 3 gives child 2+off as the new row. The old row is
        // found the same way from the previous pos. getChildAt returns null when the index is out
        // of range.
        int index = pos - firstPos;
        View newView = mRecyclerView.getChildAt(index + off);
        View oldView = oldPos >= 0 ? mRecyclerView.getChildAt(oldPos - firstPos + off) : null;

        // Only rows that are currently attached are recoloured here. A row that scrolls off and is
        // later rebound takes its colour from mChecked instead, which this method does not change.
        if (oldView != null) {
            TextView textOldComment = (TextView) oldView.findViewById(R.id.item_chant_text_comment);
            textOldComment.setTextColor(mContext.getResources().getColor(R.color.black));
            PhoneticAdapter phoneticOldAdapter = (PhoneticAdapter) ((RecyclerView) oldView.findViewById(R.id.item_chant_recycler_phonetic)).getAdapter();
            phoneticOldAdapter.setChecked(false);
            phoneticOldAdapter.notifyDataSetChanged();
        }

        if (newView != null) {
            TextView textViewComment = (TextView) newView.findViewById(R.id.item_chant_text_comment);
            textViewComment.setTextColor(mContext.getResources().getColor(R.color.text_checked));
            PhoneticAdapter phoneticAdapter = (PhoneticAdapter) ((RecyclerView) newView.findViewById(R.id.item_chant_recycler_phonetic)).getAdapter();
            phoneticAdapter.setChecked(true);
            phoneticAdapter.notifyDataSetChanged();
        }

        // The value is copied so the pending scroll uses this call's index even if pos changes
        // within the 50 ms. The Handler posts to the calling thread's Looper, and an offset of 0
        // puts the row at the top.
        final int finalPos = pos;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.scrollToPositionWithOffset(finalPos + off, 0);
            }
        }, 50);
    }


    /**
     * Scrolls again to the entry chosen by the last showExplain, reading pos only when the delayed
     * task runs, so a showExplain in between changes the target.
     */
    public void update() {
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.scrollToPositionWithOffset(pos + off, 0);
            }
        }, 50);
    }

    public void setChecked(String id) {
        mChecked = id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chant_play_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExplainModel model = mList.get(position);
        // The story button is shown only when the entry has at least one story; the click handler
        // opens storys.get(0), so it relies on the button being hidden for an empty list.
        if (model.storys.size() > 0) {
            holder.mBtnStory.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnStory.setVisibility(View.GONE);
        }
        holder.mBtnStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoryDialog.setdissmis(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        WindowManager m = (WindowManager) mContext
                                .getSystemService(Context.WINDOW_SERVICE);
                    }
                });
                mStoryDialog.setContent(model.storys.get(0).content);
                mStoryDialog.setTitle(model.storys.get(0).title);
                mStoryDialog.show(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });
            }
        });
        // Rebinding uses mChecked, not pos, to decide both the comment colour and the phonetic
        // grid's checked state.
        if (model.explainId.equals(mChecked)) {
            holder.mTextComment.setTextColor(mContext.getResources().getColor(R.color.text_checked));
        } else {
            holder.mTextComment.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.mTextComment.setText(String.format("【解释】%s", model.wordExplain));
        setPhoneticAdapter(holder.mRecyclerView, model, mChecked.equals(model.explainId));
    }

    /**
     * A new PhoneticAdapter and GridLayoutManager are made on every bind. The column count is the
     * container width divided by one item width and rounded, so widths of 320 and 50 give
     * round(6.4) = 6 columns.
     */
    private void setPhoneticAdapter(RecyclerView rv, ExplainModel model, boolean isChecked) {
        PhoneticAdapter adapter = new PhoneticAdapter(mContext, model.words, model.phoneticizes, isChecked);
        float width = mContext.getResources().getDimension(R.dimen.x267);
        float itemWidth = mContext.getResources().getDimension(R.dimen.x50);
        int della = Math.round(width / itemWidth);
        rv.setLayoutManager(new GridLayoutManager(mContext, della));
        rv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fields are package-visible so ExplainAdapter$ViewHolder$$ViewBinder can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_chant_recycler_phonetic)
        RecyclerView mRecyclerView;
        @Bind(R.id.item_chant_button_story)
        ImageView mBtnStory;
        @Bind(R.id.item_chant_text_comment)
        TextView mTextComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
