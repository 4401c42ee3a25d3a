/*
 * Builds and drives a login dialog that signs a user in either with a phone number and password or
 * with a WeChat, QQ or Sina Weibo account through ShareSDK. The constructor inflates the layout,
 * binds the widget fields and wires the click and text listeners; callers then use show, dismiss
 * and the listener setters. Phone login is validated in doLogin and posted to the user service.
 * Third-party login authorizes the chosen platform and relays the outcome through handler; on
 * success, registerToServer sends the platform's uid and token to the server. The server paths
 * store session values in shared preferences and open MainActivity or ChooseRoleActivity, which
 * requires the context to be an Activity.
 */
package com.belviria.guoxue.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belviria.guoxue.MainActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.ui.activity.register.ChooseRoleActivity;
import com.belviria.guoxue.ui.activity.register.ForgetFirstActivity;
import com.belviria.guoxue.ui.activity.register.RegisterFirstStepActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.InputValidateUtils;
import widget.SharedPreferencesUtils;
import widget.T;

/**
 * Wraps a plain Dialog rather than extending it; the dialog, its content view and the context are
 * set once per instance and reused for every show.
 */
public class LoginDialogView {

    /**
     * Bound from the layout's close id; it has no click listener until closeSetOnClickListener
     * supplies one.
     */
    @Bind(R.id.layout_login_dialog_image_close)
    TextView mImageClose;

    /**
     * Serves as the show-password toggle: its selected state records whether the password is
     * currently displayed in plain text.
     */
    @Bind(R.id.layout_login_dialog_check_password)
    ImageView mCheckBox;

    @Bind(R.id.layout_login_dialog_edit_phone)
    EditText mEditPhone;

    @Bind(R.id.layout_login_dialog_button_login)
    TextView mBtnLogin;

    @Bind(R.id.layout_login_dialog_button_register)
    TextView mBtnRegisetr;

    @Bind(R.id.layout_login_dialog_edit_password)
    EditText mEditPassword;

    @Bind(R.id.layout_login_dialog_text_forget)
    TextView mTextForget;

    /**
     * mLinearWX, mLinearQQ and mLinearSina share mThirdPartLoginListener, which tells them apart
     * by view id.
     */
    @Bind(R.id.layout_login_dialog_linear_wx)
    TextView mLinearWX;

    @Bind(R.id.layout_login_dialog_linear_qq)
    TextView mLinearQQ;

    @Bind(R.id.layout_login_dialog_linear_sina)
    TextView mLinearSina;

    /**
     * The text watchers in the constructor make passwordHint and usernameHint visible when their
     * field becomes empty and hide them otherwise.
     */
    @Bind(R.id.password_hint)
    TextView passwordHint;

    @Bind(R.id.username_hint)
    TextView usernameHint;

    /**
     * Created in the constructor and never replaced, so show, dismiss and getWindow all act on the
     * same Dialog.
     */
    private Dialog mDialog;
    /**
     * Must be an Activity for the forget-password, main and choose-role navigation, because those
     * paths cast it.
     */
    private Context mContext;
    private View mContentView;

