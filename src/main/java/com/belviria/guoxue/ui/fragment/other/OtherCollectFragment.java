/*
 * Shows the works another user has collected, as a paged list with pull-to-refresh and load-more.
 * onViewCreated builds the adapter and listeners and then asks for the first page. onRefresh
 * resets the cursors and onLoadMore moves the offset forward, and both call getMyCollect. Its
 * response handler stops both list indicators, adds the page, sorts the whole list newest first by
 * commit time and redraws. The shared state is list, num (the start offset) and time (the server's
 * paging cursor, where "0" marks a first page).
 */
package com.belviria.guoxue.ui.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyShare;
import com.belviria.guoxue.ui.activity.my.WorksDetailActivity;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.ui.fragment.my.CommonAdapter;
import com.belviria.guoxue.ui.fragment.my.ViewHolder;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class OtherCollectFragment extends BaseFragment implements IXListViewListener {
    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;
    CommonAdapter<CollectShareBean> adapter;
    List<CollectShareBean> list;

    /**
     * Start offset sent with each request; it moves in steps of 10, matching the page size "10"
     * that getMyCollect always sends.
     */
    int num;
    /**
     * Cursor returned by the last successful page; while it is "0" the next successful response
     * counts as a first page and replaces the list instead of extending it.
     */
    String time;

    @Override
    protected int getFragmentLayout() {
        return R.layout.my_collect;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both cursors start at zero so the first response clears the list before filling it.
        time = "0";
        num = 0;
        init();
        getMyCollect(num, "0");
    }

    private void init() {
        list = new ArrayList<>();
        // Each row shows the share, listen, gift and comment counts, the formatted commit time,
        // the author's name and avatar, the title and the description.
        adapter = new CommonAdapter<CollectShareBean>(getActivity(), list, R.layout.fragment_works_item) {
            @Override
            public void convert(ViewHolder holder, CollectShareBean item, int position) {
                holder.setText(R.id.share, item.getShareCount());
                holder.setText(R.id.listen, item.getListened());
                holder.setText(R.id.gift, item.getGifts());
                holder.setText(R.id.comment, item.getCommentCount());
                holder.setText(R.id.time, dateToString(item.getCommitTime()));
                holder.setText(R.id.nickname, item.getUserName());
                holder.setGlide(R.id.head_image, item.getHeadUrl());
                // A null goodBook gets the title "《book》chapter"; any other value shows only
                // "《book》".
                if (item.getGoodBook() == null) {
                    holder.setText(R.id.works_name, "《" + item.getBelongBook() + "》" + item.getChapterName());
                } else {
                    holder.setText(R.id.works_name, "《" + item.getBelongBook() + "》");
                }

                holder.setText(R.id.shuo_ming, item.getCompent());

            }
        };
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Click positions run one ahead of the data list, so position 1 maps to
                // list.get(0).
                CollectShareBean cb = list.get(position - 1);
                // Only items with a null goodBook open a detail screen; tapping any other item
                // does nothing.
                if (cb.getGoodBook() == null) {
                    // The stored uid (default "" when none is saved) is compared with the author's
                    // id: the viewer's own work opens WorksDetailActivity, anyone else's opens
                    // OtherWorksDetailActivity, and both receive the bean under the key
                    // "CollectShareBean".
                    if (SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString().equals(cb.getUserId())) {
                        Intent it = new Intent(getActivity(), WorksDetailActivity.class);
                        it.putExtra("CollectShareBean", cb);
                        startActivity(it);
                    } else {
                        Intent it = new Intent(getActivity(), OtherWorksDetailActivity.class);
                        it.putExtra("CollectShareBean", cb);
                        startActivity(it);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Resetting time to "0" makes the next successful response clear the old rows, so a
        // refresh reloads from the top.
        num = 0;
        time = "0";
        getMyCollect(num, "0");
    }

    @Override
    public void onLoadMore() {
        // Advances one page and sends the last cursor; for example, after the first page num goes
        // from 0 to 10.
        num += 10;
        getMyCollect(num, time);
    }

    /**
     * Asks the API for a page of OtherActivity.otherId's collected works with type "2", the offset
     * as a string, page size "10" and lastTime. The call runs on the io scheduler and delivers on
     * the main thread, so the callbacks can touch listView and the adapter.
     */
    private void getMyCollect(final int start, final String lastTime) {
        // 获取收藏作品接口
        APIService.createMyService(getActivity()).getCollect(OtherActivity.otherId, "2", start + "", "10", lastTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<MyShare>>(getActivity()) {
                    @Override
                    public void onNetError() {
                        super.onNetError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both indicators are stopped so neither spinner stays visible after a
                        // failure; num keeps any value that onLoadMore already advanced.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    }

                    @Override
                    public void onNext(HttpResult<MyShare> listHttpResult) {
                        super.onNext(listHttpResult);
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // A 400 code takes back the load-more step, so the next load-more asks for
                        // the same offset again; for example, num goes from 20 back to 10.
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            num = num - 10;
                        }
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // A time of "0" means this response answers the first load or a
                            // refresh, so the old rows are removed first.
                            if (time.equals("0")) {
                                list.clear();
                            }

                            // The server's cursor is saved for the next onLoadMore.
                            time = listHttpResult.getData().getTime();
                            list.addAll(listHttpResult.getData().getTapes());
                            // The whole list is re-sorted after every page, newest commit time
                            // first; equal times return 0, and Collections.sort is stable, so
                            // items with the same time keep their arrival order.
                            Collections.sort(list, new Comparator<CollectShareBean>() {
                                @Override
                                public int compare(CollectShareBean collectShareBean, CollectShareBean t1) {
                                    long num, num2;
                                    // dateToTime turns each commit time into a long, and the
                                    // comparator orders items by that number.
                                    num = dateToTime(collectShareBean.getCommitTime());
                                    num2 = dateToTime(t1.getCommitTime());
                                    if (num > num2) {
                                        return -1;
                                    } else if (num < num2) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });

                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
