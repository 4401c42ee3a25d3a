/*
 * Shows the chapters of a work and lets the user pick one to play. The static starter packs the
 * chapters, the current chapter id and two formatted header strings into an Intent, and onCreate
 * reads them back, fills the header and builds the list. The row whose chapter id equals
 * currChapter is marked selected. Tapping a row sends that id to MusicService and closes the
 * screen. Progress broadcasts received between onStart and onDestroy move the mark when playback
 * switches chapters.
 */
package com.belviria.guoxue.ui.activity.masterwork;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.model.ChapterConfigListModel;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

public class MasterWorkListActivity extends BaseActivity {
    @Bind(R.id.recycler)
    MyRecyclerView mRecyclerView;
    @Bind(R.id.zhuanjia)
    TextView zhuanjia;
    @Bind(R.id.bookName)
    TextView bookName;
    @Bind(R.id.back)
    ImageView back;

    private CommonRecyclerAdapter<ChapterConfigListModel> mAdapter;
    private List<ChapterConfigListModel> mList;
    private ArrayList<ChapterConfigListModel> list;
    /**
     * Holds a chapter id, not a list position. convert compares it with getChapterId(), and both
     * row taps and broadcasts update it.
     */
    private int currChapter;

    /**
     * The extra keys here must match those read in onCreate. The header strings are formatted here
     * and set verbatim later, so a book name of X is shown as "＜ X ＞".
     */
    public static void startMasterWorkListActivity(Activity activity, ArrayList<ChapterConfigListModel> list, int currChapter, String zhuanjia, String bookName) {
        Intent intent = new Intent();
        intent.setClass(activity, MasterWorkListActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("currChapter", currChapter);
        intent.putExtra("zhuanjia", "专家：" + zhuanjia);
        intent.putExtra("bookName", String.format("＜ %s ＞", bookName));
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_work_list);
        mRecyclerView.setCloseScorll(false);
        // The screen must be started with a "list" extra, because list.size() below and addAll in
        // initView both use it directly.
        list = getIntent().getParcelableArrayListExtra("list");
        zhuanjia.setText(getIntent().getStringExtra("zhuanjia"));
        bookName.setText(getIntent().getStringExtra("bookName"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Logger.d("Detals = " + list.size());
        // If the extra is missing this defaults to 0, so a chapter whose id is 0 would show as
        // selected.
        currChapter = getIntent().getIntExtra("currChapter", 0);
        // initView runs after currChapter is read, so the first bind already marks the right row.
        initView();
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hconline.android.guoxue.service.PROGRESS");
        registerReceiver(broadcastReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView() {
        // The adapter gets its own list instance filled with the chapters from the Intent.
        mList = new ArrayList<>();
        mList.addAll(list);
        Logger.d("Detals = = %s", mList.size());
        mAdapter = new CommonRecyclerAdapter<ChapterConfigListModel>(mList, this, R.layout.item_master_worke_list) {
            @Override
            public void convert(RecyclerViewHolder holder, final ChapterConfigListModel model, int position) {
                Logger.d("Number = %s", position);
                holder.setText(R.id.title, model.getChapterName());
                // Each rebind sets the play icon state explicitly, so a recycled row never keeps
                // an old selection.
                if (model.getChapterId() == currChapter) {
                    holder.setSelect(R.id.play, true);
                } else {
                    holder.setSelect(R.id.play, false);
                }

                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // The position given to the listener indexes mList. The chapter id is sent
                        // as a string, and currChapter is updated and the list refreshed before
                        // the screen closes.
                        MusicService.sendMessageChangeChapter(MasterWorkListActivity.this, mList.get(position).getChapterId() + "");
                        currChapter = mList.get(position).getChapterId();
                        notifyDataSetChanged();
                        finish();
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    //Service广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String chapterIdTmp = intent.getStringExtra("chapterId");
            // Broadcasts naming the chapter already selected are ignored. For example, with
            // currChapter 5, a chapterId of "7" switches the mark to 7, while "5" changes nothing.
            if (action.equals("com.hconline.android.guoxue.service.PROGRESS") && !chapterIdTmp.equals(currChapter + "")) {
                currChapter = Integer.parseInt(chapterIdTmp);
                // Refreshing re-runs convert for each visible row, which moves the selected mark
                // to the new id.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
