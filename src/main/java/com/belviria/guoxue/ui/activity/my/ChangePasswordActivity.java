/*
 * Lets the signed-in user change their password. A click on the over view reads both fields. A new
 * password shorter than six characters is rejected locally with a toast; otherwise changePass
 * sends the stored uid with the old and new passwords. The request runs on the io scheduler and
 * its result arrives on the main thread. my_back closes the screen, and forget opens the
 * forgotten-password flow.
 */
package com.belviria.guoxue.ui.activity.my;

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
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.ui.activity.register.ForgetFirstActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.old_password)
    EditText old_password;
    @Bind(R.id.new_password)
    EditText new_password;

    /**
     * The context is cast to Activity, so a caller that passes another kind of Context gets a
     * ClassCastException.
     */
    public static void startChangePasswordActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePasswordActivity.class);
        ActivityCompat.startActivity((Activity) context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

    @OnClick({R.id.over, R.id.my_back, R.id.forget})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.over:
                // Prefixing "" turns the Editable into a String. Only the new password's length is
                // checked: "12345" has length 5 and only shows the toast, while the old password
                // may be empty.
                String p = "" + new_password.getText();
                if (p.length() < 6) {
                    T.showShort(this, "密码不能小于6位");
                } else changePass("" + old_password.getText(), "" + new_password.getText());
                break;
            case R.id.my_back:
                finish();
                break;
            case R.id.forget:
                ForgetFirstActivity.startForgetFirstActivity(this);
                break;
        }
    }

    public void changePass(String oldpwd, String newpwd) {
        // The uid comes from shared preferences and is "" when none is stored. The old and new
        // strings are sent exactly as typed.
        APIService.createMyService(this).changePass(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), oldpwd, newpwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<String>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<String> result) {
                // Whatever code the result carries, its message is shown and the activity closes;
                // there is no branch on success.
                super.onNext(result);
                T.showShort(ChangePasswordActivity.this, result.getMessage());
                ChangePasswordActivity.this.finish();
            }
        });
    }
}
