/*
 * Shows the signed-in user's basic profile: nickname, sex, signature, region, a masked phone
 * number and whether QQ, WeChat and Weibo are bound. getBasicInfo reloads it on every resume.
 * myClick sends each row to an edit screen, to the sex picker popup, or to the bind or unbind
 * flow. Binding runs from ShareSDK authorize to the bindPlat callback, then through handler to
 * bindAccount, which reloads the profile. Unbinding runs from a confirmation dialog to
 * cancelAccount, which also reloads. basicInfo holds the last profile loaded, and the phone and
 * bind rows do nothing while it is null.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.ui.activity.my.ChangeNameActivity;
import com.belviria.guoxue.ui.activity.my.ChangePasswordActivity;
import com.belviria.guoxue.ui.activity.my.MySignActivity;
import com.belviria.guoxue.ui.activity.my.SelectDistrictActivity;
import com.belviria.guoxue.ui.activity.register.JieChuOneActivity;
import com.belviria.guoxue.ui.activity.register.RegisterFirstStepActivity;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

/**
 * 基本资料
 */
public class DataFragment extends BaseFragment {

    @Bind(R.id.name)
    TextView name; //昵称 


    /**
     * Last profile from the server. It stays null until the first onNext, and myClick reads it to
     * choose between bind and unbind.
     */
    BasicInfo basicInfo;
    @Bind(R.id.gender)
    TextView gender;//性别 
    @Bind(R.id.qian_ming)
    TextView qianMing;//签名 
    @Bind(R.id.city)
    TextView city; //地区
    @Bind(R.id.phone)
    TextView phone; //手机号
    /**
     * The three bind labels show the text for bound or not bound, taken from the profile. The
     * value "0" means not bound.
     */
    @Bind(R.id.bd_qq)   TextView bd_qq; //qq
    @Bind(R.id.bd_wx)   TextView bd_wx; //微信
    @Bind(R.id.bd_xl)   TextView bd_xl; //微博

    /**
     * Kept in fields so that their own button listeners can dismiss them.
     */
    CustomDialog dialog;
    CustomDialog  dialogchangeSex;

    /**
     * Rebuilt on every popWin call. The row listeners dismiss whichever popup is current.
     */
    PopupWindow pop;
    View popView;

    /**
     * Subscription for the profile request, used so that a new load does not start while one is
     * still running.
     */
    Subscription basic;

