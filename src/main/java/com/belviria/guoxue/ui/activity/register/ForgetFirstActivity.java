/*
 * Collects a phone number for password recovery, or lets the user sign in through a third-party
 * account instead. The Next button checks the number and asks the server for a verification code,
 * then passes the phone, the returned code and the head image to RegisterTwoStepActivity. A
 * platform icon starts ShareSDK authorization. When it completes, the platform's user id and token
 * go to the server's third-party login, and the returned status decides whether the user chooses a
 * role, enters MainActivity or sees the server message. Login details are written to
 * SharedPreferences before the next screen opens.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.MainActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.UserModel;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.InputValidateUtils;
import widget.SharedPreferencesUtils;
import widget.T;

public class ForgetFirstActivity extends BaseActivity {

    @Bind(R.id.layout_head_text_title)
    TextView mTextTitle;
    @Bind(R.id.register_forget_edit_phone)
    EditText mEditPhone;

    /**
     * Opens this screen with request code 100, so the calling activity's onActivityResult gets 100
     * as the request code when this one returns a result.
     */
    public static void startForgetFirstActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetFirstActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_first);
        // initView writes to mTextTitle, so it must come after setContentView has inflated the
        // layout that holds the title.
        initView();
    }

    private void initView() {
        mTextTitle.setText("");
    }

    @OnClick({R.id.layout_head_image_back,
            R.id.register_forget_button_next,
            R.id.register_forget_image_wx,
            R.id.register_forget_image_sina,
            R.id.register_forget_image_qq})
    void onClick(View v) {
        // The three platform icons share one branch and pass their own id on, so thirdPartLogin
        // alone decides which platform a view stands for.
        switch (v.getId()) {
            case R.id.layout_head_image_back:
                finish();
                break;
            case R.id.register_forget_button_next:
                next();
                break;
            case R.id.register_forget_image_wx:
            case R.id.register_forget_image_qq:
            case R.id.register_forget_image_sina:
                thirdPartLogin(v.getId());
                break;
        }
    }

    /**
     * 第三方登录
     *
     * @param viewId 图片id
     */
    private void thirdPartLogin(int viewId) {

        // onClick only calls this with one of the three icon ids, so the switch always picks one
        // of the three platform names.
        String platName = "";
        switch (viewId) {
            case R.id.register_forget_image_wx:
                //微信登录
                platName = Wechat.NAME;
                break;
            case R.id.register_forget_image_qq:
                //QQ登录
                platName = QQ.NAME;
                break;
            case R.id.register_forget_image_sina:
                //新浪微博登录
                platName = SinaWeibo.NAME;
                break;
        }
        // showUser(null) starts authorization and a user-info request for this platform. The
        // listener has to be set before that call, because it is what receives the outcome.
        final Platform platform = ShareSDK.getPlatform(platName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            // After this callback, registerToServer reads the user id and token from the
            // platform's db.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //完成授权,注册到服务器
                registerToServer(platform);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                T.showShort(ForgetFirstActivity.this, "获取授权错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                T.showShort(ForgetFirstActivity.this, "您取消了授权");
            }
        });
        platform.showUser(null);
    }

    /**
     * 第三方注册服务器
     *
     */
    private void registerToServer(final Platform platform) {

        // The third-party user id serves as the login name sent to the server. Below, the same id
        // is also stored under the phoneNum preference.
        String USER_LOGIN_NAME = platform.getDb().getUserId();

        // Starts as the QQ type, so a platform name that matches no case is still sent as a QQ
        // login. For example, "Wechat" gives TYPE_WECHAT, "SinaWeibo" gives TYPE_SINA and "QQ"
        // gives TYPE_QQ.
        int type = Constant.LoginType.TYPE_QQ;

        switch (platform.getName()) {
            case "QQ":
                type = Constant.LoginType.TYPE_QQ;
                break;
            case "Wechat":
                type = Constant.LoginType.TYPE_WECHAT;

                break;
            case "SinaWeibo":
                type = Constant.LoginType.TYPE_SINA;

                break;
            default:

                break;
        }
        // Copied into a final local so the anonymous subscriber can read it when the response
        // arrives.
        final int finalType = type;
        String token = platform.getDb().getToken();

        // The request runs on the io scheduler and the response is delivered on the main thread.
        // The toasts, preference writes and activity starts in onNext depend on that.
        APIService.createUserService(this).thirdPartLogin(type, USER_LOGIN_NAME, null, token)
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
                    public void onNext(HttpResult<LoginModel> httpResult) {
                        super.onNext(httpResult);
                        // Both the not-complete and the OK code lead on to another screen, so the
                        // login type and id are stored before the branch. For a Wechat login,
                        // loginType is stored as the TYPE_WECHAT value turned into a string.
                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)
                                || httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            SharedPreferencesUtils.setParam(ForgetFirstActivity.this, Constant.SP.loginType, "" + finalType);
                            SharedPreferencesUtils.setParam(ForgetFirstActivity.this, Constant.SP.phoneNum, USER_LOGIN_NAME);
                        }

                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                            // Any gender value other than "f", null included, is passed as male.
                            boolean isMale = !"f".equals(platform.getDb().getUserGender());
                            String name = platform.getDb().getUserName();
                            String uid = platform.getDb().getUserId();
                            ChooseRoleActivity.startChooseRoleActivity(ForgetFirstActivity.this, isMale, uid, name);
                        } else if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // The uid, easemobPass and GxToken values are saved before
                            // MainActivity starts, so the new screen can read them from
                            // preferences.
                            Logger.d(httpResult.getData().toString());

                            //登录成功保存信息
                            SharedPreferencesUtils.setParam(ForgetFirstActivity.this, Constant.SP.uid, "" + httpResult.getData().uid);
                            SharedPreferencesUtils.setParam(ForgetFirstActivity.this, Constant.SP.easemobPass, httpResult.getData().easemobPass);
                            SharedPreferencesUtils.setParam(ForgetFirstActivity.this, Constant.SP.GxToken, httpResult.getData().GxToken);
                            MainActivity.startMainActivity(ForgetFirstActivity.this);
                        } else if (httpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR)) {
                            T.showLong(ForgetFirstActivity.this, httpResult.getMessage());
                        } else if (httpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            T.showShort(ForgetFirstActivity.this, httpResult.getMessage());
                        } else {
                            T.showShort(ForgetFirstActivity.this, httpResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Empty input gets its own prompt before the format check, so the user sees which rule failed.
     * Only a number that passes isMobileNO triggers the SMS request.
     */
    private void next() {

        if (TextUtils.isEmpty(mEditPhone.getText())) {
            T.showShort(ForgetFirstActivity.this, "请输入您的手机号码");

        } else if (!InputValidateUtils.isMobileNO(mEditPhone.getText() + "")) {
            T.showShort(ForgetFirstActivity.this, "请输入正确的手机号码");

        } else {
            sendSMS();
        }
    }

    /**
     * 忘记密码发送验证码
     */
    private void sendSMS() {

        // The entered number is sent with 104, and the same 104 is passed on to
        // RegisterTwoStepActivity when the request succeeds.
        APIService.createUserService(this).sendAfterLogin(mEditPhone.getText() + "", 104)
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
                        // A non-OK code and a missing body both stop here with the server message,
                        // so getData() is only read once it is known to be non-null.
                        if (!httpResult.getCode().equals(APIs.StatusCode.STATUS_OK) || httpResult.getData() == null) {
                            T.showShort(ForgetFirstActivity.this, httpResult.getMessage());
                            return;
                        }
                        // The next step gets the phone as typed, the head image URL and the
                        // messageCode from this response.
                        RegisterTwoStepActivity.startRegisterTwoStepActivity(ForgetFirstActivity.this
                                , mEditPhone.getText() + ""
                                , ""
                                , 104
                                , httpResult.getData().getheadImg()
                                , httpResult.getData().messageCode
                                , null);
                    }
                });
    }
}
