/*
 * Shows the signed-in user's shared works in a pull-to-refresh list with a swipe-to-delete menu,
 * loading pages of 10 from the server's getCollect call. Two fields drive paging: num is the start
 * offset and time is a cursor from the server, where "0" means a fresh load that replaces the
 * list. Each successful page is appended, the whole list is re-sorted, and the total count goes to
 * the parent fragment's handler. Tapping a row opens one of three detail screens; swiping deletes
 * the entry and reloads from the start. Each request kind runs one at a time through a
 * Subscription field, and both are cancelled in onDestroyView.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.MyShare;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.my.WorksDetailActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.utils.ShareAndTranComparator;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class MyShareFragment extends BaseFragment implements IXListViewListener {
    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;
    /**
     * Adapter and list share one backing list, so every change to list is followed by
     * notifyDataSetChanged.
     */
    CommonAdapter<CollectShareBean> adapter;
    List<CollectShareBean> list;
    /**
     * Start offset sent with each page request; it moves in steps of 10, the page size used in
     * getMyCollect.
     */
    int num;
    /**
     * Paging cursor; "0" marks a first-page load, and after each successful page it holds the time
     * the server returned.
     */
    String time;
    /**
     * Held so that a second request of the same kind is skipped while one is running, and so both
     * can be cancelled when the view goes away.
     */
    Subscription getMyCollect, deleteMyWorks;
    SwipeMenuCreator creator;
    /**
     * Taken from the parent fragment; it must be set before the first response arrives, because
     * onNext sends the total count through it.
     */
    Handler handler;
    WorksParentFragment parentFragment;

    @Override
    protected int getFragmentLayout() {
        return R.layout.my_share;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the first load so the first response clears the list rather than appending
        // to it.
        time = "0";
        num = 0;
        init();
        // Throws ClassCastException unless this fragment is nested in a WorksParentFragment; this
        // and the next line run before getMyCollect so the handler is ready.
        parentFragment = (WorksParentFragment) getParentFragment();
        handler = parentFragment.getHandler();
        getMyCollect(num, time);

    }

    private void init() {
        // One toast is shared by every row tap: shown when a book request is subscribed, dismissed
        // on error or unsubscribe.
        final SuperActivityToast superActivityToast = new SuperActivityToast(getActivity(), 3);
        superActivityToast.setText("数据加载中...");
        superActivityToast.setDuration(3500);
        superActivityToast.setGravity(Gravity.CENTER);
        superActivityToast.setTextColor(Color.WHITE);
        superActivityToast.setTouchToDismiss(true);
        list = new ArrayList<>();
        adapter = new CommonAdapter<CollectShareBean>(getActivity(), list, R.layout.fragment_works_item) {
            @Override
            public void convert(ViewHolder holder, CollectShareBean collectShareBean, int position) {
                // A row without a good book is a chapter recording, so its chapter name follows
                // the book title; a good-book row shows only the title.
                if (collectShareBean.getGoodBook() == null) {
                    holder.setText(R.id.works_name, "《" + collectShareBean.getBelongBook() + "》" + collectShareBean.getChapterName());
                } else {
                    holder.setText(R.id.works_name, "《" + collectShareBean.getBelongBook() + "》");
                }
                holder.setText(R.id.share, collectShareBean.getShareCount());
                holder.setText(R.id.listen, collectShareBean.getListened());
                holder.setText(R.id.gift, collectShareBean.getGifts());
                holder.setText(R.id.shuo_ming, collectShareBean.getCompent());
                holder.setText(R.id.comment, collectShareBean.getCommentCount());
                holder.setText(R.id.time, dateToString(collectShareBean.getCommitTime()));
                holder.setText(R.id.nickname, collectShareBean.getUserName());
                holder.setGlide(R.id.head_image, collectShareBean.getHeadUrl());
            }
        };
        // Every row gets exactly one swipe item, so the menu index passed to onMenuItemClick is
        // always 0.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setBackground(R.drawable.icon_wdzy_wdzp_sc);
                openItem.setWidth((int) getResources().getDimension(R.dimen.x67));
                openItem.setTitle("删除");
                openItem.setTitleSize(15);

                menu.addMenuItem(openItem);
            }
        };
        listView.setAdapter(adapter);
        listView.setMenuCreator(creator);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // Routes pull-down to onRefresh and pull-up to onLoadMore.
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view's header takes position 0
                CollectShareBean cb = list.get(position - 1);
                // A null good book means a user recording: it opens the own-work screen when its
                // userId equals the stored uid, otherwise the other-user screen. With no uid
                // saved, the stored value is "", so it matches only a row whose userId is also "".
                if (cb.getGoodBook() == null) {
                    if (SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString().equals(cb.getUserId())) {
                        Intent intent = new Intent(getActivity(), WorksDetailActivity.class);
                        intent.putExtra("CollectShareBean", cb);
                        startActivity(intent);
                    } else {
                        OtherWorksDetailActivity.startOtherWorkDetailActivity(getActivity(), cb);
                    }
                } else {
                    // For a good book, its details are fetched first: the network call runs on the
                    // io scheduler and results arrive on the main thread.
                    APIService.createMasterService(getActivity()).getGoodBook(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid, "").toString(), cb.getBookId() + "").
                            observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                            doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    superActivityToast.show();
                                }
                            }).doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            superActivityToast.setText("加载错误");
                            superActivityToast.dismiss();
                        }
                    }).doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            superActivityToast.dismiss();
                        }
                    }).
                            subscribe(new Action1<HttpResult<GoodBookModel>>() {
                                @Override
                                public void call(HttpResult<GoodBookModel> goodBookModelHttpResult) {
                                    // Only an OK status opens the master details screen, using the
                                    // returned chapter range, name and model; any other status
                                    // shows the server message.
                                    if (goodBookModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                        MasterDetailsActivity.startMasterDetailsActivity(getActivity(), goodBookModelHttpResult.getData().getBeginChapterId() + "", goodBookModelHttpResult.getData().getEndChapterId() + "", goodBookModelHttpResult.getData().getBookName(), goodBookModelHttpResult.getData());
                                    } else {
                                        T.showLong(getActivity(), goodBookModelHttpResult.getMessage());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The toast is already dismissed in doOnError.
                                }
                            });
                }
            }
        });
        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletes by the collect/transfer id of the tapped row; the list is refreshed only
                // after the server answers.
                deleteMyWorks(list.get(position).getCollectAndTransferId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled here because their callbacks touch listView, list and
        // adapter, which must not be used once the view is destroyed.
        if (getMyCollect != null && !getMyCollect.isUnsubscribed()) {
            getMyCollect.unsubscribe();
        }
        if (deleteMyWorks != null && !deleteMyWorks.isUnsubscribed()) {
            deleteMyWorks.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Requests one page of at most 10 items from offset start with the given cursor. While a
     * previous load is still running, the call is dropped, not queued. For example, after two
     * load-more pulls num is 20, so items 20 to 29 are requested.
     */
    private void getMyCollect(int start, String time) {
        if (getMyCollect == null || getMyCollect.isUnsubscribed()) {
            getMyCollect = APIService.createMyService(getActivity()).getCollect(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), "1", start + "", 10 + "", time).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // Both indicators are stopped because either a refresh or a load-more
                            // may have started this request.
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                        @Override
                        public void onNext(HttpResult<MyShare> listHttpResult) {
                            super.onNext(listHttpResult);
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            // A 400 status steps the offset back by 10, undoing the step from
                            // onLoadMore; num goes from 10 back to 0, so the next pull asks for
                            // offset 10 again.
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                num = num - 10;
                            }
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // The time field is qualified because the method parameter of the
                                // same name hides it; a value of "0" means this is a fresh load,
                                // so old rows are cleared before the new page is added.
                                if (MyShareFragment.this.time.equals("0")) {
                                    list.clear();
                                }
                                // The cursor is taken from the response only on OK, so a failed
                                // load-more keeps the previous cursor.
                                MyShareFragment.this.time = listHttpResult.getData().getTime();
                                list.addAll(listHttpResult.getData().getTapes());
                                ShareAndTranComparator comparator = new ShareAndTranComparator();
                                // The whole list is re-sorted after each append, so rows from a
                                // new page can land between rows already shown.
                                Collections.sort(list, comparator);
                                adapter.notifyDataSetChanged();
                                // Checked after merging, so the empty notice appears only when
                                // there are no rows at all, not just when a later page is empty.
                                if (list.size() == 0) {
                                    T.showShort(getActivity(), "当前无转发");
                                }
                                // The parent fragment receives the server's transfer total as a
                                // message with what equal to 1, on every successful page.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = listHttpResult.getData().getTransferTotal();
                                handler.sendMessage(message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts paging: the offset goes to zero and the "0" cursor makes the response
        // replace the list.
        num = 0;
        time = "0";
        getMyCollect(num, time);
    }

    @Override
    public void onLoadMore() {
        // Advances one page and reuses the last cursor; for example, num 0 becomes 10.
        num = num + 10;
        getMyCollect(num, time);
    }

    public void deleteMyWorks(String id) {
        // Same single-request guard as getMyCollect: a delete started while another is in flight
        // is ignored.
        if (deleteMyWorks == null || deleteMyWorks.isUnsubscribed()) {
            deleteMyWorks = APIService.createMyService(getActivity()).deleteCollectAndTransfer(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<String>>(getActivity()) {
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
                        }

                        @Override
                        public void onNext(HttpResult<String> o) {
                            super.onNext(o);
                            // Runs for any response code: the server message is shown, then the
                            // list reloads from the first page.
                            T.showShort(getActivity(), o.getMessage());
                            // Resetting both fields makes the reload replace the list, so the
                            // deleted row disappears once the fresh page arrives.
                            num = 0;
                            time = "0";
                            getMyCollect(num, "0");
                        }
                    });

        }
    }

}
