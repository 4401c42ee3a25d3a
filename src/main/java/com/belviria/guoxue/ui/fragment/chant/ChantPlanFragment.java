/*
 * Shows the reading plans of the book held by the hosting ChantWorksActivity and refreshes their
 * progress from the server. onAttach reads the book, and initView builds the adapter from its
 * stored plans. Each refresh starts one getPlans request, and mSubscription marks it as in flight.
 * A successful reply is copied into the matching PlanConfigsDB rows in Realm, and the book is
 * reloaded. After the adapter redraws, x() scrolls the list so the center plan sits mid-screen.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ChantPlansAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.SaveBookAndPlanModel;
import com.belviria.guoxue.model.StageModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.activity.chant.ChantWorksActivity;
import com.belviria.guoxue.ui.view.MyItemAnimator;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ChantPlanFragment extends BaseFragment {
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    MyRecyclerView mRecyclerView;

    private List<PlanConfigsDB>     mList;
    private ChantPlansAdapter       adapter;
    private BookDB mBook;

    /**
     * One Realm instance is shared by every instance of this fragment and by the static addPlan,
     * so onViewCreated closes any earlier one before opening a new one.
     */
    private static Realm realm;
    private String mFileName;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (realm != null) {
            realm.close();
        }
        realm = Realm.getInstance(new RealmConfiguration.Builder(getActivity()).name("guoxue.realm").build());
        initView();
    }

    // 获取可以显示的Item
    private int getItem(){
        // Measures the list and returns how many 120 dp rows fit in half its height.
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        mRecyclerView.measure(-1,0);
        int listHeight = mRecyclerView.getMeasuredHeight();
        int itemHeight = dip2px(getContext(),120);
        Test.log("居中功能","Item高度："+itemHeight+",listHeight = "+listHeight);
        // The divisions are done on ints, so a 720 px list with 240 px rows gives 720/240/2 = 1.
        return Math.round(listHeight/itemHeight/2);
    }

    // 如果db是空的，从本地加载
    private List<PlanConfigsDB> sort(List<PlanConfigsDB> t) {
        // Returns the book's stored plan configs when the given list is null or empty. With no
        // book the argument is returned as is, so sort(null) then yields null.
        return mBook != null ? (t == null || t.size() <= 0 ? mBook.getPlanConfigs() : t) :t;
    }
    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5
     * = 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inserts or replaces a SaveBookAndPlanModel in one transaction through the static realm, so
     * it needs a fragment instance to have run onViewCreated first.
     */
    public static void addPlan(String bookId,String planId)
    {
        realm.beginTransaction();
        SaveBookAndPlanModel saveBookAndPlanModel = new SaveBookAndPlanModel(bookId,planId);
        realm.copyToRealmOrUpdate(saveBookAndPlanModel);

        realm.commitTransaction();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_chant_plan;
    }

    @Override
    public void onAttach(Context activity) {
         // The cast throws unless the host is a ChantWorksActivity; the book is read here so
         // initView can use it once the view exists.
         mBook = ((ChantWorksActivity)activity).getBook();
        mFileName = ((ChantWorksActivity)activity).getBookFileName();
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // Every return to the foreground starts a refresh, which asks the server only if no
        // request is pending.
        mRefreshLayout.beginRefreshing();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending request keeps its observer from touching views after the fragment
        // is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initView(){
        mRecyclerView.setCloseScorll(false);
        mList = sort(null);

        // Without a book no adapter or refresh delegate is set, so nothing is shown or requested.
        if (mBook== null) return;
        // The book id is formatted to text and parsed back to an int, which throws
        // NumberFormatException if it is not numeric.
        adapter = new ChantPlansAdapter(getActivity(), mList, Integer.parseInt(String.format("%s",mBook.getBookId()))
        ,GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(mBook.getPicIcon())));
        // The load callback is left empty; centering is done in bindData through x().
        adapter.setListener(new ChantPlansAdapter.ChantPlanLoadSuccessListener() {
            @Override
            public void planLoadSuccess(int CenterItemPos) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new MyItemAnimator());

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        mRefreshLayout.setDelegate(mDelegate);
        mRefreshLayout.setIsShowLoadingMoreView(true);

        mRefreshLayout.beginRefreshing();
    }

    private void updatedate()
    {
    }
    /**
     *  滚动列表，使居中的计划项显示在中间
     */
    private void x(){
        // Resets to the top, then scrolls to the center item plus a 100 dp header: with itemHeight
        // 200, center item 3 and getC() 300, cenItemY = 600 - 300 - 100 = 200.
        mRecyclerView.scrollTop();
        int cen = mRecyclerView.getC();
        int itemHeight =  adapter.getItemHeight();
        int Head = Util.dip2px(getContext(),100);
        int c    = adapter.getCenterItem();
        int cenItemY =  itemHeight*c-cen-itemHeight/2;
        // No scroll happens when getC() is at least itemHeight*c, which is 600 in that example.
        if ((mRecyclerView.getC() < itemHeight*c))
            mRecyclerView.scroll(cenItemY+Head,0);
    }

    /**
     * 刷新
     */
    BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            // A pull while a request is pending starts nothing new; the observer clears
            // mSubscription on both success and error.
            if (mSubscription == null) {
                // The user id comes from shared preferences with an empty default. The call runs
                // on the io scheduler and delivers on the main thread, where the observer touches
                // views.
                mSubscription = APIService.createChantService(getActivity())
                        .getPlans(""+mBook.getBookId(), SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid,"").toString())

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(_getObserver());
            }
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false means paging never starts.
            return false;
        }
    };

    /**
     * 回调
     */
    private Observer<HttpResult<List<StageModel>>> _getObserver() {
        return new Action0<HttpResult<List<StageModel>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.endRefreshing();
                mSubscription = null;
                T.showShort(mContext, e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void call(HttpResult<List<StageModel>> result) {
                mRefreshLayout.endRefreshing();

                // Only STATUS_OK replies reach bindData; any other code shows the server message
                // and leaves Realm unchanged.
                if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    bindData(result.getData());
                } else {
                    T.showShort(mContext, result.getMessage());
                }
                // 注销
                mSubscription = null;
            }
        };
    }
    private Subscription mSubscription;

    private void bindData(List<StageModel> list)
    {

        // The static instance may be null here, so a new one is opened on the same file.
        if(realm == null)
        {
            realm = Realm.getInstance(new RealmConfiguration.Builder(getContext()).name("guoxue.realm").build());
        }

        // All updates run in one transaction. A stage with no stored row for its planId and this
        // book is skipped, so only existing plans change.
        realm.beginTransaction();
        for (int j = 0; j < list.size(); j++) {
                PlanConfigsDB planConfigDBs = realm.where(PlanConfigsDB.class)
                        .equalTo("planId", Integer.parseInt(list.get(j).planId))
                        .equalTo("bookId", mBook.getBookId())
                        .findFirst();
            if (planConfigDBs != null) {
                    planConfigDBs.setCurrentSentence(list.get(j).currentSentence);
                    planConfigDBs.setCurrentReadRound(list.get(j).currentReadRound);
                    planConfigDBs.setCurrentReadCount(list.get(j).currentReadCount);
                    planConfigDBs.setNumberofdefeats(list.get(j).Numberofdefeats);
                    planConfigDBs.setPlanTitle(list.get(j).planTitle);
                    planConfigDBs.setUnlock(list.get(j).unlock);
                    planConfigDBs.setReading(list.get(j).reading);
                    planConfigDBs.setNextRound(list.get(j).nextRound);
                    planConfigDBs.setPlanReadCount(list.get(j).planReadCount);
            }
        }
        realm.commitTransaction();

        // The book is queried again so mBook and the list taken from it reflect the committed
        // progress.
        mBook = realm.where(BookDB.class).equalTo("bookId", mBook.getBookId()).findFirst();
        mList = sort(null);
        adapter.Refresh( new ChantPlansAdapter.OnSuccess() {
            @Override
            public void onSuccess() {
                x();
                mRefreshLayout.endLoadingMore();
            }
        });
    }
}
