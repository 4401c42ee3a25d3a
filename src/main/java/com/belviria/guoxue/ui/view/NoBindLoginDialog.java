/*
 * Shows a forced prompt asking a user with neither a bound phone nor a third-party account to bind
 * one, and performs the binding. Clicks arrive in myClick; the phone button hands off to the
 * registration screen, while QQ, WeChat and Weibo go through bindThird, which starts ShareSDK
 * authorization with the shared bindPlat listener. On success that listener packs a platform code
 * and the Platform into a Message for handler, which calls bindAccount to send them to the server.
 * The host activity's window is dimmed while the dialog shows.
 */
package com.belviria.guoxue.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.ui.activity.register.RegisterFirstStepActivity;
import com.belviria.guoxue.utils.BindMob;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * 未绑定登录对话框
 * 如果一个用户没有绑定手机，也没有第三方登录。那么我们就要弹出一个强制提示页面，让用户知道自己需要做什么。
 */

public class NoBindLoginDialog {

    /**
     * Built with the no-argument constructor, so it belongs to the looper of the thread
     * constructing the dialog; messages from onComplete, whatever thread that runs on, are handled
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bindAccount(msg);
        }
    };
    @Bind(R.id.cancel)
    ImageView imageView;
    /**
     * Only onComplete produces a message; errors and cancellations do nothing, leaving the dialog
     * open for another try.
     */
    PlatformActionListener bindPlat = new PlatformActionListener() {
        /**
         * 用户登录完成后发回的数据封装成的建值对
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message message = Message.obtain();
            // The code becomes the type sent to the server: Weibo 1, WeChat 2, QQ 3. A name
            // matching none of the cases leaves what at 0, the value Message.obtain starts from.
            switch (platform.getName()) {
                case "QQ":
                    message.what = 3;
                    break;
                case "Wechat":
                    message.what = 2;
                    break;
                case "SinaWeibo":
                    message.what = 1;
                    break;
            }
            message.obj = platform;
            handler.sendMessage(message);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };
    @Bind(R.id.title_name)
    TextView title_name;
    BindMob bindMob;
    Activity activity;
    private Context mContext;
    private Dialog mDialog;
    private View mContentView;

    public NoBindLoginDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.dialog_nobing, null);
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        bindMob = new BindMob(context);
        // The context must be an Activity, since backgroundAlpha changes that activity's window;
        // any other Context makes this cast throw.
        activity = (Activity) mContext;
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 0.5 halves the opacity of the activity window behind the dialog; onDismiss puts
                // it back to 1, fully opaque.
                backgroundAlpha(0.5f);
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                backgroundAlpha(1f);
            }
        });
    }

    public void setTitle_name(String s) {
        title_name.setText(s);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();

    }

    @OnClick({R.id.cancel, R.id.bind_qq, R.id.bind_wx, R.id.bind_phone, R.id.bind_sina})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.bind_qq:
                bindThird(QQ.NAME);
                break;
            case R.id.bind_wx:
                Platform wx = ShareSDK.getPlatform(mContext, Wechat.NAME);
                // WeChat alone is checked for an installed client first; without it the user sees
                // a toast and no authorization starts.
                if (wx.isClientValid()) {
                    bindThird(Wechat.NAME);
                } else {
                    T.showShort(mContext, R.string.mobile_not_installed_wechat);
                }
                break;
            case R.id.bind_phone:
                // Phone binding leaves this dialog: the registration screen opens in its bindTel
                // mode and the dialog closes at once, with no server call here.
                RegisterFirstStepActivity.startRegisterFirstStepActivity(mContext, "bindTel");
                dismiss();
                break;
            case R.id.bind_sina:
                bindThird(SinaWeibo.NAME);
                break;
        }
    }

    public void bindThird(String platName) {
        Platform platform = ShareSDK.getPlatform(platName);
        platform.setPlatformActionListener(bindPlat);
        platform.authorize();
    }

    public void bindAccount(Message msg) {
        Platform loginPlat = (Platform) msg.obj;
        // For example what 2 becomes the string "2" for WeChat.
        String type = "" + msg.what;//1sina 2wx 3qq
        String account = loginPlat.getDb().getUserId();
        // Subscribed on the IO scheduler and observed on the main thread, so onNext may touch the
        // dialog and show toasts; the last argument is the saved uid, or an empty string when none
        // is stored.
        APIService.createMyService(mContext)
                .bindAccount(type, account, SharedPreferencesUtils.getParam(mContext, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(mContext) {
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
                    public void onNext(HttpResult<String> l) {
                        super.onNext(l);
                        // Only an OK status resets the stored stauts value to 0 and closes the
                        // dialog; the server's message is toasted either way, so a failed bind
                        // keeps the dialog open with the reason shown.
                        if (l.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            SharedPreferencesUtils.setParam(mContext, Constant.SP.stauts, 0);
                            dismiss();
                        }
                        T.showShort(mContext, l.getMessage());
                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
