/*
 * Shows a master-work ranking as a pull-to-refresh grid with a row of filter buttons, and loads
 * rankings from the master service. On view creation it builds a loading toast, the list-backed
 * adapter and the grid, and sizes the filter rows. Subclasses then call loadDataTotal or
 * loadDataLocat with a type code. Each request shows the toast, refills the shared list in place
 * and notifies the adapter on the main thread. Requests are kept in a CompositeSubscription that
 * is cleared with the view. The subclasses override onClick to map the four filter buttons to a
 * label and a type code.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.RankAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MasterRankModel;
import com.belviria.guoxue.ui.activity.my.SelectDistrictActivity;
import com.belviria.guoxue.utils.Test;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.ViewUtils;

import widget.SharedPreferencesUtils;
import widget.view.CustomDialog;

/**
 * 大师作品排行榜父类
 *
 */

public abstract class MasterWorkRankFragment extends BaseFragment{
	/**
	 * These fields are filled by the generated binder and are only usable between bind and unbind.
	 */
	@Bind(R.id.refresh) BGARefreshLayout mRefreshLayout;
	@Bind(R.id.recycler) RecyclerView mRecyclerView;
	@Bind(R.id.layout_master_filter_linear_top) LinearLayout mLinearTop;
	@Bind(R.id.layout_master_filter_image_expand) ImageView mImageExpand;
	@Bind(R.id.layout_master_filter_linear_container) LinearLayout mLinearContainer;
	@Bind(R.id.layout_master_filter_linear_bottom) LinearLayout mLinearBottom;
	@Bind(R.id.quanguorenqiImg) ImageView quanguorenqu;
	@Bind(R.id.quanguoshiliImg) ImageView quanguoshili;
	@Bind(R.id.bendirenqi) ImageView bendirenqi;
	@Bind(R.id.bendishiliImg) ImageView bendishili;

