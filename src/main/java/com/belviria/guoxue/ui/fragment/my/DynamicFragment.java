/*
 * Shows the user's dynamic page: five rows open the pack, gold, followed, fans and blocked
 * screens, and three counters show fans, follows and blocked users. Each time the fragment
 * resumes, it requests the counts for the stored uid on an IO thread and writes them into the
 * counters on the main thread; onPause cancels that request. getMyCount and onPause share one
 * Subscription field, and its null-or-unsubscribed check allows at most one count request to run
 * at a time.
 */
package com.belviria.guoxue.ui.fragment.my;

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
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.DynamicBean;
import com.belviria.guoxue.ui.activity.my.AttentedActivity;
import com.belviria.guoxue.ui.activity.my.BlackActivity;
import com.belviria.guoxue.ui.activity.my.FansActivity;
import com.belviria.guoxue.ui.activity.my.MyGoldActivity;
import com.belviria.guoxue.ui.activity.my.MyPackActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment {
    @Override
    protected int getFragmentLayout() {
        return R.layout.dynamic_fragment;
    }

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

    @Bind(R.id.black_num)
    TextView black_num;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the counters after the user returns from the
        // followed, fans or blocked screens.
        getMyCount();
    }

    @Override
    public void onPause() {
        // Unsubscribing keeps onNext from writing to the counters while the fragment is paused,
        // and it marks the subscription unsubscribed so the next onResume may start a fresh
        // request.
        if (getMyCount != null) {
            getMyCount.unsubscribe();
        }
        super.onPause();
    }

    @OnClick({R.id.dynamic_my_pack, R.id.dynamic_my_gold, R.id.attented, R.id.fans, R.id.black})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.dynamic_my_pack:
                MyPackActivity.startMyPackActivity(getActivity());
                break;
            case R.id.dynamic_my_gold:
                MyGoldActivity.startMyGoldActivity(getActivity());
                break;
            case R.id.attented:
                AttentedActivity.startAttentedActivity(getActivity(), SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString());
                break;
            case R.id.fans:
                FansActivity.startFansActivity(getActivity(), SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString());
                break;
            case R.id.black:
                BlackActivity.startBlackActivity(getActivity());
                break;
        }
    }

    Subscription getMyCount;

    public void getMyCount() {
        // While a request is still in flight the field stays subscribed, so repeated calls do
        // nothing until it completes or onPause cancels it.
        if (getMyCount == null || getMyCount.isUnsubscribed()) {
            // The call runs on an IO thread and its result is delivered on the main thread, where
            // the setText calls in onNext must run.
            getMyCount = APIService.createMyService(getActivity())
                    .getMyCount(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                    .subscribeOn(Schedulers.io())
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
                            // Only an OK status updates the counters; any other code leaves the
                            // previous numbers in place. Appending an empty string turns each
                            // count into text, so 12 is shown as "12".
                            if (dynamicBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                fens.setText(dynamicBeanHttpResult.getData().getFens() + "");
                                black_num.setText(dynamicBeanHttpResult.getData().getBlack() + "");
                                follow.setText(dynamicBeanHttpResult.getData().getFollows() + "");

                            }
                        }
                    });
        }
    }


}
