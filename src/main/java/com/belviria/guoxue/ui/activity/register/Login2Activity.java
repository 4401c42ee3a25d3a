/*
 * Lets the user sign in with phone and password, or through WeChat, QQ or Sina Weibo authorization
 * via ShareSDK, then stores the session in shared preferences and opens the main screen. onCreate
 * wires the bound views: close finishes the activity, register and forgot-password open their own
 * screens, the login button runs doLogin, and the three social views share one listener. That
 * listener calls thirdPartLogin, whose authorization callback hands the platform to
 * registerToServer, which posts the platform user id and token to the server. Both server paths
 * branch on the returned status code and write the same preference keys (loginType, phoneNum, uid,
 * easemobPass) before starting MainActivity.
 */
package com.belviria.guoxue.ui.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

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
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.InputValidateUtils;
import widget.SharedPreferencesUtils;
import widget.T;

public class Login2Activity extends BaseActivity{

    @Bind(R.id.layout_login_dialog_image_close)
    TextView mImageClose;//关闭

    @Bind(R.id.layout_login_dialog_edit_phone)
    EditText mEditPhone;//手机号

    @Bind(R.id.layout_login_dialog_button_login)
    TextView mBtnLogin;//登陆

    @Bind(R.id.layout_login_dialog_button_register)
    TextView mBtnRegisetr;//注册

    @Bind(R.id.layout_login_dialog_edit_password)
    EditText mEditPassword;//密码

    @Bind(R.id.layout_login_dialog_text_forget)
    TextView mTextForget;//忘记密码

    @Bind(R.id.layout_login_dialog_linear_wx)
    TextView mLinearWX;//微信

    @Bind(R.id.layout_login_dialog_linear_qq)
    TextView mLinearQQ;//QQ

    @Bind(R.id.layout_login_dialog_linear_sina)
    TextView mLinearSina;//sina

    @Bind(R.id.password_hint)
    TextView passwordHint;

    @Bind(R.id.username_hint)
    TextView usernameHint;

