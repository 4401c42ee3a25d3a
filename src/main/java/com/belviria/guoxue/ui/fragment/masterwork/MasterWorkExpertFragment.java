/*
 * Shows a three-column grid of featured book covers from the server, topped by a search box that
 * opens a separate search screen instead of taking input. onViewCreated calls initView, which
 * wires the box and builds an adapter over tmp. It then attaches the grid and calls getBookList.
 * getBookList cancels any request still running, fetches the list for the stored uid, and on an OK
 * status refills tmp in place and notifies the adapter. The refresh delegate reruns getBookList,
 * and onDestroyView cancels the pending request. Tapping a cover opens the details screen for that
 * book.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.masterwork.MaterWorkSearchActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * <p/>
 * 编辑精选
 */
public class MasterWorkExpertFragment extends BaseFragment {
    @Bind(R.id.master_work_expert_edit_search)
    EditText mEditText;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<GoodBookModel> mAdapter;
    private List<GoodBookModel> mList;
    /**
     * The list the adapter renders. Responses clear and refill it in place, so it must stay the
     * same object the adapter was built with.
     */
    private List<GoodBookModel> tmp = new ArrayList<>();
    Subscription search = null;
    /**
     * The in-flight list request, kept so a newer request or view teardown can cancel it.
     */
    private Subscription bookList = null;
    /**
     * Starting a refresh reruns getBookList. The load-more callback does no loading and returns
     * false.
     */
    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getBookList();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            return false;
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_master_work_expert;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // Cancelling first stops a late response from refilling tmp and notifying the adapter
        // after the view is gone.
        if (bookList != null && !bookList.isUnsubscribed())
            bookList.unsubscribe();
        super.onDestroyView();
    }


    private void initView() {
        // Not focusable, so a tap neither focuses the box nor starts editing. The click listener
        // opens the search activity instead.
        mEditText.setFocusable(false);
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterWorkSearchActivity.startMaterWorkSearchActivity(getContext());
            }
        });
        // Reuses the level item layout, so each cell shows only item_level_image.
        mAdapter = new CommonRecyclerAdapter<GoodBookModel>(tmp, getActivity(), R.layout.item_level) {
            @Override
            public void convert(RecyclerViewHolder holder, final GoodBookModel goodBookModel, int position) {
                // Books whose photo1 is null or empty skip the image load. Otherwise the URL is
                // built from photo1 by GetAccessKey.HttpGetImgURL.main.
                if (goodBookModel.getPhoto1() != null && !goodBookModel.getPhoto1().isEmpty())
                    holder.setGlideRoundTransForm(R.id.item_level_image, GetAccessKey.HttpGetImgURL.main(goodBookModel.getPhoto1()));
                // The listener captures this bind's goodBookModel, so the click opens that book
                // whatever the position argument.
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // Chapter ids become strings by concatenation, e.g. 12 gives "12". The
                        // whole model is passed along too.
                        MasterDetailsActivity.startMasterDetailsActivity(MasterWorkExpertFragment.this.getContext(), goodBookModel.getBeginChapterId() + "", goodBookModel.getEndChapterId() + "", goodBookModel.getBookName(),goodBookModel);
                    }
                });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Loads on every view creation, including when the view is recreated after onDestroyView.
        getBookList();
    }

    private void getBookList() {
        // Cancelling the older request stops two overlapping responses from both refilling tmp in
        // arbitrary order.
        if (bookList != null && !bookList.isUnsubscribed())
            bookList.unsubscribe();
        // subscribeOn applies wherever it sits in the chain, so the request still runs on io and
        // callbacks arrive on the main thread.
        bookList = APIService.createMasterService(getActivity()).getGoodBookList(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid, "").toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<HttpResult<List<GoodBookModel>>>(getActivity()) {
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
            public void onNext(HttpResult<List<GoodBookModel>> listHttpResult) {
                super.onNext(listHttpResult);
                // A non-OK code leaves the grid unchanged and shows the server message as a long
                // toast.
                if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    tmp.clear();
                    tmp.addAll(listHttpResult.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showLong(MasterWorkExpertFragment.this.getActivity(), listHttpResult.getMessage());
                }
            }
        });
    }


    private void search(String text) {
        if (search != null && !search.isUnsubscribed())
            search.unsubscribe();
        search = APIService.createMasterService(getActivity()).getGoodBookListSearch(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(), text)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Action0<HttpResult<List<GoodBookModel>>>() {
                    @Override
                    public void call(HttpResult<List<GoodBookModel>> listHttpResult) {
                        tmp.clear();
                        tmp.addAll(listHttpResult.getData());
                        mAdapter.notifyDataSetChanged();
                        ModelUtils.saveGoodModel(MasterWorkExpertFragment.this.getActivity(),listHttpResult.getData());
                    }
                });
    }

}