    @Override
    protected int getFragmentLayout() {
        return R.layout.data_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before bindThird or cancelThird call ShareSDK.getPlatform. onDestroy pairs it
        // with stopSDK.
        ShareSDK.initSDK(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the child activities (name, signature,
        // district, phone) appear when the user comes back.
        getBasicInfo();
    }

    /**
     * 获取基本资料
     */
    private void getBasicInfo() {
        // A request starts only if none has run yet or the last one has finished or been
        // unsubscribed. The uid comes from shared preferences, with "" when it is missing.
        if (basic==null || basic.isUnsubscribed()){
            // The request runs on the io scheduler and results come back on the main thread, so
            // onNext can set the TextViews directly.
            basic = APIService.createMyService(getActivity()).getBasicInfo(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<BasicInfo>>(getActivity()) {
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
                        public void onNext(HttpResult<BasicInfo> result) {
                            super.onNext(result);
                            // Sex "1" shows the boy label. Any other value, null included, shows
                            // the girl label.
                            name.setText(result.getData().getNickName());
                            gender.setText("1".equals(result.getData().getSex()) ? R.string.str_sex_boy : R.string.str_sex_girl);
                            qianMing.setText(result.getData().getPersonSignature());
                            // The parts are joined with no separator, province, then city, then
                            // county. If district is null the previous city text stays.
                            if(result.getData().getDistrict()!=null)
                                city.setText(result.getData().getDistrict().getProvince()+
                                    result.getData().getDistrict().getCity()+
                                    result.getData().getDistrict().getCounty());

                            String p =result.getData().getUserTel();
                            // Only 11-character numbers are masked, for example "13812345678"
                            // becomes "138" + "****" + "5678". For any other length the phone
                            // label keeps its old text.
                            if(p!=null&&p.length()==11){

                                String p1=p.substring(0,3);
                                String p2=p.substring(7);
                                phone.setText(p1+"****"+p2);
                            }

                            // Stored after the views are filled. From this point the phone and
                            // bind rows in myClick can act.
                            basicInfo = result.getData();

                            //绑定信息设置
                            bd_qq.setText("0".equals(result.getData().getQq()) ? R.string.str_no_bind:R.string.str_binded);
                            // "0".equals(...) is false for null too, so a missing value shows as
                            // bound.
                            bd_wx.setText("0".equals(result.getData().getWechat()) ? R.string.str_no_bind:R.string.str_binded);
                            bd_xl.setText("0".equals(result.getData().getSina()) ? R.string.str_no_bind:R.string.str_binded);

                        }


                    });
        }

    }

    /**
     * The generated binder wires all nine ids to this method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.sex,R.id.district,R.id.bind_weibo, R.id.bind_wx, R.id.bind_qq,R.id.chang_pwd, R.id.chang_phone, R.id.nickname,R.id.my_sign})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.district:
                SelectDistrictActivity.startSelectDistrictActivity(getActivity());
                break;
            case R.id.nickname:
                // Prefixing "" turns the displayed CharSequence into a String, so the edit screen
                // starts from the nickname now shown.
                ChangeNameActivity.startChangeNameActivity(getActivity(),""+name.getText());
                    
                break;
            case R.id.sex:
                //选择性别
                popWin(v);
                break;
            case R.id.my_sign:
                MySignActivity.startMySignActivity(getActivity(),""+qianMing.getText());
                break;
            case R.id.chang_phone:
                // An empty or "0" tel means no phone is bound, so the bind flow starts with
                // "bindTel". Otherwise the unbind flow gets the current number. Until the profile
                // has loaded, this and the bind rows do nothing.
                if (basicInfo == null) break;
                if(TextUtils.isEmpty(basicInfo.getUserTel())||basicInfo.getUserTel().equals("0")){
                    RegisterFirstStepActivity.startRegisterFirstStepActivity(getActivity(),"bindTel");
                }else{
                    JieChuOneActivity.startJieChuOneActivity(getActivity(),basicInfo.getUserTel());
                }

                break;
            case R.id.chang_pwd:
                ChangePasswordActivity.startChangePasswordActivity(getActivity());
                break;
            case R.id.bind_weibo:
                if (basicInfo == null) break;
                // A Sina value of "0" starts authorization. Any other value asks for confirmation
                // and then unbinds.
                if(basicInfo.getSina().equals("0"))
                bindThird(SinaWeibo.NAME);
                else
                cancelThird(SinaWeibo.NAME);
                break;
            case R.id.bind_qq:
                if (basicInfo == null) break;
                if(basicInfo.getQq().equals("0"))
                bindThird(QQ.NAME);
                else
                cancelThird(QQ.NAME);
                break;
            case R.id.bind_wx: 
                if (basicInfo == null) break;
              // WeChat is checked for an installed client first. Without one, a toast is shown and
              // no bind or unbind starts.
              if( ShareSDK.getPlatform(getActivity(), Wechat.NAME).isClientValid()){
                  if(basicInfo.getWechat().equals("0"))
                      bindThird(Wechat.NAME); 
                  else
                      cancelThird(Wechat.NAME);
              }else {
                  T.showShort(getActivity(), R.string.mobile_not_installed_wechat);
              }
                break;

        }

    }

    /**
     * Only starts authorization. The result arrives later through bindPlat, and that callback
     * decides the type code sent to the server.
     */
    public void bindThird(String name) {
        // 运行绑定操作
        Platform plat = ShareSDK.getPlatform (name);
        plat.setPlatformActionListener(bindPlat); // 设置授权回调
        // 执行授权
        plat.authorize();
    }
    /**
     * The button texts are empty. The positive button only closes the dialog and the negative
     * button performs the unbind. name is final so the inner listener can read it.
     */
    public void cancelThird(final String name) {


        // 运行解绑操作
        dialog = new CustomDialog.Builder(getActivity()).setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Platform plat = ShareSDK.getPlatform(name);
                // Unbind type codes are those of bind: QQ 3, Wechat 2, SinaWeibo 1. Any other
                // platform name just closes the dialog.
                switch (plat.getName()) {
                        case "QQ":
                            cancelAccount("3");
                        break;
                    case "Wechat":
                        cancelAccount("2");
                        break;
                        case "SinaWeibo":
                            cancelAccount("1");
                            break;
                    }
                // Closes the dialog once the request has started. The server's reply is handled in
                // cancelAccount.
                dialog.dismiss();
            }
        }).setMessage(R.string.question_Relieve_Mobile_Number).create();
        dialog.show();

    }

    /**
     * Maps the platform name to the same type codes cancelAccount uses: QQ 3, WeChat 2, SinaWeibo
     * 1. onError and onCancel do nothing, so a failed or cancelled authorization sends no request
     * and shows nothing.
     */
    PlatformActionListener bindPlat = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            Message message = Message.obtain();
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
            Log.d("ssss", "回调成功");
            // Passes the result to handler, so bindAccount starts on the thread where the fragment
            // was built and not inside the ShareSDK callback.
            handler.sendMessage(message);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    /**
     * Turns the message back into a call. For example, what 3 becomes type "3", and the account is
     * the user id stored in the authorized platform's database.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Platform plat = (Platform) msg.obj;

            bindAccount(msg.what + "", plat.getDb().getUserId());
        }
    };

 
    /**
     * Inflates the male/female picker, shows it at the bottom of the window that holds view, and
     * dims the screen until the picker closes. The picker is focusable from its constructor.
     */
    public void popWin(View view) {

        popView = LayoutInflater.from(getActivity()).inflate(R.layout.item_nan_nv, null );
        RelativeLayout nan = (RelativeLayout) popView.findViewById(R.id.select_nan);
        RelativeLayout nv = (RelativeLayout) popView.findViewById(R.id.select_nv);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);

        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server codes are "1" for male and "2" for female. The popup closes at once
                // without waiting for the request.
                changeSex("1"); //1男2女

                pop.dismiss();
            }
        });
        nv.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
                changeSex("2"); //1男2女
                pop.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //窗口背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.getContentView().measure(0, 0);
        // Gravity.BOTTOM with offsets 0,0 places the full-width picker along the bottom edge of
        // the screen.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Dims the screen to 0.6 while the picker is shown. The dismiss listener restores 1, so
        // every way of closing the picker, whether choosing, cancelling or touching outside,
        // removes the dimming.
        backgroundAlpha(0.6f);
        // 关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               backgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the host activity's whole window, with 1.0 fully opaque and lower values more
        // transparent. It needs the fragment to still be attached, because getActivity() is used.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

    }

 
    /**
     * 改变性别
     */
    public void changeSex(String sex){
        // On STATUS_OK it toasts the server message, and on STATUS_ERRPR400 it shows that message
        // in a dialog that can only be closed. Other codes show nothing. The profile is not
        // reloaded here, so the gender label changes only when getBasicInfo next runs, for example
        // on the next resume.
        APIService.createMyService(getActivity()).changeSex(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString(),sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(getActivity()) {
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
                    public void onNext(HttpResult o) {
                        super.onNext(o);


                        if (o.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(getActivity(), o.getMessage());
                        } else if (o.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            dialogchangeSex = new CustomDialog.Builder(getActivity())
                                    .setMessage(o.getMessage())
                                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogchangeSex.dismiss();
                                        }
                                    }).create();
                            dialogchangeSex.show();
                        }


                    }
                });


    }

    /**
     * 绑定第三方账户
     * @param type 账号类别
     * @param account 第三方唯一识别码
     */
    public void bindAccount(String type,String account){
        // Sends the type code, the third-party user id and the uid from preferences. Every reply
        // toasts its message and reloads the profile so the bind label updates, and STATUS_OK also
        // writes 0 to the Constant.SP.stauts preference through mContext.
        APIService.createMyService(getActivity()).bindAccount(type,account,SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(getActivity()) {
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
                        T.showShort(getActivity(), o.getMessage());
                        // If a profile load is still in progress, this call starts nothing and the
                        // labels keep their old text.
                        getBasicInfo();
                        if (o.getCode().equals(APIs.StatusCode.STATUS_OK)) {

                            //绑定成功
                            SharedPreferencesUtils.setParam(mContext,Constant.SP.stauts,0);

                        }


                    }
                });

    }
    //type  3QQ   2微信  1微博
    public void cancelAccount(String type){
        // Toasts the server's message and reloads the profile whatever the result code is, so the
        // bind label shows what the server now holds.
        APIService.createMyService(getActivity()).cancelAccount(type,SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(getActivity()) {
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

                        T.showShort(getActivity(), o.getMessage());

                        getBasicInfo();

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with ShareSDK.initSDK in onViewCreated.
        ShareSDK.stopSDK();
    }
}