    /**
     * One listener is shared by the three social-login views; it dispatches on the clicked view's
     * id, so it only works for ids that thirdPartLogin's switch knows.
     */
    private View.OnClickListener mThirdPartLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            thirdPartLogin(view.getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after this call, so they must already be bound by the
        // time setContentView returns.
        setContentView(R.layout.activity_login2);
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinearWX.setOnClickListener(mThirdPartLoginListener);
        mLinearQQ.setOnClickListener(mThirdPartLoginListener);
        mLinearSina.setOnClickListener(mThirdPartLoginListener);
        mBtnRegisetr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterFirstStepActivity.startRegisterFirstStepActivity(Login2Activity.this);
            }
        });
        mTextForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetFirstActivity.startForgetFirstActivity(Login2Activity.this);
            }
        });
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }
    /**
     * Maps the clicked view id to a ShareSDK platform name, registers callbacks, and starts
     * authorization. Only the three social views carry this listener, so one case always matches.
     * An unknown id would leave platName as the empty string.
     */
    private void thirdPartLogin(int id) {

        String platName = "";
        switch (id) {
            case R.id.layout_login_dialog_linear_wx:
                platName = Wechat.NAME;
                break;
            case R.id.layout_login_dialog_linear_qq:
                platName = QQ.NAME;
                break;
            case R.id.layout_login_dialog_linear_sina:
                platName = SinaWeibo.NAME;
                break;
        }

        Platform platform = ShareSDK.getPlatform(platName);
        // The callbacks are set on every click, replacing any listener from an earlier attempt on
        // the same platform object.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Success goes straight on to the server login using the platform's stored user id
                // and token; the returned user map is not read.
                registerToServer(platform);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                T.showShort(Login2Activity.this,R.string.authorized_get_error);
                // Removes the account stored in the platform's db after a failed authorization, so
                // the next tap does not reuse that state.
                platform.getDb().removeAccount();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                T.showShort(Login2Activity.this,R.string.authorized_cancel);
            }
        });
        // Passing null requests the authorizing user's own profile, which makes ShareSDK run
        // authorization first when needed; the result arrives in the callbacks above.
        platform.showUser(null);
    }

    /**
     * Concatenating with the empty string turns the Editable into a plain String; doLogin
     * validates the result.
     */
    public String getPhoneNumber() {
        return ""+mEditPhone.getText();
    }

    public String getPassword() {
        return ""+mEditPassword.getText();
    }

    /**
     * 注册到服务器
     *
     * @param platform
     */
    private void registerToServer(final Platform platform) {

        // Reads the id and token from the platform's local db; they are filled in by the
        // authorization that just completed.
        final String userId = platform.getDb().getUserId();
        // Defaults to the QQ type, so a platform name that matches no case below is still sent as
        // QQ.
        int type = Constant.LoginType.TYPE_QQ;
        // Switching on a String compares with equals, so the case labels must match each
        // platform's NAME exactly.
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
        }
        // A final copy is needed because the anonymous subscriber below captures it; type itself
        // is reassigned in the switch.
        final int finalType = type;
        String access_token = platform.getDb().getToken();
        // The request runs on the IO scheduler and its callbacks on the main thread, so the toasts
        // and activity starts in them touch the UI safely. The third argument is always null here.
        APIService.createUserService(this).thirdPartLogin(type, userId, null, access_token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LoginModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(Login2Activity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<LoginModel> loginModelHttpResult) {
                        // Both "not complete" and "ok" count as a known account: the login type
                        // and the platform user id are saved, with the user id stored under the
                        // phoneNum key.
                        if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)
                                || loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.loginType, "" + finalType);
                            SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.phoneNum,userId);
                        }

                        if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {

                            //未完善
                            boolean sex = !"f".equals(platform.getDb().getUserGender());
                            String name = platform.getDb().getUserName();
                            String uid = platform.getDb().getUserId();
                            // An incomplete profile goes to role selection with the platform's
                            // name and id instead of to the main screen.
                            ChooseRoleActivity.startChooseRoleActivity(Login2Activity.this, sex, uid, name);
                        } else if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            Logger.d(loginModelHttpResult.getData().toString());
                            // Unlike doLogin, this path also stores GxToken. getData must be
                            // non-null when the code is "ok", or these lines throw.
                            SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.uid, ""+loginModelHttpResult.getData().uid);
                            SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.easemobPass, loginModelHttpResult.getData().easemobPass);
                            SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.GxToken, loginModelHttpResult.getData().GxToken);
                            MainActivity.startMainActivity(Login2Activity.this);
                        } else if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR)) {
                            T.showLong(Login2Activity.this, loginModelHttpResult.getMessage());
                        }else if(loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)){   //接口请求错误，处理
                          T.showShort(Login2Activity.this, loginModelHttpResult.getMessage());
                        }else {
                            T.showShort(Login2Activity.this, loginModelHttpResult.getMessage());
                        }
                    }
                });

    }
    /**
     * 登陆
     */
    private void doLogin() {
        // Validation order is phone first, then password, so only one toast shows per tap, for
        // example a bad phone with an empty password reports only the phone.
        final String phoneNum = getPhoneNumber();
        final String pass = getPassword();
        if (!InputValidateUtils.isMobileNO(phoneNum)) {
            T.showShort(this,R.string.input_mobile_number);
        } else if (TextUtils.isEmpty(pass)) {
            T.showShort(this,R.string.input_password);
        } else {
            // The login type constant is sent as its decimal string form.
            APIService.createUserService(this).login(Constant.LoginType.TYPE_PHONE + "", phoneNum, pass)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<LoginModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            T.showShort(Login2Activity.this,e.getMessage());
                        }

                        @Override
                        public void onNext(HttpResult<LoginModel> loginModelHttpResult) {
                            // String.valueOf tolerates a null data payload here, printing "null"
                            // instead of throwing.
                            Test.log("登录",String.valueOf(loginModelHttpResult.getData()));
                            // On success the phone and password are saved in preferences along
                            // with uid and easemobPass; GxToken is not written on this path.
                            if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {

                                SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.loginType, Constant.LoginType.TYPE_PHONE+"");
                                SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.phoneNum, phoneNum);
                                SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.passWord, pass);
                                SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.uid, ""+loginModelHttpResult.getData().uid);
                                SharedPreferencesUtils.setParam(Login2Activity.this, Constant.SP.easemobPass, loginModelHttpResult.getData().easemobPass);
                                MainActivity.startMainActivity(Login2Activity.this);
                            } else if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {

                                //未完善

                            } else {
                                T.showShort(Login2Activity.this,loginModelHttpResult.getMessage());
                            }
                        }
                    });
        }
    }


}
