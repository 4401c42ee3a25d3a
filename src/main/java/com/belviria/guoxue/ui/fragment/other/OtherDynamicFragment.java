/*
 * Shows another user's follower and following counts, plus shortcut rows to the pack, gold,
 * following, fans and blacklist screens. onViewCreated starts the count request through initView.
 * getMyCount keeps the Subscription and will not start another request while that one is still
 * subscribed. onDestroyView cancels it before the view is torn down. Taps arrive through the
 * generated binder and are sent on by view id in myClick.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.DynamicBean;
import com.belviria.guoxue.ui.activity.my.AttentedActivity;
import com.belviria.guoxue.ui.activity.my.BlackActivity;
import com.belviria.guoxue.ui.activity.my.FansActivity;
import com.belviria.guoxue.ui.activity.my.MyGoldActivity;
import com.belviria.guoxue.ui.activity.my.MyPackActivity;
import com.belviria.guoxue.ui.activity.other.OtherActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherDynamicFragment extends BaseFragment {
    @Bind(R.id.dynamic_my_pack)
    RelativeLayout myPack;
    @Bind(R.id.dynamic_my_gold)
    RelativeLayout myGold;
    @Bind(R.id.attented)
    RelativeLayout attented;
    @Bind(R.id.fans)
    RelativeLayout fans;
    @Bind(R.id.black)
    RelativeLayout black;
    @Bind(R.id.fens)
    TextView fens;
    @Bind(R.id.follow)
    TextView follow;
    /**
     * Also acts as a guard against a second request: a non-null subscription that is still
     * subscribed means a count request is running.
     */
    Subscription getMyCount;

    @Override
    protected int getFragmentLayout() {
        return R.layout.other_dynamic_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before super.onDestroyView, so its onNext cannot run
        // after the view is gone.
        if (getMyCount != null && !getMyCount.isUnsubscribed()) {
            getMyCount.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView() {
        getMyCount();

    }

    @OnClick({R.id.dynamic_my_pack, R.id.dynamic_my_gold, R.id.attented, R.id.fans, R.id.black})
    public void myClick(View v) {
        // Only the following and fans screens receive OtherActivity.otherId; the pack, gold and
        // blacklist screens are opened without a user id.
        switch (v.getId()) {
            case R.id.dynamic_my_pack:
                MyPackActivity.startMyPackActivity(getActivity());
                break;
            case R.id.dynamic_my_gold:
                MyGoldActivity.startMyGoldActivity(getActivity());
                break;
            case R.id.attented:
                AttentedActivity.startAttentedActivity(getActivity(), OtherActivity.otherId);
                break;
            case R.id.fans:
                FansActivity.startFansActivity(getActivity(), OtherActivity.otherId);
                break;
            case R.id.black:
                BlackActivity.startBlackActivity(getActivity());
                break;
        }
    }

    /**
     * RxJava's subscribe wraps the subscriber so that it unsubscribes after onCompleted or
     * onError. A finished request therefore passes the isUnsubscribed check and allows a new one,
     * while a running one blocks it.
     */
    public void getMyCount() {
        if (getMyCount == null || getMyCount.isUnsubscribed()) {
            getMyCount = APIService.createMyService(getActivity()).getMyCount(OtherActivity.otherId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<DynamicBean>>(getActivity()) {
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
                        public void onNext(HttpResult<DynamicBean> dynamicBeanHttpResult) {
                            super.onNext(dynamicBeanHttpResult);
                            // Counts are written only for STATUS_OK; the "" + prefix makes setText
                            // take a String whatever type the getters return.
                            if (dynamicBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                fens.setText("" + dynamicBeanHttpResult.getData().getFens());
                                follow.setText("" + dynamicBeanHttpResult.getData().getFollows());
                            }
                        }
                    });
        }
    }

}
