/*
 * Last step of password recovery. It shows the phone passed in, loads a head image for it and
 * submits a new password together with the code received earlier. initView reads the extras put in
 * by startForgetSecondStepActivity, and onCreate then fetches a friend list for that phone, using
 * the first entry's image and sex for the head view. A successful save, or any data returned under
 * request 100, closes this screen with result code 100 and a "bindTel" extra.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.SearchThirdBean;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ForgetSecondStepActivity extends BaseActivity {

    /**
     * startForgetSecondStepActivity and initView use the same constants as extra keys; a value
     * only arrives if both sides use the same one.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_HEAD = "head";
    private static final String KEY_CODE = "";
    @Bind(R.id.register_forget_image_head)
    ImageView mImageHead;
    @Bind(R.id.register_forget_text_phone)
    TextView mTextPhone;
    @Bind(R.id.register_forget_edit_password)
    EditText mEditPassword;

    private String mPhone = "";
    private String mHeadUrl = "";
    private String mCode = "";
    /**
     * Holds the first entry of the friend list once it arrives. It stays null if the list comes
     * back empty or the request does not succeed.
     */
    SearchThirdBean searchThirdBean;

    public static void startForgetSecondStepActivity(Activity activity
            , String phone, String url, String code) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_HEAD, url);
        intent.putExtra(KEY_CODE, code);
        intent.setClass(activity, ForgetSecondStepActivity.class);
        // Started for a result with request code 100; after a successful save the caller receives
        // result code 100 with a bindTel extra.
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_fourth);
        // initView must run first, because it copies the phone from the extras into mPhone;
        // otherwise the request would carry the field's initial value.
        initView();
        getOtherFriends("3",mPhone);
    }

    private void initView() {
        // getExtras() returns null when the intent has no extras, so this screen must be opened
        // through startForgetSecondStepActivity, which always adds them.
        mHeadUrl = getIntent().getExtras().getString(KEY_HEAD);
        mPhone = getIntent().getExtras().getString(KEY_PHONE);
        mCode = getIntent().getExtras().getString(KEY_CODE);
        mTextPhone.setText(mPhone);
    }

    @OnClick({R.id.register_btn_back,
            R.id.register_forget_button_save
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_back:
                finish();
                break;
            case R.id.register_forget_button_save:
                save();
                break;
        }
    }

    /**
     * 提交新密码
     */
    private void save() {

        // Length is counted in characters and both limits are inclusive, so 6 to 16 pass. A
        // 5-character entry gets the too-short message and a 17-character entry gets the too-long
        // one.
        if (TextUtils.isEmpty(mEditPassword.getText())) {
            T.showShort(ForgetSecondStepActivity.this, R.string.input_password);
        } else if (mEditPassword.getText().length() < 6) {
            T.showShort(ForgetSecondStepActivity.this, R.string.error_passworld_esay);
        } else if (mEditPassword.getText().length() > 16) {
            T.showShort(ForgetSecondStepActivity.this, R.string.error_passworld_long);
        } else {
            // Sends the phone and code taken from the extras together with the new password.
            APIService.createUserService(this).modifyPassword(mPhone, mCode, mEditPassword.getText() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult>(context) {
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
                        public void onNext(HttpResult httpResult) {
                            super.onNext(httpResult);
                            // The server message is shown for every response, success included,
                            // before the code is checked.
                            T.showShort(ForgetSecondStepActivity.this, httpResult.getMessage());
                            if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {

                                Intent intent = new Intent();
                                intent.putExtra("bindTel", "bindTel");
                                setResult(100, intent);
                                finish();

                            }
                        }
                    });
        }

    }

    //获取好友列表
    public void getOtherFriends(String type, String otherId) {
        APIService.createMyService(this).getOtherFriends(otherId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<SearchThirdBean>>>(context) {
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
                    public void onNext(HttpResult<List<SearchThirdBean>> httpResult) {
                        super.onNext(httpResult);
                        // A non-OK code or an empty list leaves the head view and searchThirdBean
                        // unchanged.
                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {

                            if (httpResult.getData() == null || httpResult.getData().size() == 0) {
                            } else {


                                searchThirdBean = httpResult.getData().get(0);
                                // Glide crops the image to a circle and shows a placeholder while
                                // it loads. The placeholder is pic_wdzy_tx_nv when the first
                                // entry's sex reads "2" and pic_wdzy_tx_nan otherwise; the
                                // comparison is done on strings, so it works whatever type getSex
                                // returns.
                                Glide.with(ForgetSecondStepActivity.this)
                                        .load(httpResult.getData().get(0).getUserImg())
                                        .transform(new GlideCircleTransform(ForgetSecondStepActivity.this))
                                        .crossFade()
                                        .placeholder("2".equals("" + httpResult.getData().get(0).getSex()) ? R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                                        .into(mImageHead);


                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child screen that returns data under request 100 closes this one too and passes
        // result 100 upward; the child's resultCode is not checked.
        if (data != null) {

            switch (requestCode) {
                case 100:
                    Intent intent = new Intent();
                    intent.putExtra("bindTel", "bindTel");
                    setResult(100, intent);
                    finish();
                    break;
            }
        }
    }
}
