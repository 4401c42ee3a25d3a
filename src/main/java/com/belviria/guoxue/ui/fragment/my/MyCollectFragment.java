/*
 * Lists the user's collected works in a pull-to-refresh list with swipe-to-delete. getMyCollect
 * fetches pages of ten using an offset, num, and a time cursor issued by the server. A time of "0"
 * marks the first page, which replaces the list; later pages are appended and the whole list is
 * re-sorted. onRefresh, onLoadMore and a successful delete all reset or advance these two fields
 * and call getMyCollect. Tapping an item opens a work detail screen, or, for items tied to a book,
 * the master details screen built from the local Realm database; the collection total goes to the
 * parent fragment's handler.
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
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.GoodBookDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.ModelUtils;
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

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

/**
 * 收藏
 */
public class MyCollectFragment extends BaseFragment implements IXListViewListener {
    @Override
    protected int getFragmentLayout() {
        return R.layout.my_collect;
    }

    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;
    CommonAdapter<CollectShareBean> adapter;
    /**
     * Backing list shared by the adapter, the click and menu listeners and the response handler;
     * it is changed in place, and the adapter shows the changes after notifyDataSetChanged.
     */
    List<CollectShareBean> list;
    SwipeMenuCreator creator;
    /**
     * onViewCreated casts the parent fragment to this type, so this fragment has to be nested
     * inside a WorksParentFragment.
     */
    WorksParentFragment parentFragment;
    Handler handler;
    /**
     * Paging cursor taken from each OK response; "0" means start over, which makes the response
     * handler clear the list.
     */
    String time;
    /**
     * Offset of the next page in items, moved in steps of 10 to match the page size sent to the
     * server.
     */
    int num;
    private SuperActivityToast toast;
    String userName;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toast type 3: progress style
        toast = new SuperActivityToast(getActivity(), 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);
        toast.setGravity(Gravity.CENTER);
        // Starts at the first page. The first request is sent only after the parent's handler is
        // stored, because onNext posts the total to it.
        time = "0";
        num = 0;
        init();
        parentFragment = (WorksParentFragment) getParentFragment();
        handler = parentFragment.getHandler();
        getMyCollect(num, time);


    }

    private void init() {
        list = new ArrayList<>();
        // Each row shows the share, listen, gift and comment counts, the description, the
        // formatted commit time and the author. Items with a good book show only the book title in
        // 《》, while others append the chapter name, for example 《Book》Chapter.
        adapter = new CommonAdapter<CollectShareBean>(getActivity(), list, R.layout.fragment_works_item) {
            @Override
            public void convert(ViewHolder holder, CollectShareBean item, int position) {
                holder.setText(R.id.share, item.getShareCount());
                holder.setText(R.id.listen, item.getListened());
                holder.setText(R.id.gift, item.getGifts());
                holder.setText(R.id.shuo_ming, item.getCompent());
                holder.setText(R.id.comment, item.getCommentCount());
                holder.setText(R.id.time, dateToString(item.getCommitTime()));
                holder.setText(R.id.nickname, item.getUserName());
                if (item.getGoodBook() != null) {

                    holder.setText(R.id.works_name, "《" + item.getBelongBook() + "》");
                } else {
                    holder.setText(R.id.works_name, "《" + item.getBelongBook() + "》" + item.getChapterName());
                }
                holder.setGlide(R.id.head_image, item.getHeadUrl());
            }
        };
        // Every row gets one swipe action titled 删除, and its click is handled by the menu listener
        // set below.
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
        // Pull-down refresh and pull-up load-more are both enabled and reach this fragment's
        // onRefresh and onLoadMore through setXListViewListener.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is treated as one past the backing-list index, so the first
                // item arrives as position 1 and maps to list.get(0).
                CollectShareBean cb = list.get(position - 1);
                // Items without a good book open a work detail screen. If the stored uid equals
                // the item's user ID, the work is the user's own and goes to WorksDetailActivity
                // with the bean as an extra; any other work goes to OtherWorksDetailActivity.
                if(cb.getGoodBook() == null){

                    if (SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString().equals(cb.getUserId())) {
                        Intent intent = new Intent(getActivity(), WorksDetailActivity.class);
                        intent.putExtra("CollectShareBean", cb);
                        startActivity(intent);
                    } else {

                        OtherWorksDetailActivity.startOtherWorkDetailActivity(getActivity(), cb);

                    }

                }else {
                    // For book items, the book is looked up in guoxue.realm by title, then the
                    // chapter by chapter ID and book ID, then a cached GoodBookDB by the chapter's
                    // book ID; Integer.parseInt throws if the item's chapter ID is not numeric.
                    Realm realm = Realm.getInstance(new RealmConfiguration.Builder(getActivity()).name("guoxue.realm").build());
                    final BookDB bookDB =   realm.where(BookDB.class).equalTo("bookName",cb.getBelongBook()).findFirst();
                    int bookId= bookDB.getBookId();
                    // The chapter range and title are copied into final locals so the asynchronous
                    // callback can still use them after the Realm below is closed.
                    final String beginChapterId = bookDB.getBeginChapterId() + "";
                    final String endChapterId = bookDB.getEndChapterId() + "";
                    final String bookName = bookDB.getBookName();
                    ChapterDB db =  realm.where(ChapterDB.class).equalTo("chapterId",Integer.parseInt(cb.getChapterId())).equalTo("bookId",bookId).findFirst();
                    final GoodBookDB goodBookDB = realm.where(GoodBookDB.class).equalTo("workId",db.getBookId()).findFirst();
                    // With no cached record, the book model is fetched for the stored uid, and the
                    // progress toast shows for the life of the subscription; a cached record opens
                    // the details screen at once.
                    if(goodBookDB == null){
                        APIService.createMasterService(getActivity())
                                .getGoodBook(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), bookId + "")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        toast.show();
                                    }
                                })
                                .doOnUnsubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        toast.dismiss();
                                    }
                                })
                                .subscribe(new Action1<HttpResult<GoodBookModel>>() {
                                    @Override
                                    public void call(HttpResult<GoodBookModel> goodBookModelHttpResult) {
                                        // Only an OK response is saved locally and then opened;
                                        // any other status leaves the user on this list.
                                        if (goodBookModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                            ModelUtils.saveGoodModel(getActivity(), goodBookModelHttpResult.getData());
                                            MasterDetailsActivity.startMasterDetailsActivity(getActivity(),
                                                    beginChapterId, endChapterId, bookName, goodBookModelHttpResult.getData());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The entry is not opened when the request fails.
                                    }
                                });

                    }else {
                        MasterDetailsActivity.startMasterDetailsActivity(getActivity(),
                                bookDB.getBeginChapterId() + "", bookDB.getEndChapterId() + "", bookDB.getBookName(), ModelUtils.dbToBookModel(goodBookDB));
                    }
                    // The Realm opened for this click is closed on both paths; the network branch
                    // uses only the final copies taken earlier.
                    realm.close();
                }

            }
        });

        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletes by the row's collect-and-transfer ID; the list is reloaded from the
                // first page once the server answers.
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
        // Cancelling when the view is destroyed keeps a late page response from updating the list
        // view and adapter after the view is gone.
        if (getMyCollect != null) {
            getMyCollect.unsubscribe();
        }
        super.onDestroyView();
    }

    Subscription getMyCollect;

    /**
     * Sends num as the offset, "10" as the page size and time as the cursor; the callback reads
     * and updates the fragment fields. A call made while an earlier page request is still
     * subscribed is ignored, so a refresh during a load-more is dropped.
     */
    private void getMyCollect(final int num, final String time) {
        if (getMyCollect == null || getMyCollect.isUnsubscribed()) {
            getMyCollect = APIService.createMyService(getActivity())
                    .getCollect(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString()
                            , "2", num + "", "10", time)
                    .subscribeOn(Schedulers.io())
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
                            // Both indicators are stopped on failure too, so the list does not
                            // stay in its refreshing or loading state.
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                        @Override
                        public void onNext(HttpResult<MyShare> listHttpResult) {
                            super.onNext(listHttpResult);
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            // A 400 status undoes the load-more step. For example, onLoadMore
                            // moves num from 10 to 20, the request returns 400, and num drops back
                            // to 10, so the next pull asks for the same offset again.
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                MyCollectFragment.this.num = MyCollectFragment.this.num-10;
                            }
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // This check runs before time is overwritten, so only a first-page
                                // response clears the list; a refresh replaces the contents while
                                // later pages append.
                                if (MyCollectFragment.this.time.equals("0")) {
                                    list.clear();
                                }
                                MyCollectFragment.this.time = listHttpResult.getData().getTime();
                                list.addAll(listHttpResult.getData().getTapes());

                                ShareAndTranComparator comparator = new ShareAndTranComparator();
                                // The merged list is re-sorted as a whole, so appended items may
                                // move in among earlier ones.
                                Collections.sort(list, comparator);
                                adapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    widget.T.showShort(getActivity(), "当前无收藏");
                                }
                                // Every OK response sends a message with what 2 that carries the
                                // server's collection total to the parent's handler, even when the
                                // page is empty.
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = listHttpResult.getData().getCollectTotal();
                                handler.sendMessage(message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Resets both the offset and the cursor, so the response handler clears the list before
        // adding the first page.
        num = 0;
        time = "0";
        getMyCollect(num, time);
    }

    @Override
    public void onLoadMore() {
        // Advances the offset by one page of 10 and keeps the cursor from the last response.
        num = num + 10;
        getMyCollect(num, time);
    }


    Subscription deleteMyWorks;

    public void deleteMyWorks(String collectAndTransferId) {
        // Only one delete runs at a time; a swipe-delete made while another is pending is ignored.
        if (deleteMyWorks == null || deleteMyWorks.isUnsubscribed()) {
            deleteMyWorks = APIService.createMyService(getActivity())
                    .deleteCollectAndTransfer(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), collectAndTransferId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<String>>(getActivity()) {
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
                        public void onNext(HttpResult<String> result) {
                            super.onNext(result);
                            // Shows the server's message whatever the status, then reloads from
                            // the first page with time reset to "0". If a page request is still
                            // running, the reload is skipped by the guard in getMyCollect.
                            widget.T.showShort(getActivity(), result.getMessage());
                            num = 0;
                            time = "0";
                            getMyCollect(num, time);


                        }
                    });
        }
    }
}
