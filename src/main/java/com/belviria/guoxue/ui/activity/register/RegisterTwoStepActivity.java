/*
 * Second step of a phone-verification flow: it shows the target number, runs a 60-second resend
 * countdown, and submits the typed SMS code for one of several operations. Callers open it through
 * one of two static starters, which put the number, type, password, code and bindTel mode into the
 * intent. initView reads these back and starts the countdown. The next button chooses the
 * operation from bindTel, or from the type when bindTel is null. Each successful operation ends
 * with result 100 carrying bindTel and then finishes. Network calls run on the io scheduler and
 * report back on the main thread.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.UserModel;
import com.belviria.guoxue.ui.view.SMSDialogView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * 注册二步验证界面
 */
public class RegisterTwoStepActivity extends BaseActivity {
    /**
     * Countdown length in seconds. It is also the number of ticks taken and the first value shown.
     */
    private final int DELAY_TIME = 60;
    @Bind(R.id.register_text_bind_phone)
    TextView mTextPhone;
    @Bind(R.id.register_edit_code)
    EditText mEditCode;
    @Bind(R.id.register_linear_count)
    RelativeLayout mLinearConut;
    @Bind(R.id.register_text_seconds)
    TextView mTextTime;
    @Bind(R.id.register_text_notice)
    TextView mTextNotice;
    @Bind(R.id.pwd_hint)
    ImageView pwd_hint;
    /**
     * Mode set by the caller. A null value sends the code through next(), "jieChu" calls jiechu(),
     * and "bindTel" calls bindTel(). The value is put back into every result intent.
     */
    String bindTel;
    private String mPhone, mPassword, mHeadUrl, mCode;
    /**
     * Replaced in initView by the intent's type. next() handles 1 and 104. sendSMS() treats 1
     * differently from every other value.
     */
    private int mSMSType = 1;
    /**
     * Created once in initView. Its retry button resends the code and restarts the countdown.
     */
    private SMSDialogView mSMSDialog;