    public LoginDialogView(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.login_dialog_view, null);
        // Binding has to come before every setOnClickListener below, because the widget fields
        // stay null until ButterKnife fills them from mContentView.
        ButterKnife.bind(this,mContentView);
        mDialog.setContentView(mContentView);
        // mThirdPartLoginListener is set by a field initializer, so it already exists when the
        // constructor body runs.
        mLinearWX.setOnClickListener(mThirdPartLoginListener);
        mLinearQQ.setOnClickListener(mThirdPartLoginListener);
        mLinearSina.setOnClickListener(mThirdPartLoginListener);

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Selected means the password is visible. A click while selected masks it again
                // and clears the flag; a click while unselected shows the text and sets the flag.
                if (mCheckBox.isSelected()) {
                    mEditPassword.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    mCheckBox.setSelected(false);
                } else {
                    mEditPassword.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    mCheckBox.setSelected(true);
                }
            }
        });

        mBtnRegisetr.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RegisterFirstStepActivity.startRegisterFirstStepActivity(mContext);
            }
        });

        mTextForget.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ForgetFirstActivity.startForgetFirstActivity((Activity) mContext);
            }
        });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // 手机号登录
                doLogin();
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                    int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's current text rather than the callback argument, and turns the
                // Editable into a String by concatenation.
                String phoe = mEditPhone.getText() + "";
                String lengthphoe = "";
                // 输入框为空时显示提示
                if (lengthphoe.equals(phoe)) {

                    usernameHint.setVisibility(View.VISIBLE);
                } else {

                    usernameHint.setVisibility(View.GONE);
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int po = s.length();

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoe = mEditPassword.getText() + "";
                String lengthphoe = "";
                // 输入框为空时显示提示
                if (lengthphoe.equals(phoe)) {

                    passwordHint.setVisibility(View.VISIBLE);
                } else {

                    passwordHint.setVisibility(View.GONE);
                }
            }

            @Override public void afterTextChanged(Editable s) {
                mEditPassword.setSelection(s.length());//将光标移至文字末尾
            }
        });


    }

    /**
     * Routes the three platform views into thirdPartLogin with the clicked view's id. For example,
     * a tap on the QQ view passes layout_login_dialog_linear_qq, which selects QQ.NAME.
     */
    private View.OnClickListener mThirdPartLoginListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            thirdPartLogin(v.getId());
        }
    };

    /**
     * Maps the clicked id to a ShareSDK platform name, attaches a listener that forwards the
     * result as a Message, and starts authorization. Only WeChat is checked for an installed
     * client first; when that check fails, the method returns before any listener is set or
     * authorize is called.
     */
    private void thirdPartLogin(int id){
        String platName = "";
       switch (id){
           case R.id.layout_login_dialog_linear_wx:
               Platform plt = ShareSDK.getPlatform(mContext,Wechat.NAME);
               if(plt.isClientValid()){
                   platName = Wechat.NAME;
               }else{
                   T.showShort(mContext,R.string.mobile_not_installed_wechat);
                   return;
               }
               break;
           case R.id.layout_login_dialog_linear_qq:
               platName = QQ.NAME;
               break;
           case R.id.layout_login_dialog_linear_sina:
               platName = SinaWeibo.NAME;
               break;
       }
       // The platform is fetched by name after the switch, so each case only has to choose
       // platName.
       cn.sharesdk.framework.Platform platform = ShareSDK.getPlatform(platName);
       // Each tap sets a new listener on the platform. Every callback posts to handler with what
       // set to 0 for complete, 1 for error or 2 for cancel, and with the Platform as obj.
       platform.setPlatformActionListener(new PlatformActionListener() {
           @Override public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
              Message message = Message.obtain();
               message.what = 0;
               message.obj = plat;
               handler.sendMessage(message);
           }

           @Override public void onError(Platform plat, int i, Throwable throwable) {
               Message message = Message.obtain();
               message.what = 1;
               message.obj = plat;
               handler.sendMessage(message);
           }

           @Override public void onCancel(Platform plat, int i) {
               Message message = Message.obtain();
               message.what = 2;
               message.obj = plat;
               handler.sendMessage(message);
           }
       });
       platform.authorize();



    }

    /**
     * Created with the no-argument constructor during field initialization, so it is tied to the
     * looper of the thread that constructs this dialog. handleMessage therefore runs there, not on
     * whichever thread ShareSDK calls the listener from.
     */
    Handler handler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: {
                    // 返回成功后的结果 成功
                    T.showShort(mContext, R.string.authorized_success);
                    // Success passes the authorized platform on, so registerToServer can read the
                    // user id and token stored for it.
                    Platform plate = (Platform) msg.obj;
                    registerToServer(plate);
                    break;
                }
                case 1: {
                    // 获取信息失败 失败
                    T.showShort(mContext, R.string.authorized_get_error);
                    Platform plate = (Platform) msg.obj;
                    // On error, the platform's stored account data is removed.
                    plate.removeAccount();
                    break;
                }
                case 2: {
                    // 取消授权 取消
                    T.showShort(mContext, R.string.authorized_cancel);
                    Log.d("debug", "您取消了授权");
                    break;
                }
            }

        }
    };

    public void show() {
        mDialog.show();
    }

    /**
     * The dialog does not close itself from the close view; the listener passed here decides what
     * closing does.
     */
    public void closeSetOnClickListener(View.OnClickListener onClickListener) {
        mImageClose.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Called when the dialog is cancelled, for example by the back key, not when dismiss is called
     * from code.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mDialog.setOnCancelListener(onCancelListener);
    }

    /**
     * Concatenating with an empty string turns the Editable into a String, which doLogin then
     * checks as a mobile number.
     */
    public String getPhoneNumber() {
        return "" + mEditPhone.getText();
    }

    public String getPassword() {
        return "" + mEditPassword.getText();
    }
    /**
     * 用第三方平台返回的uid和token登录到服务器
     * */
    private void registerToServer(final Platform platform){
        // userId and accessToken come from the platform's local database, filled during the
        // authorization that handler reported as successful.
        String userId  = platform.getDb().getUserId();
        String accessToken  = platform.getDb().getToken();
        // TYPE_QQ is the fallback: a platform name outside the three cases keeps it and skips the
        // preference writes, but the request is still sent.
        int loginType = Constant.LoginType.TYPE_QQ;
        switch (platform.getName()){
            case "QQ":
                loginType = Constant.LoginType.TYPE_QQ;
                SharedPreferencesUtils.setParam(mContext, Constant.SP.loginType, "" + loginType);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdQqUid, userId);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdQqToken, accessToken);
                break;
            case "Wechat":
                loginType = Constant.LoginType.TYPE_WECHAT;
                // For WeChat, the value sent as the token is the stored refresh_token, not
                // getToken().
                accessToken  = platform.getDb().get("refresh_token");
                SharedPreferencesUtils.setParam(mContext, Constant.SP.loginType, "" + loginType);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdWxUid, userId);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdWxToken, accessToken);
                break;
            case "SinaWeibo":
                loginType = Constant.LoginType.TYPE_SINA;
                SharedPreferencesUtils.setParam(mContext, Constant.SP.loginType, "" + loginType);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdSinaUid, userId);
                SharedPreferencesUtils.setParam(mContext, Constant.SP.thirdSinaToken, accessToken);
                break;
        }
        // Copied into a final local so the anonymous Subscriber can read it, because loginType is
        // reassigned in the switch.
        final int finalType = loginType;
        // The third argument is passed as null. The request runs on the io scheduler and its
        // result arrives on the Android main thread, where onNext makes its UI and navigation
        // calls.
        APIService.createUserService(mContext).thirdPartLogin(loginType,userId,null,accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<LoginModel>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.e(e, "thirdPartLogin");
                        T.showShort(mContext, R.string.authorized_get_error);
                    }

                    @Override public void onNext(HttpResult<LoginModel> loginModelHttpResult) {
                        // Records the login type for every reply, whatever its status code.
                        SharedPreferencesUtils.setParam(mContext, Constant.SP.loginType,""+finalType);
                        if(loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)){//  用户未完善资料
                            // 传入是否是male 用户名字 用户名字uid
                            boolean isMale = "f".equals(platform.getDb().getUserGender());
                            String name = platform.getDb().getUserName();
                            String uid = platform.getDb().getUserId();
                            ChooseRoleActivity.startChooseRoleActivity((Activity) mContext,!isMale,uid,name);
                        }else if(loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)){ // 状态OK
                            Logger.d(loginModelHttpResult.getData().toString());
                            // Only the OK branch saves uid, easemobPass and GxToken here; the
                            // incomplete-profile branch opens ChooseRoleActivity without storing
                            // them.
                            SharedPreferencesUtils.setParam(mContext, Constant.SP.uid,""+loginModelHttpResult.getData().uid);
                            SharedPreferencesUtils.setParam(mContext,Constant.SP.easemobPass,loginModelHttpResult.getData().easemobPass);
                            SharedPreferencesUtils.setParam(mContext,Constant.SP.GxToken,loginModelHttpResult.getData().GxToken);

                            MainActivity.startMainActivity((Activity) mContext);
                        } else if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR)) { // 状态错误
                            T.showLong(mContext,loginModelHttpResult.getMessage());
                        }else if(loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)){
                            T.showShort(mContext,loginModelHttpResult.getMessage());
                        }else {
                            T.showShort(mContext,loginModelHttpResult.getMessage());
                        }
                    }
                });


    }

    /**
     * Exposes the wrapped dialog's window so callers can set its size, position or other window
     * attributes.
     */
    public Window getWindow() {
        return mDialog.getWindow();
    }

    /**
     * Checks the phone number first and the password second, and stops at the first failure, so an
     * invalid number with an empty password reports only the number. Only when both pass does it
     * send TYPE_PHONE, as a string, with the phone number and password.
     */
    private void doLogin() {
        final String phoneNumber = getPhoneNumber();
        final String password = getPassword();
        if (!(InputValidateUtils.isMobileNO(phoneNumber))) {
            T.showShort(mContext, R.string.input_mobile_number);
        } else if (TextUtils.isEmpty(password)) {
            T.showShort(mContext, R.string.input_password);
        } else {

            APIService.createUserService(mContext)
                    .login(Constant.LoginType.TYPE_PHONE + "", phoneNumber, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<LoginModel>>(mContext) {

                        @Override public void onNetError() {
                            super.onNetError();
                        }

                        @Override public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override public void onNext(HttpResult<LoginModel> httpResult) {
                            super.onNext(httpResult);
                            Logger.d("loginModel %s", httpResult.getData());
                            // The OK and incomplete-profile branches store the same six preference
                            // values, including the typed password; they differ only in which
                            // activity they open.
                            if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) { // 状态OK

                                SharedPreferencesUtils.setParam(mContext,
                                        Constant.SP.loginType, "" + Constant.LoginType.TYPE_PHONE);
                                SharedPreferencesUtils.setParam(mContext,
                                        Constant.SP.phoneNum, phoneNumber);
                                SharedPreferencesUtils.setParam(mContext,
                                        Constant.SP.passWord, password);
                                SharedPreferencesUtils.setParam(mContext,
                                        Constant.SP.uid, httpResult.getData().uid + "");
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.easemobPass,
                                        httpResult.getData().easemobPass);
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.GxToken,
                                        httpResult.getData().GxToken);

                                MainActivity.startMainActivity((Activity) mContext);
                            } else if (httpResult.getCode()
                                    .equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) { // 用户未完善资料

                                SharedPreferencesUtils.setParam(mContext, Constant.SP.uid,
                                        httpResult.getData().uid + "");
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.easemobPass,
                                        httpResult.getData().easemobPass);
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.GxToken,
                                        httpResult.getData().GxToken);
                                SharedPreferencesUtils.setParam(mContext,
                                        Constant.SP.loginType, "" + Constant.LoginType.TYPE_PHONE);
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.phoneNum, phoneNumber);
                                SharedPreferencesUtils.setParam(mContext, Constant.SP.passWord, password);

                                // Passes the phone number where the third-party path passes the
                                // platform uid, with an empty name and true as the boolean
                                // argument.
                                ChooseRoleActivity.startChooseRoleActivity((Activity) mContext,
                                        true, phoneNumber, "");
                            } else if (httpResult.getCode()
                                    .equals(APIs.StatusCode.STATUS_ERRPR400)) {
                                // Status 400 and every other code not handled above show the
                                // server's message.
                                T.showShort(mContext,httpResult.getMessage());
                            } else {
                                T.showShort(mContext, httpResult.getMessage());
                            }
                        }
                    });
        }
    }
}
