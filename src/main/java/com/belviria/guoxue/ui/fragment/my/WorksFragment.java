/*
 * Shows the signed-in user's recordings in a pull-to-refresh list that merges recordings saved
 * only in the local Realm database with pages of uploaded works fetched from the server. getTapes
 * loads pages of ten using an offset (num) and a cursor (time) returned by the previous page. A
 * time of "0" marks a first page, which clears the list and re-adds local records before the
 * server rows. getWorkNet fetches the user's profile and totals, kept in myWorksBean for building
 * detail screens. Totals travel to the parent fragment's Handler as messages, and swiping a row
 * deletes it locally and, if uploaded, on the server.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.MyWorksAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyWorksBean;
import com.belviria.guoxue.model.MyWroksBean;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.ui.activity.chant.ChantRecordSaveActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.activity.my.WorksDetailActivity;
import com.belviria.guoxue.utils.MyComparator;
import com.orhanobut.logger.Logger;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class WorksFragment extends BaseFragment implements IXListViewListener {
    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;
    SwipeMenuCreator creator;
    MyWorksAdapter adapter;
    /**
     * Pending profile and totals request; while it is still subscribed, getWorkNet does nothing.
     */
    Subscription workNet;
    /**
     * Last profile response; the item click needs it to fill the author fields and starts a fetch
     * when it is still null.
     */
    MyWorksBean myWorksBean;
    /**
     * Rows backing the adapter: local unsaved recordings first, then server tapes, with a pinned
     * tape (top "1") from a page moved to index 0.
     */
    List<Tapes> list;
    /**
     * Taken from the parent fragment; messages sent here update the parent's tab labels.
     */
    Handler handler;
    WorksParentFragment parentFragment;
    /**
     * Opened in onViewCreated and closed in onDestroyView; getWorkLocal checks isClosed because
     * network callbacks can arrive after the close.
     */
    private Realm realm;
    private RecordModel recordModel;
    MyActivity myActivity;
    /**
     * Paging cursor sent with each page request; "0" means the next OK reply is a first page, and
     * every OK reply replaces it with its own time value.
     */
    String time;
    /**
     * Offset of the next page, raised by 10 in onLoadMore and lowered by 10 again on a 400 reply.
     */
    int num;
    String userName;
    String idid;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_works;
    }


    /**
     * Resets paging so the first request is a first page, opens the Realm file named guoxue.realm,
     * and takes the Handler from the parent, which must be a WorksParentFragment or the cast
     * fails. init runs last because the adapter it creates needs list to exist.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        time = "0";
        num = 0;
        myActivity = (MyActivity) getActivity();
        list = new ArrayList<>();

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(getActivity()).name("guoxue.realm").build();
        // 获取Realm实例
        realm = Realm.getInstance(realmConfig);

        /*handler传递数据**/
        parentFragment = (WorksParentFragment) getParentFragment();
        handler = parentFragment.getHandler();
        init();
    }

    /**
     * Wires the adapter, swipe menu and listeners to listView, which must already be bound. Pull
     * refresh and load more both route to this fragment's onRefresh and onLoadMore.
     */
    private void init() {
        // Each row's swipe menu holds a single item titled 删除, with its width taken from the x67
        // dimension.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(R.drawable.icon_wdzy_wdzp_sc);
                // set item width
                openItem.setWidth((int) getResources().getDimension(R.dimen.x67));
                openItem.setTitle("删除");
                openItem.setTitleSize(15);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        adapter = new MyWorksAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setMenuCreator(creator);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position is one more than the index into list, so 1 is subtracted
                // before reading the row.
                Tapes t = list.get(position - 1);
                // Rows without a tape id are the local ones built by getWorkLocal; they open the
                // save screen with the recording's file path instead of the detail screen.
                if (t.getTapeId() == null || "".equals(t.getTapeId())) {
                    ChantRecordSaveActivity.startChantRecordSaveActivity(getActivity(), t.getFilePath(), t.getBookId() + "", t.getChapterId() + "", true, t);
                    return;
                }


                // Uploaded works need their book and chapter downloaded. The book is matched by
                // name and the chapter by numeric chapter id within that book's id, and a toast
                // ends the click if either is missing.
                BookDB db = realm.where(BookDB.class).equalTo("bookName", t.getBelongBook()).findFirst();
                if (db == null) {
                    T.showLong(getActivity(), "暂无书本信息，请去下载");
                    return;
                }
                ChapterDB cdb = realm.where(ChapterDB.class).equalTo("chapterId", Integer.parseInt(t.getChapterId())).equalTo("bookId", db.getBookId()).findFirst();
                if (cdb == null) {
                    T.showLong(getActivity(), "暂无章节信息，请去下载");
                    return;
                }
                Intent intent = new Intent(getActivity(), WorksDetailActivity.class);
                CollectShareBean cb = new CollectShareBean();
                cb.setTapeId(t.getTapeId());
                cb.setBookId(cdb.getBookId());
                cb.setSpeed(t.getSpeed());
                cb.setBelongBook(t.getBelongBook());
                cb.setChapterName(t.getChapterName());
                cb.setCommentCount(t.getCommentCount());
                cb.setShareCount(t.getShareCount());
                cb.setCommitTime(t.getCommitTime());
                cb.setChapterId(t.getChapterId());
                cb.setTapesUid(t.getTapeId());
                cb.setListened(t.getListened());
                cb.setCompent(t.getCompent());
                cb.setTapesName(t.getTapesName());
                cb.setGifts(t.getGifts());
                // Author fields come from the profile response. If that response has not arrived
                // yet, a fetch starts and the click is dropped, so the user has to tap again once
                // it lands.
                if (myWorksBean == null) {
                    getWorkNet();
                    return;
                }
                cb.setFollower(myWorksBean.getFollower());
                cb.setHeadUrl(myWorksBean.getHeadUrl());
                cb.setFollow(myWorksBean.getFollow());
                cb.setUserName(myWorksBean.getUserName());
                cb.setUserId(myWorksBean.userId);
                cb.setCollectAndTransferId("");
                cb.setShareUrl(t.getShareUrl());
                intent.putExtra("CollectShareBean", cb);
                Logger.d(cb);
                startActivity(intent);
            }


        });
        // Deletes the swiped row; here position is used as the list index directly.
        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                deleteMyWorks(list.get(position).getTapeId(), list.get(position).getId(), position);

            }
        });

    }

    /**
     * Every return to the fragment reloads the totals and restarts paging from offset 0. The
     * pending page request is cancelled first because getTapes ignores calls while one is live.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWorkNet();

        if (getTapes != null) {
            getTapes.unsubscribe();
        }
        num = 0;
        time = "0";
        getTapes(num, time);


    }

    /**
     * Closing Realm here makes later getWorkLocal calls return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Appends one Tapes row for each local recording of the current user (uid from preferences,
     * default "0") that is not yet uploaded. These rows get no tape id, which is how the click and
     * delete paths recognise them, and top "-1", so they never count as pinned. Book id and speed
     * are parsed from strings.
     */
    public void getWorkLocal() {
        if (realm.isClosed()) {
            return;
        }
        RealmResults<RecordModel> r = realm.where(RecordModel.class).equalTo("isUpload", false).equalTo("uid", Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "0").toString())).findAll();
        for (RecordModel rm : r) {
            if (!rm.isUpload()) {
                Tapes t = new Tapes();
                t.setBookId(Integer.parseInt(rm.getBookId()));
                t.setChapterName(rm.getChapterName());
                t.setChapterId(rm.getChapterId());
                t.setCommitTime(rm.getTime());
                t.setTapesName(rm.getBookName());
                t.setBelongBook(rm.getBookName());
                t.setUid(rm.getUid());
                t.setFilePath(rm.getFilePath());
                t.setUid(rm.getUid());
                t.setSpeed(Integer.parseInt(rm.getSpeed()));
                t.setId(rm.getId());
                t.setTop("-1");
                list.add(t);


            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * getTapes and delete hold the in-flight page and delete requests; each method starts a new
     * request only when its field is null or unsubscribed.
     */
    Subscription getTapes;
    Subscription delete;

    /**
     * Fetches the profile and totals for the uid stored in preferences, running on the io
     * scheduler and delivering results on the main thread.
     */
    public void getWorkNet() {
        // Ignored while a previous request is still subscribed.
        if (workNet == null || workNet.isUnsubscribed()) {
            workNet = APIService.createMyWorkService(getActivity())
                    .getMyWorks(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<MyWorksBean>>(getActivity()) {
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
                        public void onNext(HttpResult<MyWorksBean> result) {
                            super.onNext(result);
                            // Messages 0, 1 and 2 carry the works, transfer and collect totals,
                            // which the parent writes into its three tab labels.
                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = result.getData().getTapesTotal();
                            handler.sendMessage(message);
                            Message message1 = Message.obtain();
                            message1.what = 1;
                            message1.obj = result.getData().getTransferTotal();
                            handler.sendMessage(message1);
                            Message message2 = Message.obtain();
                            message2.what = 2;
                            message2.obj = result.getData().getCollectTotal();
                            handler.sendMessage(message2);
                            // Also ends any refresh or load-more animation, since either may still
                            // be showing when this reply lands.
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            myWorksBean = result.getData();
                            userName = result.getData().getUserName();
                            idid = result.getData().getUserId();
                            // The rows themselves come from getTapes, which clears and refills
                            // the list.
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * number is the offset, "10" the page size and date the cursor from the previous page. A call
     * made while one is in flight is dropped, so callers that reset num cancel the pending one first.
     */
    public void getTapes(int number, String date) {
        if (getTapes == null || getTapes.isUnsubscribed()) {
            getTapes = APIService.createMyService(getActivity())
                    .getUserTapesInfo(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), number + "", "10", date)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<MyWroksBean>>(getActivity()) {
                        // On a network failure or error the refresh and load indicators are
                        // stopped so the list does not stay in its loading state; the list and
                        // paging values are left as they were.
                        @Override
                        public void onNetError() {
                            super.onNetError();
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }

                        @Override
                        public void onNext(HttpResult<MyWroksBean> myWroksBeanHttpResult) {
                            super.onNext(myWroksBeanHttpResult);

                            listView.stopRefresh();
                            listView.stopLoadMore();
                            // Only an OK reply changes the rows. A first page (time "0") empties
                            // the list and re-adds local recordings before server rows are
                            // appended, and then the cursor moves to the reply's time.
                            if (myWroksBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                if (time.equals("0")) {
                                    list.clear();
                                    getWorkLocal();
                                }
                                time = myWroksBeanHttpResult.getData().getTime();

                                List<Tapes> MyWorksBeanlist = myWroksBeanHttpResult.getData().getTapes();

                                // Tapes with top "1" are held aside instead of appended; when a
                                // page has several, only the last one is kept.
                                Tapes ta = null;
                                for (Tapes s : MyWorksBeanlist) {
                                    if ("1".equals(s.getTop())) {
                                        ta = s;
                                    } else {
                                        list.add(s);
                                    }
                                }
                                MyComparator myComparator = new MyComparator();
                                // The sort skips index 0 when it already holds a pinned tape from
                                // an earlier page. For example, a first page of A, P (top "1"), B
                                // after one local row L gives [L, A, B] with start 0, all three
                                // are sorted by MyComparator, and P goes to index 0. On the next
                                // page list[0] is P, so start is 1 and P stays first.
                                int start = (!list.isEmpty() && "1".equals(list.get(0).getTop())) ? 1 : 0;
                                Collections.sort(list.subList(start, list.size()), myComparator);
                                if (ta != null) {
                                    list.add(0, ta);
                                }


                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                // Sends the works total to the parent's label as message 0.
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = myWroksBeanHttpResult.getData().getTapesTotal();
                                handler.sendMessage(message);


                            }
                            // A 400 reply undoes the offset step made by onLoadMore, for example
                            // num 20 back to 10, so the next load asks for the same page, and the
                            // server message is toasted. On a first page the list is reset to
                            // local rows only.
                            if (myWroksBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                if (time.equals("0")) {
                                    list.clear();
                                    getWorkLocal();
                                }
                                num = num - 10;
                                T.showShort(getActivity(), myWroksBeanHttpResult.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Cancels any pending page request and restarts from offset 0 with cursor "0", so the reply
     * rebuilds the list.
     */
    @Override
    public void onRefresh() {
        if (getTapes != null) {
            getTapes.unsubscribe();
        }
        num = 0;
        time = "0";
        getTapes(num, time);

    }

    /**
     * Does nothing while a page is in flight, so num advances only when a request actually starts;
     * the next page uses the cursor saved from the last OK reply.
     */
    @Override
    public void onLoadMore() {
        if (getTapes != null && !getTapes.isUnsubscribed()) {
            return;
        }
        num += 10;
        getTapes(num, time);


    }

    /**
     * Removes the local record with this id for the current user inside a Realm transaction and
     * drops the row at position from list. For uploaded works it then asks the server to delete
     * the tape. A second delete is ignored while one is pending.
     */
    public void deleteMyWorks(String tapesId, final int id, int position) {

        if (delete == null || delete.isUnsubscribed()) {
            realm.beginTransaction();
            RealmResults<RecordModel> rm = realm.where(RecordModel.class).equalTo("id", id).equalTo("uid", Integer.parseInt(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "0").toString())).findAll();
            // Realm's findAll returns a result rather than null, so the row is taken out of list
            // even when no local record matched.
            if (rm != null) {
                rm.clear();
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
            realm.commitTransaction();

            // A row with no tape id exists only locally, so a refresh rebuilds the list and no
            // server call is made.
            if (tapesId == null || tapesId.isEmpty()) {
                listView.startRefresh();
                return;
            }

            delete = APIService.createMyService(getActivity())
                    .delUserTapes(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), tapesId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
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
                        public void onNext(HttpResult<String> stringHttpResult) {
                            super.onNext(stringHttpResult);
                            T.showShort(getActivity(), stringHttpResult.getMessage());


                            // After a successful server delete, the page request restarts from
                            // offset 0 and MyActivity's getDetails is called; the server message
                            // is toasted in every case.
                            if (stringHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                getTapes.unsubscribe();
                                num = 0;
                                time = "0";
                                getTapes(num, time);
                                myActivity.getDetails();

                            }
                            adapter.notifyDataSetChanged();

                        }
                    });


        }
    }


}
