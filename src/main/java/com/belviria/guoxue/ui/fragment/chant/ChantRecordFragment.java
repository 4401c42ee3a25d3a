/*
 * Lists the chapters of the book held by the hosting ChantWorksActivity and marks the chapter
 * opened last. That chapter's position is stored in a Realm RecordList row keyed by book and user
 * id. initView reads the position into hideItem, and both the adapter's bind and hideAll style
 * rows from it. A tap updates hideItem, saves it and opens ChantRecordActivity for the chapter.
 * The Realm instance lives from onViewCreated to onDestroyView.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.RecordList;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chant.ChantWorksActivity;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;

public class ChantRecordFragment extends BaseFragment{
    @Bind(R.id.RecyclerView)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<ChapterModel> mAdapter;

    private boolean isVisible;

    private String mFileName;

    /**
     * Adapter position of the marked chapter; -1 means none is stored, and it stays 0 until
     * initView runs.
     */
    private int hideItem=0;
    
    private BookDB mBook;
    private Realm realm;

    List<ChapterModel> mList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view opens its own instance on the guoxue.realm file; onDestroyView closes it.
        realm = Realm.getInstance(new RealmConfiguration.Builder(getContext()).name("guoxue.realm").build());
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载Fragment的布局
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_chant_record;
    }

    public void hideAll(){
        // Returns quietly when called before the view or the list exists.
        if (mRecyclerView==null||mList==null) return ;
        for (int i = 0; i < mList.size(); i++) {
            // getChildAt indexes attached rows only, so the loop stops at the first index with no
            // row. Each row is matched to hideItem by its adapter position, not by i.
            View v = mRecyclerView.getChildAt(i);
            if (v == null) return;


            TextView view = ((TextView)v.findViewById(R.id.item_chant_record_text_chapter));
            // hideItem is the position of the chapter tapped last: that child is green with its
            // option marker shown, every other child black without it.
            if (hideItem != mRecyclerView.getChildAdapterPosition(v))
            {
                v.findViewById(R.id.item_chant_record_text_option).setVisibility(View.INVISIBLE);
                view.setTextColor(Color.parseColor("#000000"));
            }
            else {
                view.setTextColor(Color.parseColor("#17A458"));
                v.findViewById(R.id.item_chant_record_text_option).setVisibility(View.VISIBLE);
            }
        }
    }
    private void initView(){

        // With no book the list is empty and nothing is read from Realm.
        if (mBook==null)
        {
            mList = new ArrayList<>();
        }else {
            RecordList mRecordList = null;
            // The user id comes from shared preferences with default "0" and is parsed to an int,
            // which throws if the stored value is not numeric.
            mRecordList = realm.where(RecordList.class)
                    .equalTo("bookId", mBook.getBookId())
                    .equalTo("uid", Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "0").toString()))
                    .findFirst();
            if (mRecordList != null) {
                hideItem = mRecordList.getHideItem();
            }
            else
                hideItem = -1;
            mList = ModelUtils.dbToListChapter(mBook.getChapters());
        }

        mAdapter = new CommonRecyclerAdapter<ChapterModel>(mList, getActivity(), R.layout.item_chant_record) {
            @Override
            public void convert(RecyclerViewHolder holder, ChapterModel model, int position) {
                // isChecked is recomputed from hideItem on every bind, so only the stored row stays
                // checked.
                if (hideItem!=-1&&hideItem == position)
                {
                    model.isChecked = true;
                }
                else {
                    model.isChecked = false;
                }
                holder.setText(R.id.item_chant_record_text_chapter,model.chapterName)
                        .setVisible(R.id.item_chant_record_text_option,model.isChecked);
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        Logger.d("点击事件");
                        // The position is saved before the record screen opens, so hideAll in
                        // onResume can restyle the visible rows on return.
                        model.isChecked = true;
                        hideItem = position;
                        save(hideItem);
                        ChantRecordActivity.startChantRecordActivity(getActivity(),model.chapterId,mBook.getBookId());
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    private void save(int hideItem)
    {

        // Finds the row for this book and user or creates one, then writes the book, user and
        // position inside the same transaction.
        realm.beginTransaction();

        RecordList r=realm.where(RecordList.class)
                .equalTo("bookId",  mBook.getBookId())
                .equalTo("uid", Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "0").toString()))
                .findFirst();
        if(r == null)
        {
            r = realm.createObject(RecordList.class);
        }

        r.setBookId(mBook.getBookId());
        r.setHideItem(hideItem);
        r.setUid(Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "0").toString()));
        realm.commitTransaction();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rows bound before a tap keep their old look, so hideAll restyles them from hideItem when
        // the fragment returns.
        hideAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws unless the host is a ChantWorksActivity; mBook is set here, before
        // initView reads it.
        mBook = ((ChantWorksActivity)context).getBook();
    }
}
