/*
 * Shows another user's basic profile: nickname, gender, signature and location. Each onResume
 * starts a request for OtherActivity.otherId and keeps the Subscription. onPause unsubscribes and
 * clears it, so a response that arrives after pausing is not delivered to the views. onNext fills
 * the text views on the main thread.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.ui.activity.other.OtherActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherDataFragment extends BaseFragment {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.gender)
    TextView gender;
    @Bind(R.id.qian_ming)
    TextView qianMing;
    @Bind(R.id.city)
    TextView city;
    PopupWindow pop;
    View popView;
    /**
     * Lets onPause cancel the pending profile request; null whenever no request has been started
     * since the last pause.
     */
    private Subscription basicInfoSubscription;

    @Override
    protected int getFragmentLayout() {
        return R.layout.other_data_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        getBasicInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause with no request pending; after unsubscribing, the field is
        // cleared so the next onResume starts from a clean state.
        if (basicInfoSubscription != null) {
            basicInfoSubscription.unsubscribe();
            basicInfoSubscription = null;
        }
    }

    private void getBasicInfo() {
        // 获取别人的用戶信息
        basicInfoSubscription = APIService.createMyService(getActivity()).getBasicInfo(OtherActivity.otherId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<BasicInfo>>(getActivity()) {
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
                    public void onNext(HttpResult<BasicInfo> result) {
                        super.onNext(result);
                        // A response with no data body returns early and leaves the views showing
                        // their earlier text.
                        if (result.getData() == null) {
                            return;
                        }
                        name.setText(result.getData().getNickName());
                        // A sex of "1" shows 男 (male) and any other value, null included, shows 女
                        // (female); calling equals on the literal means a null sex does not throw.
                        gender.setText("1".equals(result.getData().getSex()) ? "男" : "女");
                        qianMing.setText(result.getData().getPersonSignature());
                        // Province, city and county are joined with no separator; a null district
                        // leaves the city view as it was.
                        if (result.getData().getDistrict() != null) {
                            city.setText(result.getData().getDistrict().getProvince() + result.getData().getDistrict().getCity() + result.getData().getDistrict().getCounty());

                        }

                    }
                });

    }
}