    /**
     * oldPhone and newPhone are set only by the phone-change starter and are null otherwise.
     */
    String oldPhone;
    String newPhone;
    /**
     * Starts this screen for a result with request code 100. code is the expected SMS code that
     * type 104 compares against locally.
     */
    public static void startRegisterTwoStepActivity(Activity activity, String phone, String pwd, int type, String headUrl, String code,String bindTel) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterTwoStepActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("pwd", pwd);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("code", code);
        intent.putExtra("bindTel",bindTel);
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    /**
     * Phone-change starter. The type is fixed at 103, and newPhone is also stored as phone, so
     * mPhone, the shown number and any resent SMS all target the new number.
     */
    public static void startRegisterTwoStepActivity(Activity activity, String oldPhone,String newPhone, String bindTel) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterTwoStepActivity.class);
        intent.putExtra("oldPhone", oldPhone);
        intent.putExtra("newPhone",newPhone);
        intent.putExtra("phone", newPhone);
        intent.putExtra("type", 103);
        intent.putExtra("bindTel",bindTel);
        ActivityCompat.startActivityForResult(activity,intent,100,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two_step);
        initView();
        // Keeps pwd_hint visible only while the code field is empty. Concatenating with "" turns
        // the Editable into a String for the comparison.
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals("" + mEditCode.getText())) {
                    pwd_hint.setVisibility(View.VISIBLE);
                } else {
                    pwd_hint.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        // The dialog is built before the extras are read, but its retry listener only runs later,
        // after mPhone and mSMSType are set.
        mSMSDialog = new SMSDialogView(this);
        mSMSDialog.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS();
                mSMSDialog.dismiss();
            }
        });
        // Relies on getExtras() being non-null, which both starters ensure by putting extras.
        mPhone = getIntent().getExtras().getString("phone");
        mPassword = getIntent().getExtras().getString("pwd");
        mSMSType = getIntent().getExtras().getInt("type");
        mTextPhone.setText(mPhone);
        mHeadUrl = getIntent().getExtras().getString("headUrl");
        mCode = getIntent().getExtras().getString("code");
        bindTel = getIntent().getStringExtra("bindTel");


        oldPhone = getIntent().getStringExtra("oldPhone");
        newPhone = getIntent().getStringExtra("newPhone");

        // newPhone replaces the shown number only in the phone-change flow, where it already
        // equals mPhone.
        if(!TextUtils.isEmpty(newPhone)){
            mTextPhone.setText(newPhone);
        }

        // The countdown starts as soon as the screen opens, so the resend notice stays hidden
        // until it ends.
        countDown();
    }

    @OnClick({R.id.register_btn_back, R.id.register_btn_next, R.id.register_text_notice})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn_back:
                finish();
                break;
            case R.id.register_btn_next:
                // A null bindTel sends the code through next(). The two known strings pick
                // jiechu() or bindTel(), and any other value makes the button do nothing.
                if(bindTel == null){
                    next();
                }else{
                    if(bindTel.equals("jieChu")){
                        jiechu();
                    }else if(bindTel.equals("bindTel")){
                        bindTel();
                    }
                }
                break;
            case R.id.register_text_notice:
                // The notice only becomes visible after a countdown completes. The retry button in
                // its dialog calls sendSMS().
                mSMSDialog.show();
                break;
        }
    }

    // 计时
    private void countDown() {

        // interval(0, 1, SECONDS) ticks at once and then every second with 0, 1, 2 and so on.
        // take(60) stops after tick 59, and onCompleted then swaps the counter for the resend
        // notice. Each call assigns a new subscription to mSubscription.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(DELAY_TIME)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on subscription, before the first tick, so the notice stays hidden
                        // for the whole count.
                        mLinearConut.setVisibility(View.VISIBLE);
                        mTextNotice.setVisibility(View.GONE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        mLinearConut.setVisibility(View.GONE);
                        mTextNotice.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // For example, tick 0 shows 60 and tick 59 shows 1.
                        mTextTime.setText("" + (DELAY_TIME - aLong));
                    }
                });
    }

    //下一步，保存信息
    private void next() {
        // An empty code stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(mEditCode.getText())) {
            T.showShort(this, R.string.input_mobile_code);
            return;
        }

        // Only types 1 and 104 are handled. Any other type, such as the 103 set by the
        // phone-change starter, makes next() do nothing.
        switch (mSMSType) {
            case 1:
                APIService.createUserService(this).register("" + mEditCode.getText(), mPhone, mPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<HttpResult<LoginModel>>(context) {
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
                            public void onNext(HttpResult<LoginModel> loginModelHttpResult) {
                                super.onNext(loginModelHttpResult);
                                if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                    //保存用户的userID和环信
                                    SharedPreferencesUtils.setParam(context, Constant.SP.uid,""+loginModelHttpResult.getData().uid);
                                    SharedPreferencesUtils.setParam(context,Constant.SP.easemobPass,""+loginModelHttpResult.getData().easemobPass);
                                    T.showShort(RegisterTwoStepActivity.this, loginModelHttpResult.getMessage());
                                    Intent data = new Intent();
                                    data.putExtra("bindTel", bindTel);
                                    setResult(100, data);
                                    finish();
                                } else {
                                    T.showShort(RegisterTwoStepActivity.this, loginModelHttpResult.getMessage());
                                }
                            }
                        });
                break;
            case 104:
                // Checks the code locally against mCode, which came from the intent or from the
                // last sendAfterLogin response. On a match it passes phone, head URL and code to
                // ForgetSecondStepActivity without finishing this screen.
                if (TextUtils.equals(mEditCode.getText(), mCode)) {
                    ForgetSecondStepActivity.startForgetSecondStepActivity(this, mPhone, mHeadUrl, ""+mEditCode.getText());
                } else {
                    T.showShort(this, R.string.error_mobile_code);
                }
                break;
        }

    }

    //发送验证码
    private void sendSMS() {
        // Type 1 uses the sendSMS endpoint. Every other type uses sendAfterLogin, whose response
        // also supplies a new expected code.
        if (mSMSType == 1) {
            APIService.createUserService(this).sendSMS(mPhone, mSMSType)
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
                        public void onNext(HttpResult<UserModel> userModelHttpResult) {
                            super.onNext(userModelHttpResult);
                            if (userModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                T.showShort(RegisterTwoStepActivity.this, R.string.success_mobile_message);
                            } else {
                                T.showShort(RegisterTwoStepActivity.this, userModelHttpResult.getMessage());
                            }
                        }
                    });
        } else {
            APIService.createUserService(this).sendAfterLogin(mPhone,mSMSType)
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
                        public void onNext(HttpResult<UserModel> userModelHttpResult) {
                            super.onNext(userModelHttpResult);
                            if (userModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // Replaces the expected code so that type 104 in next() compares
                                // against the latest SMS.
                                mCode = userModelHttpResult.getData().messageCode;
                                T.showShort(RegisterTwoStepActivity.this, R.string.success_mobile_message);
                            } else {
                                T.showShort(RegisterTwoStepActivity.this, userModelHttpResult.getMessage());
                            }
                        }
                    });
        }

        // Restarts the countdown as soon as the request is issued, not when it succeeds.
        countDown();
    }

    public void jiechu(){
        // Sends the old number, the typed code, the new number and the stored uid, using an empty
        // string when no uid is saved.
        APIService.createUserService(RegisterTwoStepActivity.this)
                .jieChu(oldPhone,
                        ""+mEditCode.getText(),
                        newPhone,
                        SharedPreferencesUtils.getParam(RegisterTwoStepActivity.this,
                                Constant.SP.uid,"").toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(context) {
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
                    public void onNext(HttpResult<String> stringHttpResult) {
                        super.onNext(stringHttpResult);
                        // Success returns result 100 with bindTel and closes the screen. On
                        // failure the screen stays open with the server message shown.
                        if (stringHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(RegisterTwoStepActivity.this, stringHttpResult.getMessage());

                            Intent data = new Intent();
                            data.putExtra("bindTel", bindTel);
                            setResult(100, data);
                            finish();

                        } else {
                            T.showShort(RegisterTwoStepActivity.this, stringHttpResult.getMessage());
                        }
                    }
                });
    }


    public void bindTel(){
        // Binds mPhone using the password from the intent, the typed code and the stored uid, with
        // "" when no uid is saved.
        APIService.createMyService(RegisterTwoStepActivity.this).bindTel(mPhone, //手机号
                mPassword, // 密码
                ""+mEditCode.getText(), // 验证码
                SharedPreferencesUtils.getParam(RegisterTwoStepActivity.this,Constant.SP.uid,"").toString() // 登录账号ID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(context) {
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
                    public void onNext(HttpResult<String> o) {
                        super.onNext(o);
                        // The server message is shown for both success and failure.
                        T.showShort(RegisterTwoStepActivity.this, o.getMessage());

                        if (o.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // On success the stored stauts value is reset to 0 before result 100
                            // is returned.
                            SharedPreferencesUtils.setParam(context,Constant.SP.stauts,0);
                            Intent data = new Intent();
                            data.putExtra("bindTel", bindTel);
                            setResult(100, data);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with request code 100 returns any data, this screen passes result
        // 100 with bindTel set to "bindTel" and closes. The child's result code is ignored, and
        // null data leaves this screen open.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    Intent intent = new Intent();
                    intent.putExtra("bindTel", "bindTel");
                    setResult(100, intent);
                    finish();
                    break;
                default:
                    break;
            }

        }
    }
}
