/*
 * Takes a new phone number while carrying the current one from the extras, then asks the server to
 * send a verification code. On success it opens RegisterTwoStepActivity with both numbers and the
 * "jieChu" marker. When that screen returns data under request 100, this screen passes result 100
 * with a "bindTel" extra back to its own caller and closes.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.UserModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.InputValidateUtils;
import widget.T;

public class JieChuTwoActivity extends BaseActivity {

    /**
     * Holds the current number from the "phone" extra, read in onCreate; the EditText holds the
     * new number the user types.
     */
    String tel;
    @Bind(R.id.yuan_phone)
    EditText mEditPhone;

    public static void startJieChuTwoActivity(Context context,String phone) {
        Intent intent = new Intent();
        intent.setClass(context, JieChuTwoActivity.class);
        intent.putExtra("phone", phone);
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException; the request code is 100.
        ActivityCompat.startActivityForResult((Activity) context, intent, 100, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_chu_two);
        tel = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.next, R.id.cancel})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                register();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }


    /**
     * 点击下一步校验手机号并发送验证码
     */

    private void register() {


          // Only a number that passes isMobileNO sends the SMS request; any other input shows the
          // prompt.
          if (!InputValidateUtils.isMobileNO(mEditPhone.getText() + "")) {
            T.showShort(this, R.string.input_mobile_number);

        } else {
            registerSendSMS();
        }
    }

    /**
     * 发送验证码，成功后前往下一步
     */
    private void registerSendSMS() {
        String phone = mEditPhone.getText() + "";
        // The typed number is sent with 103. On success the next step gets the original tel first
        // and the new number second.
        APIService.createUserService(this).sendAfterLogin(phone, 103)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<UserModel>>(context) {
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
                    public void onNext(HttpResult<UserModel> httpResult) {
                        super.onNext(httpResult);
                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            RegisterTwoStepActivity.startRegisterTwoStepActivity(JieChuTwoActivity.this, tel, mEditPhone.getText() + "","jieChu");
                        } else if (httpResult.getCode().equals(APIs.StatusCode.STATUS_EXITS)) {
                            T.showShort(JieChuTwoActivity.this, httpResult.getMessage());
                        } else {
                            T.showShort(JieChuTwoActivity.this, httpResult.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data from any child under request 100 closes this screen with result 100 and bindTel,
        // whatever the child's resultCode was.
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
