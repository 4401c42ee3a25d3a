/*
 * Runs the entry screen. On creation it asks the server for a content version, then either offers
 * to download a newer file set or moves on to logging in with whatever credentials were saved
 * last. mImageCheck and mLinearLogin double as screen state: the check image is visible while the
 * version check is pending or has failed, and the login row once the user may log in. The
 * network-error dialog reads them to pick what to retry. Requests run on the io scheduler and
 * report back on the main thread, where successful logins store uid, easemobPass and GxToken in
 * shared preferences and open MainActivity. The download path fills the progress views through
 * callbacks and posts messages to a Handler that moves the animated ben_pao image.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.sharesdk.framework.ShareSDK;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.MainActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.model.ProgressInfoModel;
import com.belviria.guoxue.model.VersionModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.oss.OSSDownload;
import com.belviria.guoxue.oss.SuperOSSDownload;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.ui.view.LoginDialogView;
import com.belviria.guoxue.ui.view.NetDialog;
import com.belviria.guoxue.utils.ChantConfigManager;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DeviceUtils;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class LoginActivity extends BaseActivity {
    /**
     * 检测更新
     */
    @Bind(R.id.register_login_image_check)
    ImageView mImageCheck;
    /**
     * 登录和开始
     */
    @Bind(R.id.register_login_linear_login)
    LinearLayout mLinearLogin;
    /**
     * Network-error dialog built in onCreate. Its two buttons retry whichever step the visible
     * view indicates.
     */
    private CustomDialog dialog = null;
    /**
     * 具体请求之前的一个弹出框
     */
    ProgressDialog mProgressDialog;

    /**
     * IMEI last read by deviceRegister or quickLogin. It keeps its old value when a later read
     * throws, and is passed on to ChooseRoleActivity for incomplete accounts.
     */
    String deviceId = null;
    OSSDownload download = null;

    // 下载进度
    @Bind(R.id.downLoadView)
    LinearLayout downLoadView;
    @Bind(R.id.down_count)
    TextView down_count;
    @Bind(R.id.curr)
    TextView curr;
    @Bind(R.id.progress)
    ProgressBar pb;
    @Bind(R.id.bookName)
    TextView bookName;
    @Bind(R.id.down_state)
    TextView down_state;
    @Bind(R.id.ben_pao)
    ImageView ben_pao;
    /**
     * Size reported by the server for the new version, shown in the download prompt with a kb
     * suffix.
     */
    private long mTaskSize;
    private long currSize = 0;
    private String versionCode;
    private DecimalFormat formatter;

    /**
     * Runs on every start, including returns from other activities, not only the first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GetAccessKey.Main();
    }

    /**
     * The context must be an Activity because it is cast before ActivityCompat.startActivity; any
     * other Context throws ClassCastException.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        ActivityCompat.startActivity((Activity) context, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched with the extra "exit" set to "exit", the activity passes itself to
        // GXApplication.finishAll, and the setup below still runs afterwards.
        String e = getIntent().getStringExtra("exit");
        if (e != null && "exit".equals(e)) {
            Log.d("ssss", "exit");
            GXApplication.finishAll(this);
        }
        setContentView(R.layout.activity_login);
        // The loading dialog stays up until a checkUpdate callback dismisses it.
        netDialog = new NetDialog(context);
        netDialog.show();
        // Loads the pao drawable as an animated GIF, caching its source data on disk. ben_pao is
        // only made visible while a download runs.
        Glide.with(this).load(R.drawable.pao).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ben_pao);
        dialog = new CustomDialog.Builder(this)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A visible check image means the version check has not passed, so the
                        // positive button starts polling. Any earlier poll is cancelled first so
                        // two timers never run. The first tick comes 10 seconds after subscribing,
                        // and checkUpdate then fires every 10 seconds until its onNext
                        // unsubscribes s.
                        if (mImageCheck.getVisibility() == View.VISIBLE) {
                            RxUtils.unsubscribe(s);
                            s = Observable.interval(10000, TimeUnit.MILLISECONDS)
                                    .doOnSubscribe(new Action0() {
                                        // The loading dialog is shown while waiting for the first
                                        // tick; doOnUnsubscribe hides it again when the poll is
                                        // cancelled.
                                        public void call() {
                                            netDialog.show();
                                        }
                                    })
                                    .doOnUnsubscribe(new Action0() {
                                        public void call() {
                                            if (netDialog != null) {
                                                netDialog.dismiss();
                                            }

                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            checkUpdate();
                                            netDialog.dismiss();
                                        }
                                    });
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The negative button retries once, right away. It re-runs the check if
                        // the check image is showing, otherwise device registration when the login
                        // row is showing; with neither visible it only closes.
                        if (mImageCheck.getVisibility() == View.VISIBLE) {
                            checkUpdate();
                        } else if (mLinearLogin.getVisibility() == View.VISIBLE) {
                            deviceRegister();
                        }
                    }
                }).setMessage("网络连接异常，请重新连接。").create();
        // Initialized here and stopped in onDestroy.
        ShareSDK.initSDK(this);
        intent = getIntent();
        WindowManager wm = this.getWindowManager();
        // Screen width in pixels, read once. ben_paoD scales the runner's offset by it.
        width = wm.getDefaultDisplay().getWidth();
        mDialog = new LoginDialogView(this);
        download = new OSSDownload(this);
        // The login dialog's window is stretched to the full screen width.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setMessage("正在请求数据...");
        // Its callbacks are posted to the main thread this method is running on, so none of them
        // can run before onCreate returns.
        checkUpdate();
        // Cancelling the dialog and tapping its close button both undo the dimming that onClick
        // applies with backgroundAlpha(0.6f).
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                backgroundAlpha(1f);
            }
        });
        mDialog.closeSetOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                mDialog.dismiss();
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Fires the version request and returns at once. Because callbacks are posted to the main
        // thread, the two visibility lines at the end of this method always run before any
        // callback below.
        APIService.createCommonService(this).checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<VersionModel>>(this, false) {
                    @Override
                    public void onNetError() {
                        super.onNetError();
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        netDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Test.log("checkUpdate", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Test.log("checkUpdate", e.getMessage());
                        e.printStackTrace();
                        mImageCheck.setVisibility(View.VISIBLE);
                        mLinearLogin.setVisibility(View.GONE);
                        autoLogin();
                        netDialog.dismiss();
                    }

                    @Override
                    public void onNext(final HttpResult<VersionModel> result) {
                        super.onNext(result);
                        netDialog.dismiss();
                        // Any response ends the 10-second polling started by the error dialog.
                        RxUtils.unsubscribe(s);
                        if (result != null && result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            String localVersion = SharedPreferencesUtils
                                    .getParam(LoginActivity.this, Constant.SP.versionCode, "").toString();
                            // An update is offered only when the stored versionCode differs from
                            // the server's and the server size is nonzero. For example, a stored
                            // "" against a server "3" with size 2048 prompts, while matching codes
                            // or a size of 0 go straight to login.
                            if (!TextUtils.equals(localVersion, result.getData().versionCode) && result.getData().size != 0) {
                                versionCode = result.getData().versionCode;
                                mTaskSize = result.getData().size;
                                new CustomDialog.Builder(LoginActivity.this)
                                        .setMessage("有新版本可用(" + mTaskSize + "kb),点击下载")
                                        .setTitle("提示")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // The version code travels through getDownloadList
                                                // and download to onSuccess, which stores it so the
                                                // next check sees no difference.
                                                getDownloadList(result.getData().versionCode);
                                            }
                                        }).create().show();
                            } else {
                                Test.e("Login Error", "LoginErr");
                                mLinearLogin.setVisibility(View.VISIBLE);
                                autoLogin();
                            }
                            // Both branches leave the checking state here, so a later tap on the
                            // error dialog no longer restarts the version check.
                            mImageCheck.setVisibility(View.GONE);
                        } else {
                            // A non-OK code only shows the server message; the check image stays
                            // visible and the login row stays hidden.
                            T.showShort(LoginActivity.this, result.getMessage());
                        }
                    }
                });
        // These two lines run immediately after subscribing, before any callback, and put the
        // screen into the checking state that the callbacks then leave.
        mImageCheck.setVisibility(View.VISIBLE);
        mLinearLogin.setVisibility(View.GONE);
    }

    Intent intent;
    int width;

    private LoginDialogView mDialog;


    @OnLongClick(R.id.register_login_btn_login)
    boolean longClick(View v) {
        switch (v.getId()) {
            case R.id.register_login_btn_login:
                // Each long press flips the boolean Constant.SP.Api preference and shows the base
                // URL it now selects: BASE_URL when true, BASE_URL2 when false.
                boolean a = (boolean) SharedPreferencesUtils.getParam(this, Constant.SP.Api, false);
                SharedPreferencesUtils.setParam(this, Constant.SP.Api, !a);
                T.showLong(this, (boolean) SharedPreferencesUtils.getParam(this, Constant.SP.Api, false) ?
                        APIs.BASE_URL : APIs.BASE_URL2);
                break;
        }
        // Returning true consumes the long press, so the click handler does not also fire for it.
        return true;
    }


    @OnClick({R.id.register_login_btn_login, R.id.register_login_btn_start})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.register_login_btn_login:
                // Without a network the error dialog appears. Its negative button then retries the
                // check or registration, depending on which view is visible.
                if (!Util.isNetworkAvailable(context)) {
                    dialog.show();
                    return;
                }
                // Dims the background before showing the login dialog.
                backgroundAlpha(0.6f);
                mDialog.show();
                break;
            case R.id.register_login_btn_start:
                deviceRegister();
                break;
        }
    }

    /**
     * 设备注册
     */
    private void deviceRegister() {

        if (!Util.isNetworkAvailable(context)) {
            dialog.show();
            return;
        }
        // The progress dialog opened here is dismissed on every exit path below, including the
        // server callbacks.
        mProgressDialog.show();
        try {
            deviceId = DeviceUtils.getIMEI(this);
        } catch (SecurityException e) {
            // Only a SecurityException whose message mentions READ_PHONE_STATE returns here. Any
            // other one falls through to the null-or-empty check, with deviceId still holding any
            // earlier value.
            if (e.getMessage().contains("READ_PHONE_STATE")) {
                mProgressDialog.dismiss();
                T.showLong(this, "无法获取手机识别码，不能快速登陆，请开启权限！");
                return;
            }
        }
        if (deviceId == null || deviceId.isEmpty()) {
            mProgressDialog.dismiss();
            T.showLong(this, "无法获取手机识别码，不能快速登陆，请开启权限！");
            return;
        }
        // Quick login sends the IMEI as the account and no password.
        APIService.createUserService(this).login(Constant.LoginType.TYPE_QUICK + "", deviceId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<LoginModel>>(context) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                        e.printStackTrace();
                        T.showLong(LoginActivity.this, "登录失败");
                    }

                    @Override
                    public void onNext(HttpResult<LoginModel> result) {
                        super.onNext(result);
                        mProgressDialog.dismiss();
                        Test.log("登录", result.getCode() + "，" + (Looper.getMainLooper().equals(Looper.myLooper())));
                        // Both OK and STATUS_NOT_COMPLETE record quick login as the saved login
                        // type for the next autoLogin.
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK) || result.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.loginType, Constant.LoginType.TYPE_QUICK + "");
                        }
                        // OK means a complete account, so the session fields are stored before
                        // MainActivity opens. STATUS_NOT_COMPLETE instead opens ChooseRoleActivity
                        // with false and the IMEI, and any other code shows the server message.
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            Logger.d(result.getData().toString());
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.uid, result.getData().uid + "");
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.easemobPass, result.getData().easemobPass);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.GxToken, result.getData().GxToken);
                            MainActivity.startMainActivity(LoginActivity.this);

                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                            ChooseRoleActivity.startChooseRoleActivity(LoginActivity.this, false, deviceId, null);
                        } else {
                            T.showShort(LoginActivity.this, result.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the file list for the given version. A null data list shows the server message, and
     * nothing is downloaded.
     */
    public void getDownloadList(final String versionCode) {
        APIService.createCommonService(this).getUpdateList(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<OSSFileModel>>>(context) {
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
                    public void onNext(HttpResult<List<OSSFileModel>> o) {
                        super.onNext(o);
                        if (o.getData() == null) {
                            T.showLong(LoginActivity.this, o.getMessage());
                        } else {
                            download(o.getData(), versionCode);
                        }
                    }
                });
    }

    /**
     * Formats a byte count with two decimals using binary steps: below 1024 in B, below 1024² in
     * K, below 1024³ in M, otherwise G. For example, 1536 becomes 1536 / 1024 = 1.5, printed
     * "1.50K", and 0 prints "0.00B".
     */
    public String setSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public void backgroundAlpha(float bgAlpha) {
    }

    float fx = 0;
    /**
     * Loading dialog shown in onCreate and while polling. Every checkUpdate outcome except
     * onCompleted dismisses it.
     */
    NetDialog netDialog;
    /**
     * Subscription of the error dialog's retry poll. checkUpdate's onNext and onDestroy both
     * cancel it.
     */
    Subscription s;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. ben_paoD therefore always runs on that thread, whichever thread posted
     * the message. Only what 1 is handled, with progress in arg1 and max in arg2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ben_paoD(msg.arg1, msg.arg2);
                    break;
            }
        }
    };

    /**
     * Moves the runner image along the bar by setting its left margin to progress / max of (width
     * − 100) pixels. On screens wider than 1000 pixels the offset is scaled by 0.85 with a 125
     * bottom margin; otherwise it is shifted left by 30 with a 100 bottom margin. For example,
     * width 1080 at 50 of 100 gives 0.5 × 980 = 490, then (int)(490 × 0.85) = 416. Width 720 gives
     * 0.5 × 620 = 310, minus 30 = 280.
     */
    public void ben_paoD(int progress, int max) {
        float fss = (float) progress / max * (width - 100);
        if (width > 1000) {
            int fs = (int) (fss * 0.85);
            FrameLayout.LayoutParams vl = (FrameLayout.LayoutParams) ben_pao.getLayoutParams();
            vl.setMargins(fs, 0, 0, 125);
            ben_pao.setLayoutParams(vl);
        } else {
            int fs = (int) (fss - 30);
            FrameLayout.LayoutParams vl = (FrameLayout.LayoutParams) ben_pao.getLayoutParams();
            vl.setMargins(fs, 0, 0, 100);
            ben_pao.setLayoutParams(vl);
        }
    }

    /**
     * Saves the list to ChantConfigManager, then registers the callbacks before starting the
     * transfer with downLoadFileToJson.
     */
    private void download(List<OSSFileModel> list, final String versionCode) {
        //添加数据
        ChantConfigManager.getInstance().save(list);
        download.setOssDownload(new SuperOSSDownload() {
            @Override
            public void onStart(long total) {
                super.onStart(total);
                downLoadView.setVisibility(View.VISIBLE);
                ben_pao.setVisibility(View.VISIBLE);
                // The bar's max and progress take the byte counts cast to int, while setSize
                // formats the same counts for the labels.
                pb.setMax((int) total);
                down_count.setText(setSize(total));
                curr.setText(setSize(0));
            }

            @Override
            public void onState(String state) {
                down_state.setText(state);
            }

            @Override
            public void onProgress(long p, long n) {
                super.onProgress(p, n);
                pb.setProgress((int) p);
                curr.setText(setSize(p));
                // Message.obtain takes a message from the shared pool. Tag 1 is the only code the
                // handler acts on.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = (int) p;
                message.arg2 = (int) n;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String versionCode) {
                super.onSuccess(versionCode);
                ben_pao.setVisibility(View.GONE);
                down_state.setText("");
                downLoadView.setVisibility(View.GONE);
                mLinearLogin.setVisibility(View.VISIBLE);
                // The code is stored only after success, so a failed or interrupted download is
                // offered again at the next check.
                SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.versionCode, versionCode);
            }

            @Override
            public void onError(String errStr) {
                super.onError(errStr);
                // A failed download drops back to the login row without saving the version code.
                downLoadView.setVisibility(View.GONE);
                mLinearLogin.setVisibility(View.VISIBLE);
                T.showLong(LoginActivity.this, "下载错误!");
                Test.e("下载", errStr);
            }
        });
        download.downLoadFileToJson(list, LoginActivity.this, versionCode);
    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // Reads the saved login type, defaulting to "1" when none is stored, so a fresh install
        // tries phoneLogin with an empty phone number and password. Types "2" to "4" load the
        // matching stored third-party uid and token, and "5" logs in with the IMEI. Any other
        // value returns without sending a request.
        String loginType = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.loginType, "1") + "";
        int type;
        String thirdUserId;
        String thirdToken;
        switch (loginType) {
            case "1": //用户手机号登陆
                phoneLogin();
                return;
            case "2":
                type = 2;
                thirdUserId = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdQqUid, "").toString();
                thirdToken = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdQqToken, "").toString();
                break;
            case "3":
                type = 3;
                thirdUserId = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdWxUid, "").toString();
                thirdToken = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdWxToken, "").toString();
                break;
            case "4":
                type = 4;
                thirdUserId = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdSinaUid, "").toString();
                thirdToken = SharedPreferencesUtils.getParam(LoginActivity.this, Constant.SP.thirdSinaToken, "").toString();
                break;
            case "5":
                quickLogin();
                return;
            default:
                return;
        }
        //三方登陆
        thirdLogin(type, thirdUserId, thirdToken);
    }

    /**
     * 快速登陆
     */
    private void quickLogin() {
        // Unlike deviceRegister, any SecurityException aborts here, and there is no network check
        // or progress dialog.
        try {
            deviceId = DeviceUtils.getIMEI(this);
        } catch (SecurityException e) {
            T.showLong(this, "无法获取手机识别码，不能快速登陆，请开启权限！");
            return;
        }
        APIService.createUserService(this).login(Constant.LoginType.TYPE_QUICK + "", deviceId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<LoginModel>>(context) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        T.showLong(LoginActivity.this, "登录失败");
                    }

                    @Override
                    public void onNext(HttpResult<LoginModel> result) {
                        super.onNext(result);
                        Test.log("登录", result.getCode() + "，" + (Looper.getMainLooper().equals(Looper.myLooper())));
                        // The quick type is stored for every response, including failure codes.
                        SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.loginType, Constant.LoginType.TYPE_QUICK + "");
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.uid, result.getData().uid + "");
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.easemobPass, result.getData().easemobPass);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.GxToken, result.getData().GxToken);
                            MainActivity.startMainActivity(LoginActivity.this);

                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                            ChooseRoleActivity.startChooseRoleActivity(LoginActivity.this, false, deviceId, null);
                        } else {
                            T.showShort(LoginActivity.this, result.getMessage());
                        }
                    }
                });
    }

    /**
     * 手机号登陆
     */
    private void phoneLogin() {
        // Stored credentials default to empty strings. The +"" turns whatever getParam returns
        // into a String.
        final String phoneNum = SharedPreferencesUtils.getParam(this, Constant.SP.phoneNum, "") + "";
        final String password = SharedPreferencesUtils.getParam(this, Constant.SP.passWord, "") + "";
        APIService.createUserService(this).login(Constant.LoginType.TYPE_PHONE + "", phoneNum, password)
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
                    public void onNext(HttpResult<LoginModel> result) {
                        super.onNext(result);
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // Only a successful phone login rewrites the saved type and
                            // credentials.
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.loginType, Constant.LoginType.TYPE_PHONE + "");
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.phoneNum, phoneNum);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.passWord, password);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.uid, result.getData().uid + "");
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.easemobPass, result.getData().easemobPass);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.GxToken, result.getData().GxToken);
                            MainActivity.startMainActivity(LoginActivity.this);
                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_NOT_COMPLETE)) {
                            // For an incomplete account, ChooseRoleActivity gets true, the phone
                            // number and an empty string.
                            ChooseRoleActivity.startChooseRoleActivity(LoginActivity.this, true, phoneNum, "");
                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            T.showShort(LoginActivity.this, result.getMessage());
                        } else {
                            T.showShort(LoginActivity.this, result.getMessage());
                        }
                    }
                });
    }

    /**
     * 三方登陆
     */
    private void thirdLogin(final int type, final String userId, final String token) {
        // Passes null as the third argument, between the user id and the token.
        APIService.createUserService(this).thirdPartLogin(type, userId, null, token)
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
                    public void onNext(HttpResult<LoginModel> result) {
                        super.onNext(result);
                        // The type is saved for every response, before the code is checked.
                        SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.loginType, type + "");
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.uid, result.getData().uid + "");
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.easemobPass, result.getData().easemobPass);
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.GxToken, result.getData().GxToken);
                            MainActivity.startMainActivity(LoginActivity.this);
                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_ERRPR)) {
                            T.showLong(LoginActivity.this, result.getMessage());
                        } else if (result.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            T.showShort(LoginActivity.this, result.getMessage());
                        } else {
                            T.showShort(LoginActivity.this, result.getMessage());
                        }
                    }
                });
    }

    /**
     * 登录
     */
    private void doLogin() {
        String account = SharedPreferencesUtils.getParam(this, Constant.SP.phoneNum, "") + "";
        String passWord = SharedPreferencesUtils.getParam(this, Constant.SP.passWord, "") + "";
        String loginType = SharedPreferencesUtils.getParam(this, Constant.SP.loginType, "1") + "";
        // Logs in with the saved account, password and type, then chains a progress request for
        // the returned uid. When the data field is absent, the uid stays an empty string.
        APIService.createUserService(this).login(loginType, account, passWord)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<HttpResult<LoginModel>, Observable<HttpResult<ProgressInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<ProgressInfoModel>> call(HttpResult<LoginModel> result) {
                        String tmp = "";
                        if (result != null && result.getData() != null) {
                            tmp = result.getData().uid + "";
                        }
                        Observable ob = null;
                        if (result.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            T.showLong(LoginActivity.this, result.getMessage());
                            return ob;
                        }
                        if (tmp != null) {
                            ob = APIService.createChantService(LoginActivity.this).getChantProgress(tmp)
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                        return ob;
                    }
                })
                .subscribe(new BaseSubscriber<HttpResult<ProgressInfoModel>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mImageCheck.setVisibility(View.GONE);
                        mLinearLogin.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(HttpResult<ProgressInfoModel> result) {
                        super.onNext(result);
                        // A successful progress response is cached in GXApplication, and its
                        // userInfo.stauts is saved before MainActivity opens. Any other code, like
                        // an error, shows the login row instead.
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            GXApplication.getInstance().setProgressInfo(result.getData());
                            SharedPreferencesUtils.setParam(LoginActivity.this, Constant.SP.stauts, result.getData().userInfo.stauts);
                            MainActivity.startMainActivity(LoginActivity.this);
                        } else {
                            mImageCheck.setVisibility(View.GONE);
                            mLinearLogin.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK initialized in onCreate. It also cancels the 10-second retry poll, so
        // checkUpdate does not fire after the activity is gone.
        ShareSDK.stopSDK(this);
        RxUtils.unsubscribe(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
