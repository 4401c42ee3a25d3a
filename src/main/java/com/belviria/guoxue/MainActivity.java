/*
 * Home screen that hosts five tab fragments, switched by five image buttons, above a header
 * showing nickname, avatar and level progress. On create it starts the push service, calls
 * GetAccessKey.Main, fetches the user's basic info and logs in to the chat server with credentials
 * from SharedPreferences. The fetched info is written back into preferences and drawn into the
 * header, and a preference listener redraws single header parts when their keys change. The back
 * key must be pressed twice within two seconds to stop the music service and finish, and onDestroy
 * logs out of chat and calls GXApplication.finishAllAndExit.
 */
package com.belviria.guoxue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.imp.MainUpate;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.service.PushService;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.fragment.campaign.CampaignFragment;
import com.belviria.guoxue.ui.fragment.chant.ChantFragment;
import com.belviria.guoxue.ui.fragment.chat.ChatFragment;
import com.belviria.guoxue.ui.fragment.levels.LevelFragment;
import com.belviria.guoxue.ui.fragment.masterwork.MasterWorkFragment;
import com.belviria.guoxue.ui.view.ImgPlayButton;
import com.belviria.guoxue.ui.view.ProgressRelativeLayout;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class MainActivity extends BaseActivity {



    /**
     * Indexed 0 to 4 in the same order as imageArr and the values onClick assigns to checked, so
     * one index selects both a fragment and its button.
     */
    public BaseFragment[] fragments;
    /**
     * Filled in onCreate from the five home_radio views; slot i is the button for fragments[i].
     */
    ImageView[] imageArr = new ImageView[5];

    FragmentManager mFragmentManager;
    Toast toast;
    private ArrayList<MainUpate> update = new ArrayList<MainUpate>();
    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000 ms.
     */
    private long clickTime = 0;//记录第一次点击的时间
    //当前选项id
    private int checked = 2;
    @Bind(R.id.nickname)
    TextView nickname;
    //上次选定的index
    private int lastIndex = 0;

    @Bind(R.id.progress)
    ProgressRelativeLayout progress;
    @Bind(R.id.master_work_play)
    ImgPlayButton image;
    Handler handler;
    private SharedPreferences sp;
    /**
     * Listens on the "share_date" preferences and re-reads only the changed key, so each header
     * part refreshes on its own when that value is written. The nextExp and exp branches pass the
     * stored value through Integer.parseInt, which needs a decimal integer string.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Logger.d("key 改变：%s", key);
            if (key.equals(Constant.SP.level)) {
                progress.setLev(SharedPreferencesUtils.getParam(MainActivity.this,
                        Constant.SP.level, "").toString());
            } else if (key.equals(Constant.SP.headPath)) {
                Glide.with(MainActivity.this)
                        .load(SharedPreferencesUtils.getParam(MainActivity.this, Constant.SP.headPath, "").toString())
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .placeholder("2".equals(SharedPreferencesUtils.getParam(context, Constant.SP.sex, "").toString()) ?
                                R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                        .into(headImage);
            } else if (key.equals(Constant.SP.nickName)) {
                nickname.setText(SharedPreferencesUtils.getParam(context, Constant.SP.nickName, "").toString());
            } else if (key.equals(Constant.SP.nextExp)) {
                // String.format("%s", …) turns the stored object into its string form before
                // parsing.
                progress.setMax(Integer.parseInt(String.format("%s", SharedPreferencesUtils.getParam(getActivity(), Constant.SP.nextExp, "0"))));
            } else if (key.equals(Constant.SP.exp)) {
                progress.setProgress(Integer.parseInt(String.format("%s", SharedPreferencesUtils.getParam(getActivity(), Constant.SP.exp, "0"))));
            }
        }
    };
    GlideBuilder builder;
    @Bind(R.id.jandrandc)
    LinearLayout jandrandc;
    @Bind(R.id.chat)
    LinearLayout chat;
    @Bind(R.id.look)
    RelativeLayout look;
    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.to_friend_list)
    TextView toFriendList;

    public void onClickMy(View v) {

        MyActivity.startMyActivity(this);
    }


    /**
     * Finishes the calling activity after launching, so back from MainActivity does not return to
     * it.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent();

        intent.setClass(activity, MainActivity.class);

        ActivityCompat.startActivity(activity, intent, null);
        Log.d("ssss","启动Main");
        activity.finish();
    }

    private   Subscription basic;
    /**
     * Returns the activity itself as a Context for calls written against a getActivity() style.
     */
    private Context getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        // Refetches basic info every time the screen returns to the front, so header values edited
        // elsewhere are refreshed.
        getBasicInfo();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, PushService.class));
        // repetCallCount is set to 0 before GetAccessKey.Main() runs.
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.Main();
        // Also reached from onResume right after onCreate; getBasicInfo only starts a request when
        // RxUtils.isUnsubscribe(basic) holds for the current subscription.
        getBasicInfo();

        sp = getSharedPreferences("share_date", Context.MODE_PRIVATE);
        // SharedPreferences keeps its change listeners weakly, so the listener field is what keeps
        // this callback alive while the activity exists.
        sp.registerOnSharedPreferenceChangeListener(listener);
        handler = new Handler(Looper.getMainLooper());
        // Built once and reused by onKeyDown, which can then cancel the very toast it showed.
        toast = Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT);
        // imageArr must be filled before initView, which marks imageArr[checked] selected.
        imageArr[0] = (ImageView) findViewById(R.id.home_radio_masterwork);
        imageArr[1] = (ImageView) findViewById(R.id.home_radio_chat);
        imageArr[2] = (ImageView) findViewById(R.id.home_radio_chant);
        imageArr[3] = (ImageView) findViewById(R.id.home_radio_level);
        imageArr[4] = (ImageView) findViewById(R.id.home_radio_campaign);
        initView();
        // Empty strings are passed when uid or easemobPass has not been stored.
        LoginChat(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), SharedPreferencesUtils.getParam(this, Constant.SP.easemobPass, "").toString());
    }

    /**
     * Configures Glide's caches only when Glide has not been set up yet, creating Util.picSavepath
     * first so the disk cache directory exists.
     */
    private void initGlide() {
        File dir = new File(Util.picSavepath);
        builder = new GlideBuilder(this);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!Glide.isSetup()) {
            // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache; the memory cache below is 5 *
            // 1024 * 1024 = 5,242,880 bytes.
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(this, dir.getPath(), 100 * 1024 * 1024));//100Mb
            builder.setMemoryCache(new LruResourceCache(5 * 1024 * 1024));

            Glide.setup(builder);
        }
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // Fresh fragment instances are created here and reused by every later tab switch.
        fragments = new BaseFragment[]{new MasterWorkFragment(), new ChatFragment(), new ChantFragment(), new LevelFragment(), new CampaignFragment()};
        imageArr[checked].setSelected(true);
        // Recording the initial tab keeps switchFragment from replacing it again if the same
        // button is pressed first.
        lastIndex = checked;
       
        mFragmentManager.beginTransaction().replace(R.id.linear_container, fragments[checked]).commit();
    }







    /**
     * Each tab button sets checked to its index, shows the header section for that tab and swaps
     * the fragment; the friend-list button only opens FriendListActivity.
     */
    @OnClick({R.id.home_radio_masterwork, R.id.home_radio_chat, R.id.home_radio_chant, R.id.home_radio_level, R.id.home_radio_campaign, R.id.to_friend_list})
    void onClick(View V) {
        switch (V.getId()) {
            case R.id.home_radio_masterwork:
                checked = 0;
                showjsc();
                switchFragment();
                break;
            case R.id.home_radio_chat:
                checked = 1;
                showChat();
                switchFragment();

                break;
            case R.id.home_radio_chant:
                checked = 2;
                showjsc();
                switchFragment();

                break;
            case R.id.home_radio_level:
                checked = 3;
                showjsc();
                switchFragment();

                break;
            case R.id.home_radio_campaign:
                checked = 4;
                showLook();
                switchFragment();

                break;
            case R.id.to_friend_list:
                Intent intent = new Intent(getActivity(), FriendListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Header layout shared by tabs 0, 2 and 3: only jandrandc is visible.
     */
    private void showjsc() {
        look.setVisibility(View.GONE);
        chat.setVisibility(View.GONE);
        jandrandc.setVisibility(View.VISIBLE);
    }

    private void showLook() {
        look.setVisibility(View.VISIBLE);
        chat.setVisibility(View.GONE);
        jandrandc.setVisibility(View.GONE);
    }

    private void showChat() {
        look.setVisibility(View.GONE);
        chat.setVisibility(View.VISIBLE);
        jandrandc.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the pressed tab is already shown. Example: lastIndex 2, level tapped so
     * checked is 3; fragments[3] replaces the container, imageArr[2] is deselected, imageArr[3]
     * selected and lastIndex becomes 3.
     */
    private void switchFragment() {
        if (lastIndex != checked) {

            mFragmentManager.beginTransaction().replace(R.id.linear_container, fragments[checked]).commit();
            imageArr[lastIndex].setSelected(false);
            imageArr[checked].setSelected(true);
            lastIndex = checked;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {

        // Presses more than 2000 ms apart only show the toast and restart the timer. Example: a
        // press at t sets clickTime to t; a press at t+1500 exits, while one at t+2500 shows the
        // toast again.
        if ((KeyEvent.KEYCODE_BACK) == keyCode) {
            if (System.currentTimeMillis() - clickTime > 2000) {

                toast.show();
                clickTime = System.currentTimeMillis();

            } else {
                if (toast != null) {
                    toast.cancel();//退出APP前取消toast弹出!
                }

                // The music service is stopped explicitly before the activity finishes.
                stopService(new Intent(this, MusicService.class));
                finish();

            }


            // Returning true consumes the back key, so the default handling never finishes the
            // activity on the first press.
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }






    @Override
    protected void onDestroy() {
        // Listener removal and unsubscribing run first so no preference change or late network
        // result touches the views being torn down.
        sp.unregisterOnSharedPreferenceChangeListener(listener);
        if (basic != null) {
            basic.unsubscribe();
        }
        super.onDestroy();
        // The logout callbacks are empty, so its result is not acted on.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
        GXApplication.finishAllAndExit();
    }


    private void LoginChat(String userName, String password) {
        Log.d("main", userName);
        // After a successful login, groups and conversations are loaded from local storage so chat
        // screens see them.
        EMClient.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onSuccess() {


                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();


                Log.d("main", "登录聊天服务器成功！");

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                Log.d("main", code + "登录聊天服务器失败！" + message);
                // The failure toast is posted through runOnUiThread so it is shown on the UI
                // thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        widget.T.showShort(MainActivity.this, "登录聊天服务器失败！");
                    }
                });
            }
        });
    }

    /**
     * Fetches the user's profile for the stored uid on an IO thread and handles the result on the
     * main thread, keeping the subscription in basic so onDestroy can cancel it.
     */
    private void getBasicInfo() {
        if (RxUtils.isUnsubscribe(basic)) {
            basic = APIService.createMyService(getActivity())
                    .getBasicInfo(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "").toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<BasicInfo>>() {
                        @Override
                        public void onStart() {
                            // Asks for one item before the stream starts; onNext asks for one more
                            // after handling each result.
                            request(1);
                            super.onStart();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(HttpResult<BasicInfo> bean) {
                            Test.log("头像设置", bean.toString());

                            try {
                                // The nickname arrives URL-encoded and is decoded as UTF-8; if
                                // decoding throws, the exception is only printed and the stored
                                // nickname keeps its previous value.
                                SharedPreferencesUtils.setParam(getActivity(), Constant.SP.nickName, URLDecoder.decode(bean.getData().getNickName(), "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Storing each value also fires the preference listener when these
                            // writes reach the "share_date" file, while the lines below redraw the
                            // header directly either way.
                            SharedPreferencesUtils.setParam(context, Constant.SP.level, bean.getData().getLevel());
                            SharedPreferencesUtils.setParam(context, Constant.SP.headPath, bean.getData().getHeadUrl());
                            SharedPreferencesUtils.setParam(context, Constant.SP.sex, bean.getData().getSex());
                            SharedPreferencesUtils.setParam(context, Constant.SP.exp, bean.getData().getExp());
                            SharedPreferencesUtils.setParam(context, Constant.SP.nextExp, bean.getData().getNextExp());

                            progress.setLev(SharedPreferencesUtils.getParam(MainActivity.this,
                                    Constant.SP.level, "").toString());
                            // This load uses the three-argument GlideCircleTransform with
                            // Constant.DIR.head_img + "head_img.png", unlike the listener's
                            // one-argument form.
                            Glide.with(MainActivity.this)
                                    .load(SharedPreferencesUtils.getParam(MainActivity.this, Constant.SP.headPath, "").toString())
                                    .transform(new GlideCircleTransform(context, true, Constant.DIR.head_img + "head_img.png"))
                                    .crossFade()
                                    .placeholder("2".equals(SharedPreferencesUtils.getParam(context, Constant.SP.sex, "").toString()) ? R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                                    .into(headImage);
                            nickname.setText(SharedPreferencesUtils.getParam(context, Constant.SP.nickName, "").toString());

                            String tmp = SharedPreferencesUtils.getParam(context, Constant.SP.nextExp, "0").toString();   //关联的经验值
                            // Null, empty and the literal text "null" all become "0", so parseInt
                            // gets a number and the progress maximum falls back to 0.
                            if (tmp == null || tmp.isEmpty() || tmp.equals("null")) {
                                tmp = "0";
                            }
                            progress.setMax(Integer.parseInt(String.format("%s", tmp)));


                            String tmp1 = SharedPreferencesUtils.getParam(getActivity(), Constant.SP.exp, "0").toString();   //关联的经验值
                            // The same fallback keeps the current experience at 0 when no usable
                            // value is stored.
                            if (tmp1 == null || tmp1.isEmpty() || tmp1.equals("null")) {
                                tmp1 = "0";
                            }
                            progress.setProgress(Integer.parseInt(String.format("%s", tmp1)));
                            request(1);
                        }
                    });
        }
    }

}