	private boolean expand = false;
	/** The rank requests in flight; they are dropped with the view, so no reply reaches a detached fragment. */
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * The adapter is built over this same list instance, so the loaders clear and refill it in
	 * place; assigning a new list would leave the adapter showing the old one.
	 */
	List<MasterRankModel> mList;
	RankAdapter mAdapter;
	/**
	 * A single toast is reused by every load: it is shown when a request subscribes and hidden on
	 * result, error or (for national loads) unsubscribe.
	 */
	private SuperActivityToast toast;
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_master_work_rank;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The toast must exist before initView returns, because subclasses call the load methods
		// straight after super.onViewCreated and doOnSubscribe shows it.
		toast = new SuperActivityToast(getActivity(), 3);
		toast.setText("数据加载中...");
		toast.setDuration(3500);
		toast.setTextColor(Color.WHITE );
		toast.setGravity(0x11);
		toast.setTouchToDismiss(true);
		initView();
	}
	/**
	 * Applies the reply only on the OK status; any other code leaves the current list and grid
	 * untouched. The subscription is not added to the composite.
	 */
	private void getData(String type){
		APIService.createMasterService(getContext())
				.getTotalRank(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid,"").toString(),type)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Action0<HttpResult<List<MasterRankModel>>>() {
			@Override
			public void call(HttpResult<List<MasterRankModel>> listHttpResult) {
				if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
					mList.clear();
					mList.addAll(listHttpResult.getData());
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	public void initView(){
		mList = new ArrayList<>();
		mAdapter = new RankAdapter(mContext,mList);
		int width = getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams params ;
		// Example: with a 1080 px wide screen and the 52dp margin coming to 156 px, each filter
		// row is (1080 - 156) / 5 = 184 px tall.
		int margin = ViewUtils.dp2px(getActivity(),52);
		final GridLayoutManager manager = new GridLayoutManager(mContext,6);
		mRecyclerView.addItemDecoration(new SpaceItemDecoration());
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		// On the 6-column grid, position 0 fills the whole row, positions 1 to 4 take half a row
		// each (two per row), and every later position takes a third. Position 7, for example,
		// spans 2.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int spanSize;
				switch (position){
					case 0:
						spanSize = 6;
						break;
					case 1:
					case 2:
					case 3:
					case 4:
						spanSize  = 3;
						break;
					default:
						spanSize = 2;
						break;
				}
				return spanSize;
			}
		});
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,((width-margin)/5));
		mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
		mRefreshLayout.setDelegate(mDelegate);
		// The same params object sizes both filter rows, so they always get the same height.
		mLinearTop.setLayoutParams(params);
		mLinearBottom.setLayoutParams(params);
	}
	/**
	 * The base switch only handles expand and fold. The four filter ids fall through here and are
	 * acted on by subclass overrides, which call this first.
	 */
	@OnClick({R.id.layout_master_filter_image_expand,R.id.layout_master_filter_frame_fold,R.id.quanguorenqi,R.id.quanguoshili,R.id.bendirenqi,R.id.bendishili})
	void onClick(View v){
		switch (v.getId()){
			case R.id.layout_master_filter_image_expand:
				if (!expand){
					toggle();
				}
				break;
			case R.id.layout_master_filter_frame_fold:
				toggle();
				break;
		}
	}
	private void toggle(){
	}
	/**
	 * A pull or load-more gesture is closed as soon as it starts and issues no request; returning
	 * true tells the layout that load-more was accepted.
	 */
	private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
		// 下拉刷新
		@Override
		public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
			mRefreshLayout.endRefreshing();
		}
		@Override
		public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
			mRefreshLayout.endLoadingMore();
			return true;
		}
	};
	/**
	 * The uid is read from shared preferences with an empty-string default. Because observeOn
	 * comes first, the error and result callbacks run on the main thread and may touch the list,
	 * the adapter and the toast.
	 */
	public void loadDataTotal(String type){
		subscriptions.add(APIService.createMasterService(getActivity())
				.getTotalRank(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid,"").toString(),type)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						toast.show();
					}
				})
				.doOnUnsubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						toast.dismiss();
					}
				})
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Test.e("全国榜单",throwable.getMessage());
						// The error text is set and the toast dismissed, then the loading text is
						// restored so the next load shows the right message.
						toast.setText("数据加载错误");
						toast.dismiss();
						toast.setText("数据加载中...");
					}
				})
				.subscribe(new Action0<HttpResult<List<MasterRankModel>>>() {
			@Override
			public void call(HttpResult<List<MasterRankModel>> listHttpResult) {
				toast.dismiss();
				String code = listHttpResult.getCode();
				// The list is cleared before the code is checked, so a 402 or 400 reply leaves the
				// grid empty and shows the server message instead. Any other code, OK included,
				// adds the data when it is present.
				mList.clear();
				if (code.equals(APIs.StatusCode.STATUS_ERRPR402) || code.equals(APIs.StatusCode.STATUS_ERRPR400)){
					widget.T.showLong(getActivity(),listHttpResult.getMessage());
				}else {
					if (listHttpResult.getData() != null){
						mList.addAll(listHttpResult.getData());
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		}));
	}
	/**
	 * Kept as a field so onResume can close the dialog when the user comes back from district
	 * selection.
	 */
	CustomDialog customDialog = null;


	/**
	 * Same flow as loadDataTotal against the local ranking, but the status codes are handled
	 * separately and the toast is not dismissed on unsubscribe.
	 */
	public void loadDataLocat(String type){
		subscriptions.add(APIService.createMasterService(getActivity())
				.getLocatRank(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid,"").toString(),type)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						toast.show();
					}
				})
				.doOnUnsubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
					}
				})
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Test.e("全国榜单",throwable.getMessage());
						toast.setText("数据加载错误");
						toast.dismiss();
						toast.setText("数据加载中...");
					}
				})
				.subscribe(new Action0<HttpResult<List<MasterRankModel>>>() {
			@Override
			public void call(HttpResult<List<MasterRankModel>> listHttpResult) {
				toast.dismiss();
				String code = listHttpResult.getCode();
				mList.clear();
				// A 402 means no district is bound: the dialog's negative button opens district
				// selection and its positive button just closes the dialog.
				if (code.equals(APIs.StatusCode.STATUS_ERRPR402)){//未绑定地区
					customDialog = new CustomDialog.Builder(getActivity())
								.setMessage("未绑定地区，请前往绑定")
								.setNegativeButton("", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										SelectDistrictActivity.startSelectDistrictActivity(getActivity());
									}
								})
								.setPositiveButton("", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.create();
					customDialog.show();
				}else if (code.equals(APIs.StatusCode.STATUS_OK)){
					if (listHttpResult.getData()!=null){
						mList.addAll(listHttpResult.getData());
					}
				}else if (code.equals(APIs.StatusCode.STATUS_ERRPR400)){
					widget.T.showLong(getActivity(),listHttpResult.getMessage());
				}
				// The adapter is notified on every code, so the empty list from an unhandled code
				// is shown as an empty grid.
				mAdapter.notifyDataSetChanged();
			}
		}));
	}

	@Override
	public void onDestroyView() {
		// clear unsubscribes every pending request but keeps the composite usable, so loads
		// started after the view is recreated are still tracked.
		subscriptions.clear();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// On return to the fragment, for example from district selection, a dialog still open from
		// an earlier 402 reply is closed.
		if ((customDialog!=null) &&  customDialog.isShowing()){
			customDialog.dismiss();
		}
		super.onResume();
	}

}
