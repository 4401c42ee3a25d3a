/*
 * First registration step: collects a phone number and password, checks them, requests an SMS
 * code, and on success opens the second step carrying the phone, the password and an optional
 * bindTel passed in by the caller. Text watchers show a hint icon while a field is empty, and an
 * icon toggles whether the password is masked. The back and next buttons reach onClick through the
 * generated binder, and next runs register, then sendSMS, then the second step. When a later
 * screen returns a non-null result intent, this screen finishes as well.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class RegisterFirstStepActivity extends BaseActivity{
    @Bind(R.id.register_edit_phone)
    EditText mEditPhone;
    @Bind(R.id.register_edit_password)
    EditText mEditPassword;
    @Bind(R.id.register_check_see_pwd)
    ImageView mCheckBox;
    @Bind(R.id.pwd_hint)
    ImageView pwd_hint;
    @Bind(R.id.phone_hint)
    ImageView phone_hint;

    /**
     * Null when started through the one-argument starter, since getStringExtra returns null for a
     * missing extra; it is passed on unchanged to the second step.
     */
    String  bindTel;

    /**
     * 启动注册第一步
     * @param context
     */
    public static void startRegisterFirstStepActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterFirstStepActivity.class);
        ActivityCompat.startActivity((Activity) context, intent, null);
    }
    /**
     * 启动注册第一步
     * @param context
     */
    public static void startRegisterFirstStepActivity(Context context,String bindTel) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterFirstStepActivity.class);
        intent.putExtra("bindTel",bindTel);
        ActivityCompat.startActivity((Activity) context, intent, null);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first_step);
        bindTel = getIntent().getStringExtra("bindTel");
        initView();
    }
    /**
     * The watchers re-check the whole field on every edit rather than the changed range, so
     * pasting, deleting and clearing all update the hint icon.
     */
    private void initView(){
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Prefixing the empty string turns the Editable into a String; an empty field
                // gives "" and shows the hint.
                if("".equals(""+mEditPhone.getText())){
                    phone_hint.setVisibility(View.VISIBLE);
                }else {
                    phone_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if("".equals(""+mEditPassword.getText())){
                    pwd_hint.setVisibility(View.VISIBLE);
                }else {
                    pwd_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The icon's selected state records whether the password is readable: selected means shown
        // as plain text, unselected means masked. Each tap flips both together.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckBox.isSelected()) {
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mCheckBox.setSelected(false);
                } else {
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mCheckBox.setSelected(true);
                }
            }
        });
    }
    /**
     * Only the back and next ids are listed in the annotation, and the binder routes just those
     * two to this method.
     */
    @OnClick({R.id.register_btn_back,R.id.register_btn_next})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.register_btn_back:
                finish();
                break;
            case R.id.register_btn_next:
                register();
                break;
            case R.id.register_check_see_pwd://显示密码
                if (mCheckBox.isSelected()) {//显示密码
                    mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mCheckBox.setSelected(false);
                } else {
                    mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mCheckBox.setSelected(true);
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {

        // The checks run in order and stop at the first failure. The length limits use the trimmed
        // password, so "  12345  " has length 5 and is rejected as too short, and 17 characters is
        // rejected as too long. The untrimmed text is what gets passed on.
        if (!InputValidateUtils.isMobileNO(mEditPhone.getText()+"")) {
            T.showShort(this,R.string.input_mobile_number);
        } else if(TextUtils.isEmpty(mEditPassword.getText())) {
            T.showShort(this,R.string.input_password);
        } else if(((mEditPassword.getText()+"").trim().length()) < 6) {
            T.showShort(this,R.string.input_limit_6_16);
        } else if(((mEditPassword.getText()+"").trim().length()) >16) {
            T.showShort(this,R.string.message_passWorld_long);
        }
        else {
            sendSMS();
        }
    }

    /**
     * 发送验证码
     */
    private void sendSMS() {
        // The phone is read again from the field rather than taken from register, so it matches
        // what was validated only if the field did not change in between.
        String phone = mEditPhone.getText()+"";
        APIService.createUserService(this).sendAfterLogin(phone, 102).subscribeOn(Schedulers.io())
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
                        // On success the second step receives the phone and the raw password text;
                        // STATUS_EXITS and every other code only show the server message.
                        if (userModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            RegisterTwoStepActivity.startRegisterTwoStepActivity(RegisterFirstStepActivity.this, mEditPhone.getText()+"", mEditPassword.getText()+"", 1,
                                    null, null,bindTel);
                        } else if(userModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_EXITS)) {
                            T.showShort(RegisterFirstStepActivity.this, userModelHttpResult.getMessage());
                        }else {
                            T.showShort(RegisterFirstStepActivity.this, userModelHttpResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            finish();
        }
    }

}
