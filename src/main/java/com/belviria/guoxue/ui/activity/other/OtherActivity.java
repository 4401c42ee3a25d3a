/*
 * Shows another user's profile and lets the viewer follow, unfollow, chat with, block (laHei) or
 * report (juBao) that user. The profile id arrives as the "otherId" extra and is copied into the
 * static otherId, which every request reads. onResume re-reads that id, then calls getNet to fill
 * the header and checkFollowed to sync the follow button. Four tab frames swap fragments into
 * R.id.views through selectFragment, with position and oldPosi tracking the tapped tab and the
 * shown tab. getNet also passes the works and collect totals to the works fragment's handler. The
 * more button opens a bottom popup, and its report entry opens a second popup listing reasons.
 */
package com.belviria.guoxue.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.belviria.guoxue.model.MyWorksBean;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.ui.activity.chat.ChatActivity;
import com.belviria.guoxue.ui.activity.my.SettingActivity;
import com.belviria.guoxue.ui.fragment.other.OtherDataFragment;
import com.belviria.guoxue.ui.fragment.other.OtherDynamicFragment;
import com.belviria.guoxue.ui.fragment.other.OtherPhotoGalleryFragment;
import com.belviria.guoxue.ui.fragment.other.OtherWorksParentFragment;
import com.belviria.guoxue.ui.view.MyTool;
import com.belviria.guoxue.ui.view.ProgressRelativeLayout;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class OtherActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.my_play)
    ImageView my_play;
    @Bind(R.id.my_name)
    TextView name;
    @Bind(R.id.level)
    TextView level;
    @Bind(R.id.uid)
    TextView uid;//国学编号
    @Bind(R.id.ting_guo)
    TextView listened;
    @Bind(R.id.guan_zhu)
    TextView follow;
    @Bind(R.id.fen_si)
    TextView follower;
    ImageView comeback;
    @Bind(R.id.my_back)
    ImageView back;
    @Bind(R.id.head_image)
    ImageView headImage;
    /**
     * Selected means checkFollowed got something other than 1, so a tap follows; unselected means
     * a tap unfollows.
     */
    @Bind(R.id.follow)
    ImageView quxiaoguanzhu;
    @Bind(R.id.exp_layout)
    ProgressRelativeLayout exp_layout;
    FragmentManager mFragmentManager;
    FragmentTransaction mTransaction;
    /**
     * Index i of fragArr is the fragment for tab frame frameArr[i]: 0 works, 1 photo gallery, 2
     * dynamic, 3 data.
     */
    Fragment[] fragArr = new Fragment[4];
    FrameLayout[] frameArr = new FrameLayout[4];
    /**
     * Both start at 0; position is the tab just tapped and oldPosi the tab currently shown, and
     * selectFragment copies position into oldPosi.
     */
    int position, oldPosi;
    /**
     * Kept apart from fragArr so that getNet can reach the works fragment's handler.
     */
    OtherWorksParentFragment w;
    /**
     * Each popWin or popWinJuBao call builds a new window and overwrites these, so the listeners
     * always act on the latest popup.
     */
    PopupWindow pop;
    PopupWindow pop2;
    View popView;
    View popView2;
    /**
     * Static, so all instances share one value; whichever instance was resumed last decides the id
     * every request uses.
     */
    public static String otherId;
    private boolean isUpload;
    private CustomDialog isUploadDialog;
    private Realm realm;
    private RecordModel recordModel;
    private String Cid;
    private String bookId;
    private String bookName;
    /**
     * Starts the profile screen; the id travels as the "otherId" extra, which onCreate and
     * onResume read back.
     */
    public static void startOtherActivity(Context context, String otherId) {
        Intent i = new Intent(context, OtherActivity.class);
        i.putExtra("otherId", otherId);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // exp_layout is used right after setContentView, so the view fields must already be bound
        // at this point or this line throws.
        exp_layout.setOnChange(false);
        Intent intent = getIntent();
        otherId = null;
        // Writing the shared static replaces any id left there by another instance.
        otherId = intent.getStringExtra("otherId");
        Log.d("ssss", otherId);
        initView();
    }

    private void initView() {
        frameArr[0] = (FrameLayout) findViewById(R.id.works_frame);
        frameArr[1] = (FrameLayout) findViewById(R.id.photo_gallery_frame);
        frameArr[2] = (FrameLayout) findViewById(R.id.dynamic_frame);
        frameArr[3] = (FrameLayout) findViewById(R.id.data_frame);
        w = new OtherWorksParentFragment();
        fragArr[0] = w;
        fragArr[1] = new OtherPhotoGalleryFragment();
        fragArr[2] = new OtherDynamicFragment();
        fragArr[3] = new OtherDataFragment();
        mFragmentManager = getSupportFragmentManager();
        selectFragment();  //第一次进来 fragment为0 frameArr【position】为 works
        // With position and oldPosi both 0, selectFragment selects frame 0 and then deselects that
        // same frame, so this line selects it again.
        frameArr[position].setSelected(true);
        // All four frames go through onClick; back goes there too and finishes the activity.
        for (FrameLayout f : frameArr) {
            f.setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }
    public void onSetting(View v) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }
    /**
     * Reached through the binder's debounced listeners; the follow branch reads the button state
     * to choose between following and unfollowing.
     */
    @OnClick({R.id.chat,R.id.follow,R.id.more})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.chat:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("id",otherId);
                startActivity(intent);
                break;
            case R.id.follow:
                if (quxiaoguanzhu.isSelected()) {
                    guanZhu(otherId);
                } else {
                    cancelFollowed();
                }
                break;
            case R.id.more:
                popWin(v);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.works_frame: //我的作品
                position = 0;
                // Tapping the works tab, even when it is already shown, fetches the profile and
                // the follow state again.
                getNet();
                checkFollowed();
                break;
            case R.id.photo_gallery_frame:   //图片库
                position = 1;
                break;
            case R.id.dynamic_frame:  //动态
                position = 2;
                break;
            case R.id.data_frame:  //资料
                position = 3;
                break;
                //  举报
            case R.id.ju_bao:
                // The first popup is dismissed before the report popup opens; otherwise its
                // dismiss listener could reset the dim while the report popup is still showing.
                pop.dismiss();
                popWinJuBao(getWindow().getDecorView());
                return;
            case R.id.my_back:
                finish();
                return;
        }
        // Example: on tab 2, tapping data_frame sets position to 3, so the fragment is replaced
        // and the highlight moves from frame 2 to frame 3; tapping tab 2 while on it does nothing.
        if (position!=oldPosi){
            selectFragment();
        }
    }

    /**
     * Replaces whatever is in R.id.views with fragArr[position], highlights the new frame,
     * unhighlights the old one and then records the new tab. oldPosi must be updated last; setting
     * it first would unhighlight the frame just selected.
     */
    private void selectFragment() {
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.views, fragArr[position]);
        // commit schedules the swap rather than running it immediately.
        mTransaction.commit();
        frameArr[position].setSelected(true);
        frameArr[oldPosi].setSelected(false);
        oldPosi = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the extra restores this instance's id in the shared static before the two
        // requests use it.
        otherId = getIntent().getStringExtra("otherId");
        getNet();
        checkFollowed();
    }
    public void getNet() {
        // Requests the profile for otherId on the io scheduler and handles the reply on the main
        // thread, where views may be touched.
        APIService.createMyWorkService(this).getMyWorks(otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<MyWorksBean>>(context) {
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
                    public void onNext(HttpResult<MyWorksBean> result) {
                        super.onNext(result);
                        // This reassigns the activity's own handler field to the works fragment's
                        // handler. Message 0 carries the tapes total and message 1 carries the
                        // collect total.
                        handler=w.getHandler();
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj =result.getData().getTapesTotal();
                        handler.sendMessage(message);
                        Message message2=Message.obtain();
                        message2.what=1;
                        message2.obj=result.getData().getCollectTotal();
                        handler.sendMessage(message2);
                        Glide.with(OtherActivity.this).load(result.getData().getHeadUrl())
                                .transform(new GlideCircleTransform(OtherActivity.this)).crossFade().into(headImage);
                        name.setText(result.getData().getUserName());
                        uid.setText("国学编号："+result.getData().getUserId());
                        listened.setText(result.getData().getListened()+"人听过");
                        follow.setText("关注"+ result.getData().getFollow());
                        follower.setText("粉丝"+result.getData().getFollower());
                        exp_layout.setLev(result.getData().getLevel());
                        // Exp and next-level exp arrive as strings and go through
                        // Integer.parseInt, which throws NumberFormatException on a non-numeric
                        // value; the progress is set before the max.
                        exp_layout.setProgress(Integer.parseInt(result.getData().getExp()));
                        exp_layout.setMax(Integer.parseInt(result.getData().getNextLevelExp()));
                    }
                });
    }
    /**
     * Builds the bottom "more" popup. la_hei blocks the user through laHei, ju_bao goes to
     * onClick, and cancel only dismisses the popup.
     */
    public void popWin(View parentView) {
        popView = LayoutInflater.from(this).inflate(R.layout.other_popwin, null);
        RelativeLayout la_hei = (RelativeLayout) popView.findViewById(R.id.la_hei);
        RelativeLayout ju_bao = (RelativeLayout) popView.findViewById(R.id.ju_bao);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        la_hei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                laHei(otherId);
                pop.dismiss();
            }
        });
        ju_bao.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The final true makes the popup focusable, so it receives key events such as back.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets a PopupWindow close on outside touches and on the
        // back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.getContentView().measure(0, 0);
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Dims the activity window to 0.6 while the popup shows; the dismiss listener restores 1,
        // however the popup is closed.
        backgroundAlpha(0.6f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * Opens the report popup. The first three rows send a fixed reason, and the fourth asks for
     * free text through MyTool.showDialogEdit. Every report passes an empty tapesId, otherId as
     * the reported user, and type "2".
     */
    public void popWinJuBao(View parentView) {
        popView2 = LayoutInflater.from(this).inflate(R.layout.other_jubao, null);
        RelativeLayout rl1 = (RelativeLayout) popView2.findViewById(R.id.rl1);
        RelativeLayout rl2 = (RelativeLayout) popView2.findViewById(R.id.rl2);
        RelativeLayout rl3 = (RelativeLayout) popView2.findViewById(R.id.rl3);
        RelativeLayout rl4 = (RelativeLayout) popView2.findViewById(R.id.rl4);
        TextView cancel = (TextView) popView2.findViewById(R.id.cancel);
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherActivity.this.juBao("", "政治或色情内容", otherId, "2");
                pop2.dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherActivity.this.juBao("", "带有人身攻击,辱骂评论", otherId, "2");
                pop2.dismiss();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherActivity.this.juBao("", "发表垃圾评论继续骚扰", otherId, "2");
                pop2.dismiss();
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTool.showDialogEdit(OtherActivity.this, "其他原因", new MyTool.MyFang() {
                    @Override
                    public void myFangFa(String s) {
                        OtherActivity.this.juBao("", s, otherId, "2");
                    }
                });
                // The popup closes as soon as the edit dialog opens; the report goes out only when
                // that dialog calls back with text.
                pop2.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop2.dismiss();
            }
        });
        pop2 = new PopupWindow(popView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.getContentView().measure(0, 0);
        pop2.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop2.setFocusable(true);
        pop2.setOutsideTouchable(true);
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        backgroundAlpha(0.6f);
        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * Sets the alpha of the activity's whole window, where 1f is fully opaque and lower values let
     * what lies behind show through.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Sends a report from the user id stored under Constant.SP.uid, or an empty string when none
     * is stored, against reportUId.
     */
    public void juBao(String tapesId, String s, String reportUId, String typeid) {
        APIService.createMyService(this)
                .juBao(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), tapesId, s
                        , reportUId, typeid)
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
                    public void onNext(HttpResult<String> httpResult) {
                        super.onNext(httpResult);
                        // The message is shown and the activity finishes on any reply that reaches
                        // onNext, without checking the status code.
                        T.showShort(OtherActivity.this, httpResult.getMessage());
                        finish();
                    }
                });
    }

    /**
     * Blocks the user with the given id. A STATUS_OK reply shows the message, deletes the local
     * chat conversation with that id and closes the screen; any other reply leaves the screen
     * open.
     */
    public void laHei(final String id) {
        APIService.createMyService(this).laHei(id)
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
                    public void onNext(HttpResult<String> o) {
                        super.onNext(o);
                        if (o.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(OtherActivity.this, o.getMessage());
                            // The second argument, true, also removes the stored messages of that
                            // conversation.
                            EMClient.getInstance().chatManager().deleteConversation(id, true);
                            finish();
                        }
                    }
                });
    }
    /**
     * Asks whether the stored user (Constant.SP.uid) follows otherId and sets the follow button
     * from the answer; a reply with any other status code leaves the button as it is.
     */
    public void checkFollowed() {
        APIService.createMyService(this).checkFollowed(otherId, SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<Integer>>(context) {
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
                    public void onNext(HttpResult<Integer> integerHttpResult) {
                        super.onNext(integerHttpResult);
                        if (integerHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            Log.d("ssss", "" + String.valueOf(integerHttpResult.getData()));
                            // getData() is unboxed for this comparison, so a null payload throws;
                            // 1 (already following) deselects the button, any other value selects it.
                            if (integerHttpResult.getData() != 1) {
                                quxiaoguanzhu.setSelected(true);
                            } else {
                                quxiaoguanzhu.setSelected(false);
                            }
                        }
                    }
                });
    }

    /**
     * Unfollows otherId. On STATUS_OK it starts a new checkFollowed and meanwhile selects the
     * button, so the button turns into "follow" at once and the later check reply decides the
     * final state.
     */
    public void cancelFollowed() {
        APIService.createMyService(this).cancelFollowed(otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(context) {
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
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(OtherActivity.this, httpResult.getMessage());
                            checkFollowed();
                            quxiaoguanzhu.setSelected(true);
                            Log.d("ssss", "点击取消关注" + httpResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Follows the given id through the chat service. Unlike cancelFollowed, it reacts to any
     * reply: it deselects the button and then re-syncs it with checkFollowed.
     */
    public void guanZhu(String id) {
        APIService.createChat(this).follow(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(context) {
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
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        T.showShort(OtherActivity.this, httpResult.getMessage());
                        quxiaoguanzhu.setSelected(false);
                        checkFollowed();
                        Log.d("ssss", "点击关注" + httpResult.getMessage());
                    }
                });
    }
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there.
     * What 1 and 2 re-check the follow state and show a short notice; every other code is ignored.
     * getNet reassigns this field to the works fragment's handler once a profile arrives.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://关注
                    checkFollowed();
                    T.showShort(OtherActivity.this,"点击关注");
                    break;
                case 2:
                    checkFollowed();
                    T.showShort(OtherActivity.this,"点击取消关注");
                    break;
            }}};
}
