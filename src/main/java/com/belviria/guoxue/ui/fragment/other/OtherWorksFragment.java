/*
 * Shows another user's recordings in a pull-to-refresh list and opens a detail screen for the
 * tapped one. On view creation it fetches the profile for OtherActivity.otherId, and that call's
 * success handler requests the first page of tapes and attaches an adapter that shares the list
 * field. Pull-to-refresh resets the offset and makes the next successful page replace the list.
 * Load-more advances the offset by 10 and sends the time cursor from the last page. Tapes with top
 * "1" are held out of the sort, and the rest are ordered with MyComparator.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.OtherWorksAdapters;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.MyWorksBean;
import com.belviria.guoxue.model.MyWroksBean;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.utils.MyComparator;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.T;

public class OtherWorksFragment extends BaseFragment implements IXListViewListener {
    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;
    /**
     * Null until the profile arrives, so getTapes only notifies it once it exists.
     */
    OtherWorksAdapters adapter;
    String otherUrl;
    MyWorksBean myWorksBean;

    String userName;
    String idid;
    /**
     * Paging cursor taken from each successful page and sent back on load-more; null means the
     * next successful page must replace the list rather than extend it.
     */
    String time;

    @Override
    protected int getFragmentLayout() {
        return R.layout.other_fragment_works;
    }

    /**
     * Offset of the next page, moved in steps of the page size 10 and stepped back when a page
     * request fails.
     */
    int num;

    /**
     * The adapter holds this same list, so pages are merged here in place and shown through
     * notifyDataSetChanged.
     */
    List<Tapes> list;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting at "0" rather than null means the first page is appended to the empty list
        // without a clear.
        time = "0";
        num = 0;
        list = new ArrayList<>();
        init();
        getWorkNet();
    }

    private void init() {
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //单项作品初始化信息
                Tapes tape = list.get(position - 1);
                Realm realm = Realm.getInstance(new RealmConfiguration.Builder(getActivity()).name("guoxue.realm").build());
                //利用书籍名称获取书籍id
                final BookDB bookdata = realm.where(BookDB.class)
                        .equalTo("bookName", tape.getBelongBook())
                        .findFirst();
                // Requires a local BookDB row whose bookName equals the tape's book; without one
                // the user is told to download it, as on the own works tab.
                if (bookdata == null) {
                    realm.close();
                    T.showLong(getActivity(), "暂无书本信息，请去下载");
                    return;
                }
                // The id is copied into a primitive while the Realm is still open, because fields
                // of a managed object can't be read after close.
                int bookId = bookdata.getBookId();
                //利用书籍id,和章节id获取要跳转的章节
                final ChapterDB chapterDB = realm.where(ChapterDB.class)
                        .equalTo("chapterId", Integer.parseInt(tape.getChapterId()))
                        .equalTo("bookId", bookId)
                        .findFirst();
                realm.close();
                // Combines the tape's fields with the author's profile from myWorksBean, which
                // getWorkNet assigns before it requests the first page.
                CollectShareBean collectBean = new CollectShareBean();
                collectBean.setBookId(bookId);
                collectBean.setChapterId(tape.getChapterId());
                collectBean.setTapeId(tape.getTapeId());
                collectBean.setBelongBook(tape.getBelongBook());
                collectBean.setChapterName(tape.getChapterName());
                collectBean.setCommentCount(tape.getCommentCount());
                collectBean.setShareCount(tape.getShareCount());
                collectBean.setCommitTime(tape.getCommitTime());
                collectBean.setTapesUid(OtherActivity.otherId);
                collectBean.setListened(tape.getListened());
                collectBean.setCompent(tape.getCompent());
                collectBean.setTapesName(tape.getTapesName());
                collectBean.setGifts(tape.getGifts());
                collectBean.setFollower(myWorksBean.getFollower());
                collectBean.setHeadUrl(myWorksBean.getHeadUrl());
                collectBean.setFollow(myWorksBean.getFollow());//是否关注
                collectBean.setUserName(myWorksBean.getUserName());
                collectBean.setUserId(myWorksBean.userId);
                collectBean.setCollectAndTransferId("");//没有
                collectBean.setShareUrl(tape.getShareUrl());
                OtherWorksDetailActivity.startOtherWorkDetailActivity(getActivity(), collectBean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getWorkNet() {
        //获取个人信息
        APIService.createMyWorkService(getActivity()).getMyWorks(OtherActivity.otherId).
                subscribeOn(Schedulers.io())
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
                    public void onNext(HttpResult<MyWorksBean> myWroksBeanHttpResult) {
                        super.onNext(myWroksBeanHttpResult);
                        // Only a STATUS_OK reply stores the profile, requests page one and
                        // installs the adapter; any reply stops the refresh spinner.
                        if (myWroksBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            Log.d("ssss", "otherwf"+ String.valueOf(myWroksBeanHttpResult.getData()));
                            myWorksBean = myWroksBeanHttpResult.getData();
                            // getTapes returns before its page arrives, so the adapter is built
                            // over the still-empty list, and the page appears when getTapes
                            // notifies it.
                            getTapes(num, "0");
                            adapter = new OtherWorksAdapters(getActivity(), list, myWorksBean);
                            listView.setAdapter(adapter);
                        }
                        listView.stopRefresh();
                    }
                });
    }

    /**
     * Fetches 10 tapes for OtherActivity.otherId from offset number. lastTime is "0" for the first
     * page and for a refresh, and the previous page's cursor on load-more.
     */
    public void getTapes(int number, String lastTime) {
        APIService.createMyService(getActivity()).getUserTapesInfo(OtherActivity.otherId, number + "", "10", lastTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<MyWroksBean>>(getActivity()) {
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
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // Undoes the step taken by onLoadMore so the next load-more asks for the
                        // same offset again. Example: num 20 fails and drops to 10, and the next
                        // load-more asks for 20 again.
                        if (number > 0) {
                            num = num - 10;
                        }
                    }

                    @Override
                    public void onNext(HttpResult<MyWroksBean> myWroksBeanHttpResult) {
                        super.onNext(myWroksBeanHttpResult);
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        if (myWroksBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // time is null only after onRefresh, so a refresh replaces the list
                            // while a load-more appends to it.
                            if (time == null) {
                                list.clear();
                            }
                            time = myWroksBeanHttpResult.getData().getTime();
                            List<Tapes> tapes = myWroksBeanHttpResult.getData().getTapes();
                            Tapes topTape = null;
                            // Pinned tapes are kept out of list; if a page holds several, only the
                            // last one is kept.
                            for (Tapes tape : tapes) {
                                if (tape.getTop().equals("1")) {
                                    topTape = tape;
                                } else {
                                    list.add(tape);
                                }
                            }
                            MyComparator myComparator = new MyComparator();
                            // Skips index 0 when it already holds a pinned tape from an earlier
                            // page, so sorting the subList view in place can't move it. Example:
                            // list [P, a, b] plus page [c, d] gives start 1, and only a to d are
                            // sorted.
                            int start = (!list.isEmpty() && "1".equals(list.get(0).getTop())) ? 1 : 0;
                            Collections.sort(list.subList(start, list.size()), myComparator);
                            if (topTape != null) {
                                // A page's pinned tape is inserted after sorting, ahead of any
                                // earlier head.
                                list.add(0, topTape);
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // A 400-status reply steps the offset back by one page, whichever page was
                        // requested.
                        if (myWroksBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            num = num - 10;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Nulling time makes the next successful page clear the list before it is filled.
        num = 0;
        time = null;
        getTapes(num, "0");
    }


    @Override
    public void onLoadMore() {
        // Example: after the first page num goes from 0 to 10, and getTapes steps it back if the
        // request fails.
        num = num + 10;
        getTapes(num, time);
    }
}
