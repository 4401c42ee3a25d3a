/*
 * Wires three buttons: back closes the screen, send posts the feedback field's text, and logout
 * ends the session. Feedback is sent on an IO thread, and the server's message comes back as a
 * short toast on the main thread. Logout runs on the main thread. It wipes the stored login
 * fields, signs out of the chat client, and starts the login screen before broadcasting the exit
 * action.
 */
package com.belviria.guoxue.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.ui.activity.register.LoginActivity;
import com.hyphenate.chat.EMClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import widget.SharedPreferencesUtils;
import widget.T;

/**
 * 设置: feedback to the server, and logout.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.my_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time, so whatever the field holds then is sent, an empty
                // string included; the field is not cleared afterwards.
                feedBack(((EditText) findViewById(R.id.feedback)).getText().toString());
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /** Sends the feedback text and shows the server's reply. */
    private void feedBack(String content) {
        APIService.createMyService(this).feedBack(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(context) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        super.onNext(result);
                        // The toast shows getMessage whatever the result's status, so a success
                        // and a server-side error surface the same way.
                        T.showShort(SettingActivity.this, result.getMessage());
                    }
                });
    }

    /**
     * Clears the login that LoginActivity's auto-login reads, logs the chat client out, opens
     * LoginActivity and closes every other screen by BaseActivity's exit broadcast.
     */
    private void logout() {
        // Only these three keys are set to null; any other stored key, such as the uid, keeps its
        // value.
        for (String key : new String[]{Constant.SP.loginType, Constant.SP.phoneNum, Constant.SP.passWord}) {
            SharedPreferencesUtils.setParam(this, key, null);
        }
        // The true argument asks the chat SDK to unbind the push token as part of the logout.
        EMClient.getInstance().logout(true);
        // The login screen is started before the exit broadcast, so the app still has a screen
        // once the others close.
        startActivity(new Intent(this, LoginActivity.class));
        sendBroadcast(new Intent("com.example.app.exit"));
    }
}
