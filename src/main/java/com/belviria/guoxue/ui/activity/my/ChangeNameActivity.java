/*
 * Edits the user's nickname. The current value arrives in the nickname extra and is shown in
 * qian_ming. save sends the edited text with the stored uid to changeNickName, then closes the
 * screen once a reply arrives.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ChangeNameActivity extends BaseActivity {
    @Bind(R.id.qian_ming)
    EditText qian_ming;
    String name;

    /**
     * Without the extra, name is null in onCreate, and qian_ming is set from that null.
     */
    public static void startChangeNameActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangeNameActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Passes name under the nickname key that onCreate reads to prefill qian_ming.
     */
    public static void startChangeNameActivity(Activity activity, String name) {
        Intent intent = new Intent(activity, ChangeNameActivity.class);
        intent.putExtra("nickname", name);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        name = getIntent().getStringExtra("nickname");
        qian_ming.setText(name);
    }

    @OnClick({R.id.my_back, R.id.save})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.save:
                changename();
                break;
        }
    }

    public void changename() {
        // The uid is read from SharedPreferencesUtils at click time, and the Editable is turned
        // into a String by appending "".
        APIService.createMyService(this)
                .changeNickName(SharedPreferencesUtils.getParam(ChangeNameActivity.this, Constant.SP.uid, "").toString(),qian_ming.getText()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<HttpResult>(context){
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
                        // Any reply, OK or not, shows its message and finishes the screen. On
                        // error only BaseSubscriber's handling runs, and the screen stays open.
                        T.showShort(ChangeNameActivity.this, httpResult.getMessage());
                        finish();
                    }
                });
    }
}
