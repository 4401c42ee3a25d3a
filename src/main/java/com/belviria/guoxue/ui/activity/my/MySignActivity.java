/*
 * Edits the user's signature. The screen can be opened with or without a current signature and
 * shows it in the text field, which is kept to at most 30 characters. Save sends the text for the
 * stored uid, shows the reply message and closes the screen. Cancel empties the field, and back
 * closes without sending.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

/**
 * 修改签名
 */
public class MySignActivity extends BaseActivity {
    @Bind(R.id.qian_ming)
    EditText qian_ming;
    /**
     * Signature passed in by the caller; null when the no-argument starter was used.
     */
    String sign;

    public static void startMySignActivity(Activity activity, String sign) {
        Intent intent = new Intent(activity, MySignActivity.class);
        intent.putExtra("sign", sign);
        ActivityCompat.startActivity(activity, intent, null);
    }
    public static void startMySignActivity(Activity activity) {
        Intent intent = new Intent(activity, MySignActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        sign = getIntent().getStringExtra("sign");
        qian_ming.setText(sign);
        qian_ming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sign = qian_ming.getText() + "";
                // Text over 30 characters is cut to its first 30, so a pasted 35-character string
                // keeps characters 0 to 29. Setting the text fires this watcher again, but the
                // second pass sees 30 characters and does nothing.
                if (sign.length() > 30) {
                    qian_ming.setText(sign.substring(0, 30));
                    widget.T.showShort(context, "签名长度不能超过30");
                }
            }
        });
    }

    @OnClick({R.id.save, R.id.my_back, R.id.cancel})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                qianMing();
                break;
            case R.id.my_back:
                finish();
                break;
            case R.id.cancel:
                // Only clears the field; nothing is sent and the screen stays open.
                qian_ming.setText("");
                break;
        }
    }

    public void qianMing() {
        // Sends the field's current text as it stands, so an empty field is sent as an empty
        // signature.
        APIService.createMyService(this).gaiSign(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), qian_ming.getText() + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult>(context) {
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
                widget.T.showShort(MySignActivity.this, httpResult.getMessage());
                // Closes once any reply is delivered; the reply's content is not checked first.
                finish();
            }
        });
    }
}
