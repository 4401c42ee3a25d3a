/*
 * Runs one chanting plan of a book in one of two modes. In PLAN mode it plays the audio for one
 * sentence at a time, then records and scores the user repeating it. In SELFREAD mode an adapter
 * animates the text sentence by sentence at a chosen speed, and sentences at even indexes are
 * recorded and checked. Both modes share one state machine: a five-dot countdown (readyChapters)
 * leads into each pass, shorter dot countdowns (readyPlan, readyRecord) frame each PLAN sentence,
 * and the speech evaluator's callbacks feed a score list that isEnd or drawEndListener turn into a
 * finished pass. Several RxJava countdowns use doOnUnsubscribe as their "finished" hook, so a
 * pause must set isPuase before it cancels them. After each pass the progress is posted; when the
 * plan's count is reached a completion dialog offers repeat, next plan or share, and three poor
 * evaluations open a redo dialog.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ExplainAdapter;
import com.belviria.guoxue.adapter.TestChantPlanAdapter;
import com.belviria.guoxue.adapter.TestSelfReadAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.databinding.ActivityChantPlanPlayLayoutBinding;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.iflytek.ScoreComponent;
import com.belviria.guoxue.iflytek.result.Result;
import com.belviria.guoxue.iflytek.util.XmlResultParser;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.PlanCommitModel;
import com.belviria.guoxue.model.PlanTransmitModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.ui.view.ChantCompleteDialog;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PandaDialog;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.SpeedButton;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.Action0Class;
import com.belviria.guoxue.utils.ChantConfigManager;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.ShengJiDongHua;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.belviria.guoxue.utils.YanHuaDongHua;
import com.belviria.guoxue.utils.mp3.CaoZuoMp3Utils;
import com.belviria.guoxue.utils.mp3.PlanMediaPlayerDemo;
import com.belviria.guoxue.utils.share.ShareByMyself;
import com.belviria.guoxue.utils.share.SharePopWin;
import com.belviria.guoxue.utils.share.ShareUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import utils.ViewUtils;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

/**
 * Entered through startChantPlanPlayActivity; initOnCreate reads the bookId and the
 * PlanTransmitModel extras and builds everything from them, so both must be present.
 */
public class ChantPlanPlayAndSelfReadActivity extends BaseActivity {
    /**
     * Start of the whole pass on the progress scale: 0 in SELFREAD mode, the first sentence's
     * begin time in PLAN mode.
     */
    private int allStartTime;
    /**
     * End of the whole pass: in SELFREAD the sum of all sentence durations (getAllEndTime), in
     * PLAN the last sentence's end time. The progress bar's maximum is allEndTime - allStartTime,
     * divided by the speed in SELFREAD.
     */
    private int allEndTime;
    /**
     * Plan config at planIndex; getType reads its plan type, so it must be set (initLyric does
     * this) before any method that calls getType.
     */
    private PlanConfigsDB planModel;
    private TextView toast;
    Handler handler1 = new Handler();
    /**
     * Begin and end of the current sentence as strings; DateUtils.stringToLong converts them
     * before they reach the media player.
     */
    private String beginTime;
    private String endTime;
    /**
     * Player for PLAN audio; reload destroys it and builds a new one when the plan changes, and
     * onDestroy releases it.
     */
    private PlanMediaPlayerDemo planMediaPlayer;
    private BookDB mBook;
    private boolean local = false;
    /**
     * Index of the current sentence in the plan's sentence list. relodPlay(false) sets it to -1 so
     * that updateNextMp3, which increments first, lands on 0.
     */
    private int sentenceIndex = 0;
    private String mPlanId;
    private String mSentenceId;
    /**
     * Index of the current plan in mBook.getPlanConfigs(); the next-plan button advances it and
     * wraps from the last plan back to 0.
     */
    private int planIndex = 0;
    private ChantCompleteDialog mDialogView;
    /**
     * Passes of the current plan finished so far; compared with the plan's getCount() to decide
     * whether another pass follows or the plan is complete, and drawn as completed icons by
     * setLinearProgress.
     */
    private int planNumber = 0;
    /**
     * Set by isPlanSuccess once the last PLAN sentence has played; isEnd waits for it and for an
     * empty mScoreListStr before ending the pass.
     */
    private boolean isPlanSuccess = false;
    /**
     * Starts true, becomes false in initOnCreate and true again in onDestroy; delayed callbacks
     * return early while it is true so they do not touch released views or players.
     */
    private boolean isDestroy = true;
    /**
     * Set by puase and cleared when playback or a countdown resumes. The countdowns'
     * doOnUnsubscribe actions read it to tell a user pause (do nothing further) from a natural
     * finish (move on to the next step).
     */
    private boolean isPuase = false;
    private ExplainAdapter mExplainAdapter;
    private ActivityChantPlanPlayLayoutBinding binding;
    /**
     * Highest countdown dot reached by the current readyChapters run; copied into
     * CurrReadyChapters when that run ends.
     */
    int tmp;
    //当前步骤
    private enum CurrSetp {
        /**
         * ReadyChapters is the five-dot countdown before a pass, ReadyRecord the three-dot lead-in
         * before a PLAN recording, ReadyPlan playback and its lead-in; puase, setPuaseView and the
         * resume paths branch on it.
         */
        ReadyChapters, ReadyRecord, ReadyPlan
    }
    private CurrSetp currSetp = CurrSetp.ReadyChapters;
    /**
     * Compared with the plan config's type; getType maps any type other than SELFREAD to PLAN.
     */
    public static final String PLAN = "跟读";
    public static final String SELFREAD = "自读";
    /**
     * Direction of the next blink in start; flipped on each tick so the prompt alternates between
     * fading down and fading up.
     */
    private boolean fadeIn;
    boolean isOne;

    /**
     * Plan data passed in the intent and replaced by reload when the plan changes;
     * setLinearProgress writes currentTimes and totalTimes back into it.
     */
    private PlanTransmitModel mModel;
    private int bookId;
    //调分管理器
    private ScoreComponent mComponent;
    /**
     * Audio file the PLAN player reads; initLyric and reload build it from the chant directory,
     * the book id and a file name.
     */
    private String mAudioPath = "/sdcard/audio/audio.mp3";
    /**
     * Raw scores of the current pass, one per evaluated PLAN sentence (0 for an evaluator error);
     * canculateTotal turns them into the displayed total. Cleared when readyChapters starts a
     * pass.
     */
    private ArrayList<Float> mScoreList;
    /**
     * Words recorded but not yet scored, in recording order. readyRecord appends; a result, an
     * error or the five-second timeout writes a score into the matching row and removes the entry.
     */
    private ArrayList<String> mScoreListStr;
    private TranslateAnimation translateAnimation;
    private String planId;
    /**
     * Poor or failed evaluations in the current pass; three of them open mReDoDialog, and puase
     * starts the blinking prompt only while it is below 3.
     */
    private int count = 0;

    /**
     * Shown when a pass fails, by a PLAN total of 50 or below or by three poor evaluations; its
     * button resets the pass and starts it again.
     */
    private PandaDialog mReDoDialog;

    /**
     * Countdown dot views, looked up from the header or the current row each time a countdown
     * starts, because the recycler may have rebound those rows.
     */
    LinearLayout mLinearPreChapter;
    LinearLayout mLinearPrepare;
    View mViewPreChapter1;
    View mViewPreChapter2;
    View mViewPreChapter3;
    View mViewPreChapter4;
    View mViewPreChapter5;
    View mViewPrepare1;
    View mViewPrepare2;
    View mViewPrepare3;
    /**
     * Both adapters are rebuilt by initDataSelfAndPlan, but only one of them is attached to the
     * recycler, chosen by the plan type.
     */
    private TestChantPlanAdapter planAdapter;
    private TestSelfReadAdapter selfReadAdapter;
    /**
     * Lead-in before PLAN playback resumes; cancelled by puase and onDestroy.
     */
    Subscription readyPlan;
    private Subscription startButton;
    /**
     * Fireworks animation shown over the upgraded view when posting progress hits a network error.
     */
    private YanHuaDongHua yanHuaDongHua;
    Subscription lev = null;
    CaoZuoMp3Utils mp3Split = null;
    /**
     * Five-dot countdown before a pass; non-null and subscribed while it runs, which readyChapters
     * checks so that a second one is not started.
     */
    Subscription readyChapters = null;
    /**
     * SELFREAD elapsed time in milliseconds, advanced by 200 on each startSelfRead tick and shown
     * on the progress bar.
     */
    private long selfTemp = 0L;
    /**
     * Value of selfTemp when the current SELFREAD sentence started; puase and startListener copy
     * it back into selfTemp, so a paused sentence restarts its progress from its own beginning.
     */
    private long ctTmp = 0L;
    private boolean isSuccessButton = false;
    /**
     * True once readyRecord has been triggered for the segment being played, so repeated progress
     * callbacks start one recording only; cleared on completion and on pause.
     */
    private boolean isRecord = false;

    /**
     * Swaps the frame shown in the upgraded view for the drawable id, recycling the outgoing
     * frame's bitmap first when it has not been recycled already.
     */
    private synchronized void showLev(int id) {
        synchronized (this) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) binding.content.upgraded.getDrawable();
            if (bitmapDrawable != null) {
                Bitmap hisBitmap = bitmapDrawable.getBitmap();
                if (!hisBitmap.isRecycled()) {
                    hisBitmap.recycle();
                }
            }
            binding.content.upgraded.setImageDrawable(ContextCompat.getDrawable(this, id));
        }
    }

    // 逐帧播放升级动画
    private void startLev() {
        binding.content.upgraded.setVisibility(View.VISIBLE);
        // Emits 0 to 12 after a 1 ms delay and then every 200 ms, so frames upgraded_0 to
        // upgraded_12 are shown over about 2.4 seconds; when the limit completes the subscription
        // ends and doOnUnsubscribe hides the view and recycles the last frame.
        lev = Observable.interval(1, 200, TimeUnit.MILLISECONDS)
                .limit(13)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        binding.content.upgraded.setVisibility(View.GONE);
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) binding.content.upgraded.getDrawable();
                        if (bitmapDrawable != null) {
                            Bitmap hisBitmap = bitmapDrawable.getBitmap();
                            if (!hisBitmap.isRecycled()) {
                                hisBitmap.recycle();
                            }
                        }
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Test.log("升级", aLong.toString());
                        String name = String.format("upgraded_%s", aLong.intValue());
                        // getIdentifier returns 0 when no drawable of that name exists.
                        int resId = getResources().getIdentifier(name, "drawable", getPackageName());
                        showLev(resId);
                    }
                });
    }

    /**
     * Puts the book id and plan model into the intent under the keys initOnCreate reads back; the
     * model is read with getSerializable, so it travels as a Serializable extra.
     */
    public static void startChantPlanPlayActivity(Activity activity, int bookId, PlanTransmitModel model) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.putExtra("model", model);
        intent.setClass(activity, ChantPlanPlayAndSelfReadActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Slides the panda badge in from one measured width to the left over 500 ms, then the second
     * animation slides it back out and hides it; both depend on the badge having been measured,
     * since a width of 0 makes neither slide move.
     */
    private void startPanda(int planNumber) {
        translateAnimation = new TranslateAnimation(-binding.content.pandaNumber.getMeasuredWidth(), 0, 0, 0);
        translateAnimation.setDuration(500);
        final TranslateAnimation tmp = new TranslateAnimation(0, -binding.content.pandaNumber.getMeasuredWidth(), 0, 0);
        tmp.setDuration(500);
        tmp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.content.pandaNumber.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.content.pandaNumber.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.content.pandaNumber.startAnimation(tmp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.content.pandaNumber.startAnimation(translateAnimation);
    }

    @Override
    protected void onPause() {
        setKeep(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: the binding must exist before the animation helpers and listeners use
     * its views, and initOnCreate must run before a tap on play can be handled, because the click
     * handler uses mDialogView, the adapters and the player that it creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setKeep(true);
        super.onCreate(savedInstanceState);
        // Same broadcast that sendSuspendMessage sends; onStart repeats it.
        sendBroadcast(new Intent("com.hconline.android.guoxue.service.OuthSSPEND"));
        // Keeps the screen on while this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chant_plan_play_layout);
        shengJiDongHua = new ShengJiDongHua(context, binding.content.upgraded);
        yanHuaDongHua = new YanHuaDongHua(context, binding.content.upgraded);
        // The comment button lives in the data-bound layout, which ButterKnife does not bind.
        binding.content.chantPlayBtnComment.setOnClickListener(this::onClick);
        // One network-error dialog serves two cases: its negative button retries the progress
        // upload when isPost is true and resumes the plan otherwise, its positive button closes
        // the activity, and showing it pauses everything.
        netError =
                new CustomDialog.Builder(this).setMessage("当前无网络，是否重连").setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (isPost ? postNetError : planNetError).onClick(dialog, which);
                    }
                }).setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setOnShowListenerT(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        puase();
                    }
                }).create();
        toast = (TextView) binding.content.chantPlan.findViewById(R.id.toast);
        binding.content.chantPlayBtnPlay.setmContext(this);
        binding.content.chantPlan.setVisibility(View.GONE);
        // Play button state machine: a tap while running pauses and opens mDialogView; a tap while
        // paused resumes according to currSetp and the plan type.
        RxView.clicks(binding.content.chantPlayBtnPlay).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                PlayButton b = binding.content.chantPlayBtnPlay;
                if (b.isPlay() && !b.isPuase()) {
                    puase();
                    mDialogView.show();
                } else if (b.isPuase()) {
                    if (currSetp == CurrSetp.ReadyChapters) {
                        isPuase = false;
                        readyChapters();
                    } else {
                        if (getType().equals(SELFREAD)) {
                            play(false);
                        } else {
                            //如果还在准备界面即在步骤1同时点击播放
                            if (isPuase)
                                //准备录音
                                readyPlan();
                            else {
                                //播放
                                resetMedia();
                                play(false);
                            }
                        }
                    }
                }
            }
        });
        // Opening the explanation drawer refreshes its list and pauses the session; closing it
        // resumes with the same rules as the play button.
        binding.idDrawerlayout2.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mExplainAdapter.update();
                puase();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (binding.content.chantPlayBtnPlay.isPuase()) {
                    if (currSetp == CurrSetp.ReadyChapters) {
                        isPuase = false;
                        readyChapters();
                    } else {
                        if (getType().equals(SELFREAD)) {
                            play(false);
                        } else {
                            //如果还在准备界面即在步骤1同时点击播放
                            if (isPuase)
                                //准备录音
                                readyPlan();
                            else {
                                //播放
                                resetMedia();
                                play(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // initOnCreate loads the book and plan and wires the players and adapters; yinCangPanda
        // then moves the panda badge off-screen until a pass completes.
        initOnCreate();
        updateLayout();
        yinCangPanda();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    ShareByMyself byMyself;

    /**
     * Sends the share text and, when they are non-null and non-empty, text2 and text3 as up to
     * three separate text messages to userId through the chat client.
     */
    public void chatSendShare(String share, String text2, String text3,
                              String userId) {
        EMMessage message = EMMessage.createTxtSendMessage(share, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (text2 != null && !"".equals(text2)) {
            EMMessage message2 = EMMessage.createTxtSendMessage(text2, userId);
            EMClient.getInstance().chatManager().sendMessage(message2);
        }
        if (text3 != null && !"".equals(text3)) {
            EMMessage message3 = EMMessage.createTxtSendMessage(text3, userId);
            EMClient.getInstance().chatManager().sendMessage(message3);
        }
    }

    /**
     * Loads the friend list on an io thread and, back on the main thread, sends the share texts to
     * every entry; an empty list or a non-OK status shows a short message instead.
     */
    public void getFansList(final String shareText, final String text2, final String text3) {
        APIService
                .createChat(this)
                .getFriendList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseSubscriber<HttpResult<List<FriendListBean>>>(
                                context) {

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
                            public void onNext(
                                    HttpResult<List<FriendListBean>> listHttpResult) {
                                super.onNext(listHttpResult);
                                // The request can finish after the user has left, so a finishing
                                // activity ignores the result.
                                if (isFinishing())
                                    return;
                                if (listHttpResult
                                        .getCode()
                                        .equals(APIs.StatusCode.STATUS_OK)) {
                                    if (listHttpResult.getData().size() == 0) {
                                        T.showShort(
                                                ChantPlanPlayAndSelfReadActivity.this,
                                                "你目前还没有粉丝");

                                    } else {
                                        for (int i = 0; i < listHttpResult
                                                .getData().size(); i++) {
                                            chatSendShare(shareText, text2,
                                                    text3, listHttpResult
                                                            .getData().get(i)
                                                            .getUid());
                                        }
                                        T.showShort(
                                                ChantPlanPlayAndSelfReadActivity.this,
                                                "分享成功");
                                    }
                                } else {
                                    T.showShort(
                                            ChantPlanPlayAndSelfReadActivity.this,
                                            listHttpResult.getMessage());
                                }
                            }

                        });

    }

    SharePopWin popWin;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            final String id = data.getStringExtra("result");
            switch (requestCode) {
                case 100:
                    popWin.showDialog(new SharePopWin.setOnShareContent() {
                        @Override
                        public void onCallBack(String title, String imageUrl, String myText) {
                            ShareUtils.sendmessage(id, title, imageUrl, null, myText);
                            T.showShort(context, "分享成功");
                        }
                    });

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Switches to the plan at planIndex after the next-plan button has moved it: resets the
     * sentence and pass counters, recomputes the sentence and whole-pass times, rebuilds the PLAN
     * player for the new audio file, and lastly rebuilds the adapters through initDataSelfAndPlan,
     * whose refresh starts the countdown.
     */
    private void reload() {
        Test.log("下一轮功能", "进入reload");
        planModel = mBook.getPlanConfigs().get(planIndex);
        toast.setText("点击播放，继续" + ModelUtils.getTransmitModel(planModel).planType);
        mModel = ModelUtils.getTransmitModel(planModel);
        this.planId = mModel.planId;
        //重置数据
        this.sentenceIndex = 0;
        this.planNumber = 0;
        this.beginTime = ModelUtils.getSentenceModel(getType(), planModel).get(sentenceIndex).getBeginTime(getType());
        this.endTime = ModelUtils.getSentenceModel(getType(), planModel).get(sentenceIndex).getEndTime(getType());
        this.allEndTime = DateUtils.stringToLong(ModelUtils.getSentenceModel(getType(), planModel).get(ModelUtils.getSentenceModel(getType(), planModel).size() - 1).getEndTime(getType()));
        this.allStartTime = DateUtils.stringToLong(ModelUtils.getSentenceModel(getType(), planModel).get(0).getBeginTime(getType()));
        binding.content.chantPlayTextProgress.setLong(0);
        binding.content.chantPlayTextDuration.setLong(allEndTime - allStartTime);
        binding.content.chantPlayProgressCurrent.setMax(allEndTime - allStartTime);
        if (mModel.planType.equals(PLAN)) {
            binding.content.score.setVisibility(View.VISIBLE);
            binding.content.imageSpeed.setVisibility(View.GONE);
            this.mAudioPath = Constant.DIR.chant + "/" + mBook.getBookId()
                    + ChantConfigManager.getInstance().getAudioName("" + mBook.getBookId(), mModel.planType);
            // The old player is destroyed before initMediaPlayer replaces the field, so only one
            // player holds audio at a time.
            if (this.planMediaPlayer != null) {
                this.planMediaPlayer.onDestroy();
            }
            initMediaPlayer();
        } else {
            binding.content.score.setVisibility(View.INVISIBLE);
            binding.content.imageSpeed.setVisibility(View.VISIBLE);
        }
        initDataSelfAndPlan();
    }

    @Override
    protected void onStart() {
        sendSuspendMessage();
        super.onStart();
    }

    /**
     * Broadcasts the suspend intent; called from onStart so it goes out each time the activity
     * becomes visible.
     */
    private void sendSuspendMessage() {
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthSSPEND");
        sendBroadcast(intent);
    }

    /**
     * isDestroy is cleared first because callbacks set up below return early while it is true. The
     * calls depend on their order: initLyric sets mBook, planModel, planIndex and the times that
     * initDialog, updateLayout, initMediaPlayer and initMenu read, and initScore creates the score
     * lists before initDataSelfAndPlan triggers a countdown that clears them.
     */
    private void initOnCreate() {
        this.isDestroy = false;
        // Consumes every touch on the progress bar so the user cannot drag it; progress changes
        // only from the player or the SELFREAD ticker.
        binding.content.chantPlayProgressCurrent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        binding.content.recycler.setFocusable(false);
        this.bookId = getIntent().getExtras().getInt("bookId");
        mModel = (PlanTransmitModel) getIntent().getExtras().getSerializable("model");
        mPlanId = mModel.planId;
        mSentenceId = mModel.curSentence;
        binding.content.imageSpeed.setOnSpeed(onSpeedListener);
        binding.content.chantPlan.setVisibility(View.VISIBLE);
        initLyric();
        initDialog();
        // Restores how many passes were already finished, so the progress row and the end-of-plan
        // check continue from there.
        planNumber = mModel.currentTimes;
        updateLayout();
        initMediaPlayer();
        initScore();
        initMenu();
        initDataSelfAndPlan();
    }

    /**
     * Sums the durations of all sentences for the plan's type; durations of 2000, 3000 and 1500
     * give 6500, which becomes allEndTime while allStartTime is 0 in SELFREAD mode.
     */
    private int getAllEndTime(PlanConfigsDB p) {
        int index = 0;
        for (SentenceDb s : p.getSentence()) {
            index = index + ModelUtils.getDuration(p.getPlanType(), s);
        }
        Logger.d("类型:总大小=%s", DateUtils.longToString((int) index));
        return index;
    }

    /**
     * Recomputes the current sentence and whole-pass times, then rebuilds both adapters and
     * attaches one. Attaching triggers a refresh whose callback starts the pass: chantNotify calls
     * relodPlay(false) in PLAN mode and selfReadOnNotify calls readyChapters in SELFREAD mode.
     */
    private void initDataSelfAndPlan() {
        List<SentenceModel> list = ModelUtils.getSentenceModel(
                planModel.getPlanType(), planModel);
        this.beginTime = list.get(sentenceIndex).getBeginTime(getType());
        this.endTime = list.get(sentenceIndex).getEndTime(getType());
        if (getType().equals(SELFREAD)) {
            this.allEndTime = getAllEndTime(planModel);
            this.allStartTime = 0;
        } else {
            this.allEndTime = DateUtils.stringToLong(list.get(list.size() - 1).getEndTime(planModel.getPlanType()));
            this.allStartTime = DateUtils.stringToLong(list.get(0).getBeginTime(getType()));
        }
        // In SELFREAD the span is divided by the speed button's value, so a 6500 span at speed 2
        // gives a maximum of 3250; PLAN uses the real span.
        binding.content.chantPlayProgressCurrent.setMax((allEndTime - allStartTime) / (getType().equals(SELFREAD) ? binding.content.imageSpeed.getSpeed() : 1));
        binding.content.chantPlayTextDuration.setLong((allEndTime - allStartTime) / (getType().equals(SELFREAD) ? binding.content.imageSpeed.getSpeed() : 1));
        Logger.d("类型:%s　beginTime:%s  endTime:%s allEndTime:%s %s allStartTime:%s %s 总时间：%s", planModel.getPlanType(),
                this.beginTime, this.endTime, allEndTime,
                ModelUtils.getSentenceModel(planModel.getPlanType(), planModel).get(ModelUtils.getSentenceModel(planModel.getPlanType(), planModel).size() - 1).getEndTime(getType()),
                allStartTime, ModelUtils.getSentenceModel(planModel.getPlanType(), planModel).get(0).getBeginTime(getType()),
                DateUtils.longToString((allEndTime - allStartTime)));
        Test.log("下一轮功能", "进入" + "initDataSelfAndPlan");
        planAdapter = new TestChantPlanAdapter(this, binding.content.recycler, mBook, planId, ChantUtils.getCenter(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        binding.content.recycler.setLayoutManager(manager);
        planAdapter.setManager(binding.content.recycler);

        // Each new SELFREAD adapter gets the four listeners that drive that mode: refresh done,
        // sentence draw start, sentence draw end and the read callback.
        selfReadAdapter = new TestSelfReadAdapter(this, mBook.getPlanConfigs().get(planIndex), 8000);
        selfReadAdapter.setNotify(selfReadOnNotify);
        selfReadAdapter.setDrawEndListener(drawEndListener);
        selfReadAdapter.setStartListener(startListener);
        selfReadAdapter.setCallBack(callBack);
        this.planId = planModel.getPlanId() + "";
        if (ModelUtils.getTransmitModel(mBook.getPlanConfigs().get(planIndex)).planType.equals(PLAN)) {
            Test.log("下一轮功能", "进入跟读");
            planAdapter.notifyDataSet(chantNotify);
            binding.content.recycler.setAdapter(planAdapter);
            binding.content.score.setVisibility(View.VISIBLE);
            binding.content.imageSpeed.setVisibility(View.GONE);
        } else {
            binding.content.score.setVisibility(View.INVISIBLE);
            binding.content.imageSpeed.setVisibility(View.VISIBLE);
            binding.content.recycler.setAdapter(selfReadAdapter);
            selfReadAdapter.Notify(selfReadOnNotify);
            selfReadAdapter.setRecyclerView(binding.content.recycler);
        }
        updateLayout();
    }


    //回调
    private TestChantPlanAdapter.OnNotifyDataSet chantNotify = new TestChantPlanAdapter.OnNotifyDataSet() {
        @Override
        public void onNootifySuccess() {
            relodPlay(false);
        }
    };
    private Subscription isEnd;

    /**
     * Builds the two dialogs. The completion dialog first shows the medal and experience stored
     * for this book and plan, and _getPostProgres later overwrites them with the server's values;
     * planId must parse as an integer for the lookup.
     */
    private void initDialog() {
        this.binding.content.layoutHeadImageBack.setActivity(this);
        mDialogView = new ChantCompleteDialog(this);
        PlanConfigsDB c = realm.where(PlanConfigsDB.class).equalTo("bookId", bookId).equalTo("planId", Integer.parseInt(planId)).findFirst();
        mDialogView.setmTextCup("x" + c.getFristMedal());
        mDialogView.setmTextExp(c.getFristExp() + "");
        // Round text: round 0 reads as the first round, otherwise round + 1 is shown, so round 2
        // prints 第3轮.
        mDialogView.setText(String.format("通关《%s》%s，%s%s。击败全国%s的用户。", mBook.getBookName(), planModel.getPlanName(), planModel.getPlanTitle(), (mModel.round == 0 ? "首" : "第" + (mModel.round + 1)) + "轮", "50%"));
        mDialogView.setShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        mDialogView.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Repeat resets the counters and the countdown offset, scrolls to the top and restarts.
        // The tag given to scrollTop is matched in the callback so only this request acts:
        // SELFREAD returns to sentence 0 and runs readyChapters, PLAN goes through
        // relodPlay(false).
        mDialogView.setRepeatListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.dismiss();
                //重新开始
                ChantPlanPlayAndSelfReadActivity.this.planNumber = 0;
                ChantPlanPlayAndSelfReadActivity.this.sentenceIndex = 0;
                ChantPlanPlayAndSelfReadActivity.this.currSetp = CurrSetp.ReadyChapters;
                CurrReadyChapters = 0;
                tmp = 0;
                if (getType().equals(SELFREAD)) {
                    binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), selfReadAdapter.getmItemHeight(), "selfAdapter", new MyRecyclerView.OnTopSuccessListener() {
                        @Override
                        public void onSuccess(String tag) {
                            if (tag.equals("selfAdapter")) {
                                selfReadAdapter.setSentenceIndex(0);
                                readyChapters();
                            }
                        }
                    });
                } else {
                    binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), planAdapter.getItemHeight(), "planAdapter", new MyRecyclerView.OnTopSuccessListener() {
                        @Override
                        public void onSuccess(String tag) {
                            if (tag.equals("planAdapter")) {
                                T.showShort(getApplicationContext(), "开始显示");
                                relodPlay(false);
                            }
                        }
                    });
                }
                updateLayout();
            }
        });
        // Next resets the counters, moves to the following plan (wrapping from the last back to 0,
        // so with three plans index 2 becomes 0), and reload rebuilds the screen for it.
        mDialogView.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //准备读章
                currSetp = CurrSetp.ReadyChapters;
                CurrReadyChapters = 0;
                tmp = 0;
                planNumber = 0;
                sentenceIndex = 0;
                if (mBook.getPlanConfigs().size() - 1 == planIndex) {
                    planIndex = 0;
                } else {
                    planIndex++;
                }
                reload();
                mDialogView.dismiss();
            }
        });
        // Share captures the dialog layout as an image on an io thread, then builds the share
        // popup on the main thread. Types 1 and 2 send the texts to the user's fans through
        // getFansList; types 3 to 7 go through ShareByMyself.
        mDialogView.setShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<View>() {
                    @Override
                    public void call(Subscriber<? super View> subscriber) {
                        subscriber.onStart();
                        subscriber.onNext(mDialogView.getLayout());
                        subscriber.onCompleted();
                    }
                }).flatMap(new Func1<View, Observable<String>>() {
                    @Override
                    public Observable<String> call(View dialog) {
                        return Observable.just(ShareUtils.getCurrentImage(dialog, mDialogView.getmDialog().getContext()));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        popWin = new SharePopWin(ChantPlanPlayAndSelfReadActivity.this, s, mDialogView.getText(), mDialogView.getText(), "http://share.example/");
                        byMyself = new ShareByMyself(ChantPlanPlayAndSelfReadActivity.this, null, getString(R.string.app_name), mDialogView.getText(), s, "http://share.example/");
                        popWin.popWin(mDialogView.getPop(), true, new SharePopWin.setOnCallBack() {
                            @Override
                            public void onCallBack(int shareType) {
                                switch (shareType) {
                                    case 1:
                                    case 2:
                                        popWin.showAll(shareType, new SharePopWin.setOnShareContent() {

                                            @Override
                                            public void onCallBack(String text,
                                                                   String text2, String text3) {
                                                getFansList(text, text2, text3);
                                            }

                                        });
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                        byMyself.shareWay(shareType,
                                                new ShareByMyself.onShareSuccess() {
                                                    @Override
                                                    public void shareSuccess() {
                                                        T.showLong(mDialogView
                                                                .getmDialog()
                                                                .getContext(), "分享成功！");
                                                    }
                                                });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });

            }
        });

        // Redo clears the failure count and the progress bar, then restarts the current pass from
        // the top of the list.
        mReDoDialog = new PandaDialog(this);
        mReDoDialog.setText("总分低于50分,计划完成失败,请重读");
        mReDoDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPuase = false;
                count = 0;
                binding.content.chantPlayProgressCurrent.setProgress(0);
                Logger.d("开始关闭～～～%s", getType());
                // The SELFREAD reset stops the progress ticker and zeroes every index and time, so
                // selfTemp, ctTmp and the adapter agree before Notify restarts the countdown.
                if (getType().equals(SELFREAD)) {
                    selfReadSub.unsubscribe();
                    updateLayout();
                    selfReadAdapter.setSentenceIndex(0);
                    sentenceIndex = 0;
                    selfTemp = 0;
                    ctTmp = 0;
                    selfReadAdapter.setReading(false);
                    selfReadAdapter.setRead(false);

                    binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), selfReadAdapter.getmItemHeight(), "selfReadOnNotify", new MyRecyclerView.OnTopSuccessListener() {
                        @Override
                        public void onSuccess(String tag) {
                            if (tag.equals("selfReadOnNotify")) {
                                selfReadAdapter.Notify(selfReadOnNotify);
                            }
                        }
                    });
                } else {
                    Logger.d("开始关闭～～～");
                    // The PLAN reset waits for the scroll to finish, then refreshes the adapter,
                    // whose callback calls relodPlay(false).
                    binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), planAdapter.getItemHeight(), "planAdapter", new MyRecyclerView.OnTopSuccessListener() {
                        @Override
                        public void onSuccess(String tag) {
                            if (tag.equals("planAdapter")) {
                                count = 0;
                                selfReadAdapter.notifyDataSetChanged();
                                planAdapter.notifyDataSet(new TestChantPlanAdapter.OnNotifyDataSet() {
                                    @Override
                                    public void onNootifySuccess() {
                                        Logger.d("开始关闭成功");
                                        relodPlay(false);
                                    }
                                });
                            }
                        }
                    });
                }
                mReDoDialog.dismiss();
            }
        });
    }

    /**
     * Loads the book, builds the audio path from the plan type, finds the plan's index in the book
     * and derives the first sentence's times and the whole-pass span, then loads the background
     * and title images.
     */
    private void initLyric() {
        if (local) {
            //初始化json
            InputStream open;
            try {
                open = getAssets().open("config/config.json");
                int length = open.available();
                byte[] buffer = new byte[length];
                open.read(buffer);
                open.close();
                String json = new String(buffer);
                Gson gson = new Gson();
                this.mAudioPath = "/sdcard/audio/audio.mp3";
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.mBook = GXApplication.getBookDb(this.bookId);
            // The file name depends on the plan type: the literal compared here selects
            // getFileKey, any other type selects getFileKey2.
            this.mAudioPath = Constant.DIR.chant + mBook.getBookId() + (mModel.planType.equals("范读") ? mBook.getFileKey() : mBook.getFileKey2());
            Logger.d("Path = %s", mAudioPath);
            Logger.d("aaaaaa=" + mBook.toString());
        }
        this.bookId = mBook.getBookId();
        this.planId = mModel.planId;
        // planIndex is found by plan id, and the rest of the method reads the config at that
        // index.
        this.planIndex = ChantUtils.getIndex(mBook, mModel.planId);
        Logger.d("mBook.getPlanConfigs() = %s  planIndex = %s", mBook.getPlanConfigs().size(), planIndex);
        this.planModel = mBook.getPlanConfigs().get(planIndex);
        List<SentenceModel> list = ModelUtils.getSentenceModel(planModel.getPlanType(), planModel);
        this.beginTime = list.get(sentenceIndex).getBeginTime(getType());
        this.endTime = list.get(sentenceIndex).getEndTime(getType());
        // 获取总的播放时间区间
        if (getType().equals(SELFREAD)) {
            this.allEndTime = getAllEndTime(planModel);
            this.allStartTime = 0;
        } else {
            this.allEndTime = DateUtils.stringToLong(list.get(list.size() - 1).getEndTime(planModel.getPlanType()));
            this.allStartTime = DateUtils.stringToLong(ModelUtils.getSentenceModel(planModel.getPlanType(), planModel).get(0).getBeginTime(getType()));
        }
        BookDB db = GXApplication.getBookDb(this.bookId);
        Glide.with(this)
                .load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(db.getReadPic())))
                .into(binding.content.readBackImg);
        binding.content.planTitleImg.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(db.getPicTile())), this);
    }

    /**
     * Creates the speech evaluator and the empty score lists, and routes the evaluator's callbacks
     * to mEvalListener.
     */
    private void initScore() {
        mComponent = new ScoreComponent(this);
        mScoreList = new ArrayList<>();
        mScoreListStr = new ArrayList<>();
        mComponent.setEvaluatorListener(mEvalListener);
    }

    /**
     * Fills the explanation drawer with the plan's explain entries and selects the first
     * sentence's entry. The entries are copied into a new RealmList, and the drawer content is
     * measured with unspecified specs so it has a measured size before the first open.
     */
    private void initMenu() {
        List<SentenceModel> lista = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
        RecyclerView mRecyclerComment = (RecyclerView) binding.idDrawerlayout2.findViewById(R.id.layout_chant_menu_recycler_comment);
        RealmList<ExplainDB> list = new RealmList<>();
        list.addAll(mBook.getPlanConfigs().get(planIndex).getExplain());
        Logger.d(binding.idLinearlayout2.getMeasuredWidth() + "mDrawerLayout.getMeasuredWidth()");
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.idLinearlayout2.measure(width, height);
        Logger.d(binding.idLinearlayout2.getMeasuredWidth() + "mDrawerLayout.getMeasuredWidth()");
        mExplainAdapter = new ExplainAdapter(this, list, mRecyclerComment, 1);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerComment.setAdapter(mExplainAdapter);
        this.mExplainAdapter.setChecked(lista.get(0).explainId);
        mExplainAdapter.showExplain(lista.get(0).explainId);
    }

    /**
     * Moves to the next sentence: increments sentenceIndex, then reloads that sentence's begin and
     * end times and the whole-pass span. The index must be below the last one on entry; relodPlay
     * sets it to -1 when restarting so the increment lands on 0.
     */
    private void updateNextMp3() {
        List<SentenceModel> lista = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
        Test.log("设置暂停功能", "进入更新下一个MP3");
        this.sentenceIndex++;
        planModel = mBook.getPlanConfigs().get(planIndex);
        beginTime = lista.get(sentenceIndex).getBeginTime(getType());
        endTime = lista.get(sentenceIndex).getEndTime(getType());
        // 获取总的播放时间区间
        if (getType().equals(SELFREAD)) {
            this.allEndTime = getAllEndTime(planModel);
            this.allStartTime = 0;
        } else {
            this.allEndTime = DateUtils.stringToLong(lista.get(lista.size() - 1).getEndTime(planModel.getPlanType()));
            this.allStartTime = DateUtils.stringToLong(lista.get(0).getBeginTime(getType()));
        }
        Test.log("媒体", planModel.toString());
    }

    /**
     * Builds the PLAN player and its listeners, then loads the audio file and the window for the
     * current sentence. Progress ticks drive the bar, the time text and the start of recording;
     * completion re-arms recording for the next segment.
     */
    private void initMediaPlayer() {
        this.planMediaPlayer = new PlanMediaPlayerDemo();
        this.planMediaPlayer.setOnProgressListener(new PlanMediaPlayerDemo.onProgressListener() {
            @Override
            public void onProgress(PlanMediaPlayerDemo mediaPlayer, int currentTime, int tempCurrentTime, boolean isRead) {
                currSetp = CurrSetp.ReadyPlan;

                binding.content.chantPlayProgressCurrent.setProgress(currentTime);
                binding.content.chantPlayTextProgress.setLong(currentTime);

                // The player's isRead flag asks for recording; isRecord lets readyRecord run once
                // per segment, and the pause check keeps it from starting while paused.
                if (isRead && !isRecord && !binding.content.chantPlayBtnPlay.isPuase()) {
                    Test.e("录音功能", "开始准备录音");
                    readyRecord();
                    isRecord = true;
                }

            }
        });
        this.planMediaPlayer.setOnLoadProgressSuccessListener(new PlanMediaPlayerDemo.OnLoadProgressSuccessListener() {
            @Override
            public void onLoadSuccess(int startTime, int endTime, int maxProgress) {
                Test.log("媒体", "设置 startTime = " + startTime + " | " + endTime + " | " + (endTime - startTime));
                binding.content.chantPlayProgressCurrent.setMax(maxProgress);
                binding.content.chantPlayTextDuration.setLong(maxProgress);
            }

            @Override
            public void onStartPlay() {

            }
        });
        planMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                isRecord = false;
            }
        });
        try {
            // A missing audio file shows a message asking for a new download, and the time window
            // is set regardless.
            if (new File(mAudioPath).exists()) {
                this.planMediaPlayer.setDataSource(this.mAudioPath);
            } else {
                T.showLong(this, "音频文件不存在，请重新下载");
                Test.e("致命错误", "File Null");
            }
            this.planMediaPlayer.setTime(DateUtils.stringToLong(this.beginTime), DateUtils.stringToLong(this.endTime), allStartTime, allEndTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the blinking prompt; its doOnUnsubscribe action hides the text and restores full
     * opacity.
     */
    private void diss() {
        RxUtils.unsubscribe(toastSub);
    }

    /**
     * Starts blinking the toast prompt, cancelling any earlier blink so only one runs; every 500
     * ms it starts a 500 ms fade between alpha 1 and 0.5, alternating direction.
     */
    private void start() {
        if (toastSub != null && !toastSub.isUnsubscribed()) {
            RxUtils.unsubscribe(toastSub);
        }
        toastSub = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.setVisibility(View.VISIBLE);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.setVisibility(View.INVISIBLE);
                        toast.setAlpha(1f);
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Animation animation;
                        if (fadeIn) {
                            animation = new AlphaAnimation(0.5f, 1f);
                        } else {
                            animation = new AlphaAnimation(1f, 0.5f);
                        }
                        fadeIn = !fadeIn;
                        animation.setDuration(500);
                        toast.startAnimation(animation);
                    }
                });
    }

    /**
     * Starts or resumes the active mode and marks the button as playing. isSeekTo0 true starts
     * from the beginning of the current sentence, false resumes where puase stopped; nothing
     * restarts while the adapter is already reading or the player already playing.
     */
    private void play(boolean isSeekTo0) {
        isChongdu = false;
        currSetp = CurrSetp.ReadyPlan;
        diss();
        Test.log("预备点", "isSeekTo0 = " + isSeekTo0 + ",");
        isPuase = false;
        if (getType().equals(SELFREAD)) {
            if (!selfReadAdapter.isReading) {
                if (isSeekTo0) {
                    selfReadAdapter.start(true);
                    startSelfRead();
                    // SELFREAD records sentences at even indexes only: 0, 2, 4 and so on.
                    if (selfReadAdapter.getSentenceIndex() % 2 == 0) {
                        readyRecord();
                    }
                } else {
                    selfReadAdapter.start(false);
                }
            }
        } else {
            if (!planMediaPlayer.isPlaying()) {
                if (isSeekTo0) {
                    planMediaPlayer.start(true);
                } else {
                    planMediaPlayer.start();
                }
            }
        }
        binding.content.chantPlayBtnPlay.setPlay(true);
        binding.content.chantPlayBtnPlay.setPuase(false);
    }

    private Subscription toastSub;

    /**
     * Pauses whatever is running. isPuase is set before any countdown is cancelled, because each
     * countdown's doOnUnsubscribe checks it and would otherwise treat the cancel as a finish and
     * move on.
     */
    private void puase() {
        // An evaluation in progress is cancelled so the pause does not produce a score.
        if (isSpeek){
            Logger.d("正在测评");
            mComponent.cancel();
        }
        binding.content.chantPlayBtnPlay.setPuase(true);
        binding.content.chantPlayBtnPlay.setPlay(false);
        // Once three failures have been counted the blinking prompt is no longer started.
        if (count < 3) {
            start();
        }
        isPuase = true;
        if (readyChapters != null && !readyChapters.isUnsubscribed()) {
            readyChapters.unsubscribe();
        }
        if (getType().equals(SELFREAD)) {
            // selfTemp is rolled back to the sentence checkpoint in both cases; the second stop
            // flag is false after a speed change or during the countdown and true during normal
            // reading.
            if (isChongdu || currSetp == CurrSetp.ReadyChapters) {
                selfTemp = ctTmp;
                selfReadAdapter.stop(true, false);
            } else {
                selfTemp = ctTmp;
                selfReadAdapter.stop(true, true);
            }
        } else {
            // Cancels both PLAN lead-ins, clears isRecord so the next playback can start a
            // recording again, and stops the player.
            if (readyRead != null && !readyRead.isUnsubscribed())
                readyRead.unsubscribe();

            if (readyPlan != null && !readyPlan.isUnsubscribed())
                readyPlan.unsubscribe();
            isRecord = false;
            planMediaPlayer.stop();

            //如果不是章节，则设置当前组件的准备动画为未开始的状态
            if (currSetp != CurrSetp.ReadyChapters) {
                setPuaseView();
            }
        }
    }

    /**
     * During ReadyRecord or ReadyPlan, resets every visible row to its idle look, then shows the
     * current row's three dots in black so a resume starts from a clean lead-in.
     */
    private void setPuaseView() {
        switch (currSetp) {
            case ReadyRecord:
            case ReadyPlan:
                for (int j = 0; j < binding.content.recycler.getChildCount(); j++) {
                    View v = (View) binding.content.recycler.getChildAt(j);
                    cleckItem(v);
                }
                setCurrentView(true);
                mLinearPrepare.setVisibility(View.VISIBLE);
                mViewPrepare1.setBackgroundResource(R.drawable.shape_round_black_solid);
                mViewPrepare2.setBackgroundResource(R.drawable.shape_round_black_solid);
                mViewPrepare3.setBackgroundResource(R.drawable.shape_round_black_solid);
                break;
            default:
                break;
        }
    }

    /**
     * Hides a row's lead-in dots, resets them to black and turns its text white; rows lacking
     * these views are left as they are.
     */
    private void cleckItem(View v) {
        TextView textView = (TextView) v.findViewById(R.id.item_chant_sentence_text_words);
        View view = v.findViewById(R.id.chant_play_linear_prepare);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.chant_play_view_prepare_1).setBackgroundResource(R.drawable.shape_round_black_solid);
            view.findViewById(R.id.chant_play_view_prepare_2).setBackgroundResource(R.drawable.shape_round_black_solid);
            view.findViewById(R.id.chant_play_view_prepare_3).setBackgroundResource(R.drawable.shape_round_black_solid);
        }
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Rewinds the PLAN player to the current sentence's window; SELFREAD has no player to rewind.
     */
    private void resetMedia() {
        if (!getType().equals(SELFREAD)) {
            Test.log("设置暂停功能", "重新载入音乐");
            planMediaPlayer.setTime(DateUtils.stringToLong(beginTime), DateUtils.stringToLong(endTime), allStartTime, allEndTime);
        }
    }

    private String getType() {
        return planModel.getPlanType().equals(SELFREAD) ? SELFREAD : PLAN;
    }

    /**
     * Dots already lit by an interrupted chapter countdown. readyChapters emits 6 -
     * CurrReadyChapters ticks and numbers the dots from CurrReadyChapters + 1, so after two dots
     * the resumed run emits 4 ticks lighting dots 3, 4 and 5, and the fourth tick is the beat
     * before playback.
     */
    private int CurrReadyChapters = 0;

    /**
     * Starts the five-dot countdown unless one is already running, resetting the failure count,
     * scores and total first. Ticks come 1 ms after subscribing and then every 600 ms; a fresh
     * start has six ticks, five dots plus a final beat, about three seconds.
     */
    private void readyChapters() {
        if (readyChapters == null || readyChapters.isUnsubscribed()) {
            count = 0;
            currSetp = CurrSetp.ReadyChapters;
            mScoreList.clear();
            binding.content.chantPlayTextTotal.setText("0");
            readyChapters = Observable.interval(1, 600, TimeUnit.MILLISECONDS)
                    .limit(6 - CurrReadyChapters)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            diss();
                            // The dots live in the active adapter's header, so they are looked up
                            // from it each time.
                            mLinearPreChapter = getType().equals(SELFREAD) ? selfReadAdapter.getHeader() : planAdapter.titleDot;
                            mViewPreChapter1 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_1);
                            mViewPreChapter2 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_2);
                            mViewPreChapter3 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_3);
                            mViewPreChapter4 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_4);
                            mViewPreChapter5 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_5);
                            if (currSetp != CurrSetp.ReadyChapters) {
                                mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                            }


                            binding.content.imageSpeed.setIsShow(false);
                            mLinearPreChapter.setVisibility(View.VISIBLE);
                            binding.content.chantPlayBtnPlay.setPuase(false);
                            binding.content.chantPlayBtnPlay.setPlay(true);
                        }
                    }).doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // 记下已走到的预备点，暂停后从这里继续
                            CurrReadyChapters = tmp;
                            // This action runs both when the limit completes and when puase or a
                            // speed change cancels the countdown; the offset is saved either way,
                            // but only a completion with neither flag set hides the dots and
                            // starts playback.
                            if (!isDestroy && !isPuase) {
                                mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mLinearPreChapter.setVisibility(View.INVISIBLE);
                                // PLAN scrolls past the header and highlights the first sentence;
                                // SELFREAD stops the adapter and resets it to sentence 0 before
                                // play(true) starts it from there.
                                if (getType().equals(PLAN)) {
                                    Test.log("切换", planAdapter.getItemHeight() + "");
                                    binding.content.recycler.scroll(planAdapter.getItemHeight(), 0);
                                    planAdapter.showNext(sentenceIndex, true);
                                } else {
                                    selfReadAdapter.stop(false, false);
                                    selfReadAdapter.setSentenceIndex(0);
                                }
                                play(true);
                                binding.content.imageSpeed.setIsShow(true);
                                binding.content.chantPlayBtnComment.setEnabled(true);
                            }
                        }
                    }).subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Test.e("e", e.getMessage());
                            e.printStackTrace();

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The dot number counts across runs: on a fresh start ticks 0 to 4
                            // light dots 1 to 5 and tick 5 falls through to the default.
                            switch ((int) (aLong + 1 + CurrReadyChapters)) {
                                case 1:
                                    mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_green_solid);
                                    break;
                                case 2:
                                    mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_green_solid);
                                    break;
                                case 3:
                                    mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_green_solid);
                                    break;
                                case 4:
                                    mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_green_solid);
                                    break;
                                case 5:
                                    mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_green_solid);
                                    break;
                                default:
                                    break;
                            }
                            // This is the number of dots reached across all runs. It becomes
                            // CurrReadyChapters on unsubscribe and sets the resume offset after a
                            // pause.
                            tmp = (int) (aLong + 1 + CurrReadyChapters);
                        }
                    });
        }
    }

    /**
     * Timeout for a pending PLAN score: after five seconds it posts message 0 carrying the word to
     * handler, unless onDestroy interrupts it first, which skips the message.
     */
    class EvalThread extends Thread {
        private String itemText;
        private Handler handler;
        int num = 5;

        public EvalThread(String itemText, Handler handler) {
            this.handler = handler;
            this.itemText = itemText;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(5000);
                handler.sendMessage(handler.obtainMessage(0, itemText));
            } catch (InterruptedException e) {
                Logger.d("线程错误");
                e.printStackTrace();
            }

        }
    }

    /**
     * Timeout threads started so far; onDestroy interrupts every one.
     */
    private List<Thread> threads = new ArrayList<>();
    /**
     * Receives timeout messages on the main thread; a word that is still pending has its row
     * marked as failed and is removed, while a word no longer pending is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mScoreListStr.size() > 0 && mScoreListStr.contains(msg.obj.toString())) {
                        planAdapter.updateScore("失败", msg.obj.toString());
                        mScoreListStr.remove(msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts recording for the current sentence. SELFREAD starts the evaluator at once; PLAN first
     * runs a three-dot lead-in and starts the evaluator only if that ends without a pause, a
     * destroy or a network loss.
     */
    private void readyRecord() {
        Logger.d("BUG调试:开始准备录音");
        currSetp = CurrSetp.ReadyRecord;
        if (getType().equals(SELFREAD)) {
            final SentenceModel sm = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).get(sentenceIndex);
            // Recording time follows the speed: a duration of 4000 at speed 2 gives "2000".
            this.mComponent.setRecordTime(sm.getDuration(SELFREAD) / binding.content.imageSpeed.getSpeed() + "");
            String word;
            // The pronunciation text is evaluated when present, otherwise the word itself.
            if (TextUtils.isEmpty(sm.pronunciation))
                word = sm.word;
            else word = sm.pronunciation;
            mComponent.start(word);
            Test.e("自读", word);
        } else {
            // Four ticks 700 ms apart light the three dots; the fourth tick leaves a beat before
            // the doOnUnsubscribe action starts recording.
            readyRead = Observable.interval(1, 700, TimeUnit.MILLISECONDS).limit(4).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Test.e("a", throwable.getMessage());
                    throwable.printStackTrace();
                }
            }).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if (!getType().equals(SELFREAD)) {
                        setCurrentView(false);
                        mLinearPrepare.setVisibility(View.VISIBLE);
                    }
                    currSetp = CurrSetp.ReadyRecord;
                }
            }).doOnUnsubscribe(new Action0() {
                @Override
                public void call() {
                    if (isDestroy || isPuase) return;
                    // Without a network the dialog is shown with isPost false, so its retry
                    // resumes the plan instead of re-posting progress.
                    if (!Util.isNetworkAvailable(context)) {
                        isPost = false;
                        netError.show();
                        return;
                    }

                    SentenceModel sm = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).get(sentenceIndex);
                    mComponent.setRecordTime(sm.getDuration(PLAN) + "");
                    String s;
                    if (TextUtils.isEmpty(sm.pronunciation))
                        s = sm.word;
                    else s = sm.pronunciation;
                    // The plain word is queued, not the pronunciation, because results and
                    // timeouts find the row to score by this word.
                    mScoreListStr.add(sm.word);
                    Test.log("录音功能", "开始录音," + sm.getDuration(PLAN) + "," + sm.word);
                    mComponent.start(s);
                    planAdapter.showNext(sentenceIndex, false);


                    mLinearPrepare.setVisibility(View.INVISIBLE);
                    mLinearPrepare.setVisibility(View.GONE);
                    if (mViewPrepare1 != null) {
                        mViewPrepare1.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPrepare2.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPrepare3.setBackgroundResource(R.drawable.shape_round_black_solid);
                    }
                }
            }).subscribe(new Observer<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    Test.e("a", e.getMessage());
                    e.printStackTrace();

                }

                @Override
                public void onNext(Long aLong) {
                    switch ((int) (aLong + 1)) {
                        case 1:
                            mViewPrepare1.setBackgroundResource(R.drawable.shape_round_green_solid);
                            break;
                        case 2:
                            mViewPrepare2.setBackgroundResource(R.drawable.shape_round_green_solid);
                            break;
                        case 3:
                            mViewPrepare3.setBackgroundResource(R.drawable.shape_round_green_solid);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private Subscription readyRead;

    /**
     * Lead-in before resuming PLAN playback: four ticks one second apart light three yellow dots,
     * then the doOnUnsubscribe action resumes the player. A pause cancels it; the dots then turn
     * black and nothing plays.
     */
    private void readyPlan() {
        readyPlan = Observable.interval(1, 1000, TimeUnit.MILLISECONDS).limit(4).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0Class<Object>() {
            @Override
            public void call() {
                super.call();
                diss();
                isPuase = false;
                currSetp = CurrSetp.ReadyPlan;
                binding.content.chantPlayBtnPlay.setPlay(true);
                binding.content.chantPlayBtnPlay.setPuase(false);
                setCurrentView(true);
                mLinearPrepare.setVisibility(View.VISIBLE);
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                if (!isDestroy) {
                    mViewPrepare1.setBackgroundResource(R.drawable.shape_round_black_solid);
                    mViewPrepare2.setBackgroundResource(R.drawable.shape_round_black_solid);
                    mViewPrepare3.setBackgroundResource(R.drawable.shape_round_black_solid);
                    Logger.d(isPuase);
                    // After a pause the action stops here; otherwise the current row is
                    // highlighted and the player resumes from where it stopped.
                    if (isPuase || isPuase) return;
                    mLinearPrepare.setVisibility(View.INVISIBLE);
                    View v = planAdapter.getCurrentView(sentenceIndex, true);
                    if (v != null) {
                        TextView textView = (TextView) v.findViewById(R.id.item_chant_sentence_text_words);
                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(ChantPlanPlayAndSelfReadActivity.this, R.color.text_checked));
                        }
                    }
                    play(false);
                }
            }
        }).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Ticks that arrive after a pause do not light dots.
                if (isPuase) return;
                switch ((int) (aLong + 1)) {
                    case 1:
                        mViewPrepare1.setBackgroundResource(R.drawable.shape_round_yellow_solid);
                        break;
                    case 2:
                        mViewPrepare2.setBackgroundResource(R.drawable.shape_round_yellow_solid);
                        break;
                    case 3:
                        mViewPrepare3.setBackgroundResource(R.drawable.shape_round_yellow_solid);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Called when a PLAN recording ends or fails, and does nothing while the player is still
     * playing. On the last sentence it marks the pass as finished and resets the countdown offset
     * for the next pass; otherwise it starts the timeout for the newest pending word and moves to
     * the next sentence, so mScoreListStr must not be empty in that case.
     */
    private void isPlanSuccess() {
        if (!planMediaPlayer.isPlaying()) {
            this.planModel = mBook.getPlanConfigs().get(planIndex);
            //判断是否是最后一个
            if (sentenceIndex == ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size() - 1) { //最后一个
                isPlanSuccess = true;
                binding.content.chantPlayBtnPlay.setRealy(true);
                binding.content.chantPlayBtnComment.setEnabled(false);
                CurrReadyChapters = 0;
                tmp = 0;
            } else {
                // 超时未出分则标记为失败
                EvalThread e = new EvalThread(mScoreListStr.get(mScoreListStr.size() - 1), handler);
                threads.add(e);
                e.start();
                isPlanSuccess = false;
                relodPlay(true);
            }
        }
    }

    /**
     * Every 8 seconds, marks str as failed and removes it if it is still pending.
     */
    private void eval(final String str) {
        Observable.interval(8000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).
                subscribe(new Action0Class<Long>() {
                    @Override
                    public void call() {
                        super.call();
                        if (mScoreListStr.size() > 0 && mScoreListStr.contains(str)) {
                            planAdapter.updateScore("失败", str.toString());
                            mScoreListStr.remove(str.toString());
                        }
                        Logger.d(str);
                    }
                });

    }

    //重载
    private void relodPlay(boolean isNext) {
        Logger.d("BUG调试:更新下句，是否未完成:%s", isNext);

        if (!isNext) {
            this.sentenceIndex = -1;
            this.planMediaPlayer.reset();
        }

        updateNextMp3();
        resetMedia();
        if (isNext) {
            play(false);

        } else {
            readyChapters();
        }
        List<SentenceModel> lista = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
        mExplainAdapter.setChecked(lista.get(sentenceIndex).explainId);
        mExplainAdapter.showExplain(lista.get(sentenceIndex).explainId);
        // The next row is highlighted and the list scrolls by two item heights to bring it into
        // place.
        if (isNext) {
            //更新Item
            planAdapter.showNext(sentenceIndex, true);
            binding.content.recycler.scroll(planAdapter.getItemHeight() * 2, 0);
        }
    }

    /**
     * Shows the plan type with its total count and the round number, then rebuilds the pass icons.
     */
    private void updateLayout() {
        this.binding.content.chantPlanTextPlanTimes.setText(mModel.planType + (mModel.totalTimes) + "次");
        this.binding.content.chantPlanTextCurRounds.setText("第" + (mModel.round) + "轮");
        setLinearProgress();
    }

    /**
     * Rebuilds the pass row: one completed icon per finished pass, then one open icon per
     * remaining pass. With a count of 4 and planNumber 1 that is 1 completed and 3 open icons; if
     * planNumber exceeds the count the second loop adds none. Each icon is 30 by 20 dp with a 5 dp
     * left margin.
     */
    private void setLinearProgress() {
        binding.content.inclued.layoutPlanLinearProgress.removeAllViews();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewUtils.dp2px(this, 30), ViewUtils.dp2px(this, 20));
        param.leftMargin = ViewUtils.dp2px(this, 5);
        mModel.currentTimes = planNumber;
        mModel.totalTimes = mBook.getPlanConfigs().get(planIndex).getCount();
        for (int i = 0; i < mModel.currentTimes; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(param);
            image.setImageResource(R.mipmap.icon_chant_completed);
            binding.content.inclued.layoutPlanLinearProgress.addView(image);
        }
        for (int i = 0; i < mModel.totalTimes - mModel.currentTimes; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(param);
            image.setImageResource(R.mipmap.icon_sd_jh_jd_bottom_nor);
            binding.content.inclued.layoutPlanLinearProgress.addView(image);
        }
    }

    /**
     * Finds the row for sentenceIndex and caches its lead-in dots for the countdowns; if the row
     * is not found, the views cached earlier stay in place.
     */
    public void setCurrentView(boolean isOne) {
        View item = planAdapter.getCurrentView(sentenceIndex, isOne);

        Test.log("更新预备点", "sentenceIndex = " + this.sentenceIndex + ",FirstVisibleItemPosition = " + ((LinearLayoutManager) (binding.content.recycler.getLayoutManager())).findFirstVisibleItemPosition());
        if (item != null) {
            mLinearPrepare = (LinearLayout) item.findViewById(R.id.chant_play_linear_prepare);
            if (mLinearPrepare != null) {
                mViewPrepare1 = mLinearPrepare.findViewById(R.id.chant_play_view_prepare_1);
                mViewPrepare2 = mLinearPrepare.findViewById(R.id.chant_play_view_prepare_2);
                mViewPrepare3 = mLinearPrepare.findViewById(R.id.chant_play_view_prepare_3);
            }
        }
    }

    private ArrayList<String> recordList;

    /**
     * Averages the scores and multiplies by 20: scores 4.5 and 3.0 average 3.75, giving "75.0",
     * while exactly 100 or 0 is printed without a decimal. Callers add a score before calling, so
     * the list is not empty.
     */
    private String canculateTotal() {
        float total = 0f;
        for (int i = 0; i < mScoreList.size(); i++) {
            total = total + mScoreList.get(i);
        }
        total = 20 * total / mScoreList.size();
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#0.0");
        return total == 100 || total == 0 ? (Math.round(total)) + "" : format.format(total);
    }

    /**
     * Speed changes apply in SELFREAD only, and only when the speed differs from the adapter's.
     * The span is recalculated for the new speed, the session is paused with isChongdu set, and
     * the pass restarts: the countdown starts again from the first dot, or the adapter returns to
     * sentence 0 and its refresh triggers the countdown.
     */
    private SpeedButton.OnSpeedListener onSpeedListener = new SpeedButton.OnSpeedListener() {
        @Override
        public void onChange(int speed) {
            if (getType().equals(SELFREAD) && selfReadAdapter.getSpeed() != speed) {
                planModel = mBook.getPlanConfigs().get(planIndex);
                List<SentenceModel> list = ModelUtils.getSentenceModel(planModel.getPlanType(), planModel);
                beginTime = list.get(sentenceIndex).getBeginTime(getType());
                endTime = list.get(sentenceIndex).getEndTime(getType());
                if (getType().equals(SELFREAD)) {
                    allEndTime = getAllEndTime(planModel);
                    allStartTime = 0;
                } else {
                    allEndTime = DateUtils.stringToLong(list.get(list.size() - 1).getEndTime(planModel.getPlanType()));
                    allStartTime = DateUtils.stringToLong(list.get(0).getBeginTime(getType()));
                }
                binding.content.chantPlayProgressCurrent.setMax((allEndTime - allStartTime) / (getType().equals(SELFREAD) ? speed : 1));
                binding.content.chantPlayTextDuration.setLong((allEndTime - allStartTime) / (getType().equals(SELFREAD) ? speed : 1));
                // Set before puase so it stops the adapter with the second flag false; play clears
                // it again.
                isChongdu = true;
                selfReadAdapter.setSpeed(speed);
                puase();
                selfTemp = 0;
                if (currSetp == CurrSetp.ReadyChapters) {
                    CurrReadyChapters = 0;
                    if (readyChapters != null) {
                        readyChapters.unsubscribe();
                    }
                    isPuase = false;
                    selfReadAdapter.notifyDataSetChanged();
                    if (mViewPreChapter1 != null) {
                        mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                        mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                    }
                    readyChapters();
                } else {
                    selfReadAdapter.setReading(false);
                    selfReadAdapter.setRead(false);
                    binding.content.recycler.scrollTop();
                    selfReadAdapter.setSentenceIndex(0);
                    selfReadAdapter.stop(true, false);
                    isPuase = false;
                    selfReadAdapter.Notify(selfReadOnNotify);
                }
            }
        }
    };

    private Subscription selfReadSub;

    /**
     * Ticker that advances SELFREAD progress by 200 ms every 200 ms, replacing any earlier ticker.
     * A tick is skipped after destroy, while the adapter is not reading, once the span is reached,
     * or between sentences while isProgress is false; five counted ticks add 1000.
     */
    private void startSelfRead() {
        if (selfReadSub != null && !selfReadSub.isUnsubscribed()) {
            selfReadSub.unsubscribe();
        }
        selfReadSub = Observable.interval(200,

                TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.belviria.guoxue.api.Action0<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isDestroy || !selfReadAdapter.isReading || selfTemp >= allEndTime - allStartTime || !isProgress)
                            return;

                        selfTemp = selfTemp + 200;
                        Logger.d("selfTemp = %s", selfTemp);
                        binding.content.chantPlayTextProgress.setLong(selfTemp);
                        binding.content.chantPlayProgressCurrent.setProgress((int) (selfTemp));
                    }
                });
    }

    /**
     * False from the end of one SELFREAD sentence until the next one starts drawing, so the ticker
     * does not advance during the switch.
     */
    private boolean isProgress = true;
    /**
     * At each SELFREAD sentence start, shows the retry dialog when the network is down; otherwise
     * selects the first sentence's explanation and resyncs selfTemp to the sentence checkpoint.
     */
    private LyricTextView.OnDrawStartListener startListener = new LyricTextView.OnDrawStartListener() {
        @Override
        public void onStart(LyricTextView text) {
            isProgress = true;
            if (!Util.isNetworkAvailable(ChantPlanPlayAndSelfReadActivity.this)) {
                isPost = false;
                netError.show();
            } else {
                List<SentenceModel> lista = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
                mExplainAdapter.setChecked(lista.get(0).explainId);
                mExplainAdapter.showExplain(lista.get(0).explainId);
                selfTemp = ctTmp;
            }
        }
    };


    /**
     * param is the index of the sentence whose animation has just ended.
     */
    private LyricTextView.OnDrawEndListener drawEndListener = new LyricTextView.OnDrawEndListener() {
        @Override
        public void onEnd(int param) {

            final List<SentenceModel> list = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
            Test.log("动画结束功能", "" + param);
            // End of the pass: three or more failures open the redo dialog; otherwise the pass
            // counts and the progress is posted, and if passes remain the adapter is reset and
            // refreshed so selfReadOnNotify starts the next countdown.
            if (param == list.size() - 1) {
                if (count >= 3) {
                    mReDoDialog.show();
                } else {
                    count = 0;
                    selfReadSub.unsubscribe();
                    planNumber++;
                    updateLayout();
                    if (mBook.getPlanConfigs().get(planIndex).getCount() != planNumber) {
                        selfReadAdapter.setSentenceIndex(0);
                        sentenceIndex = 0;
                        selfTemp = 0;
                        ctTmp = 0;
                        selfReadAdapter.setRead(false);
                        selfReadAdapter.setReading(false);
                        // planNumber was just increased, so the badge shows the pass just
                        // finished: after the second pass this calls panda(1).
                        panda(planNumber - 1);
                        binding.content.recycler.scrollTop(list.size(), selfReadAdapter.getmItemHeight(), "selfReadOnNotify", new MyRecyclerView.OnTopSuccessListener() {
                            @Override
                            public void onSuccess(String tag) {
                                if (tag.equals("selfReadOnNotify")) {
                                    selfReadAdapter.Notify(selfReadOnNotify);
                                }
                            }
                        });

                    }
                    postProgress();

                }
            } else {
                // Mid-pass: the ticker pauses, the list scrolls one row, both indexes advance, an
                // even index starts recording, and the checkpoint is taken before the next
                // sentence is drawn.
                isProgress = false;
                binding.content.recycler.scroll(selfReadAdapter.getmItemHeight(), 0);
                selfReadAdapter.setSentenceIndex(param + 1);
                sentenceIndex = param + 1;
                if (selfReadAdapter.getSentenceIndex() % 2 == 0) {
                    readyRecord();
                }
                ctTmp = selfTemp;

                selfReadAdapter.start(true);
            }


        }
    };

    private ShengJiDongHua shengJiDongHua;

    /**
     * The SELFREAD adapter has refreshed, so a fresh countdown runs from the first dot.
     */
    private TestSelfReadAdapter.selfReadOnNotify selfReadOnNotify = new TestSelfReadAdapter.selfReadOnNotify() {
        @Override
        public void onSuccess() {
            CurrReadyChapters = 0;
            tmp = 0;
            readyChapters();
        }
    };
    /**
     * Adapter read callback. The index 0 branch sets the bar to the checkpoint and re-enables the
     * comment button; the index 3 branch starts the ticker, recording on an even index and the
     * sentence itself once the network is available.
     */
    private LyricTextView.OnReadCallBack callBack = new LyricTextView.OnReadCallBack() {
        @Override
        public void onCallBack(int param, int index) {
            if (index == 0) {
                binding.content.chantPlayProgressCurrent.setProgress((int) ctTmp);
                binding.content.chantPlayBtnPlay.setRealy(false);
                binding.content.chantPlayBtnComment.setFocusable(true);
                binding.content.chantPlayBtnComment.setClickable(true);
            } else if (index == 3) {
                if (!Util.isNetworkAvailable(context)) {
                    isPost = false;
                    netError.show();
                } else {
                    startSelfRead();
                    if (selfReadAdapter.getSentenceIndex() % 2 == 0) {
                        readyRecord();
                    }
                    selfReadAdapter.setRead(false);
                    selfReadAdapter.start(true);

                    binding.content.chantPlayBtnPlay.setRealy(false);
                    binding.content.chantPlayBtnComment.setFocusable(true);
                    binding.content.chantPlayBtnComment.setClickable(true);
                }
            }
        }
    };


    /**
     * Only the comment button acts: it opens the explanation drawer from the right, which pauses
     * the session.
     */
    @OnClick({R.id.chant_play_btn_comment, R.id.chant_play_btn_fast})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chant_play_btn_comment:
                binding.idDrawerlayout2.openDrawer(Gravity.RIGHT, true);
                break;
            default:
                break;
        }
    }

    /**
     * Ends a PLAN pass once the last sentence has played and no word waits for a score. The 500 ms
     * timer makes the end steps run once even when several callbacks call this; its
     * doOnUnsubscribe action runs when the timer completes.
     */
    private void isEnd() {
        Test.log("是否结束", "isPlanSuccess = " + isPlanSuccess + ",mScoreListStr.size = " + mScoreListStr.size());
        if (isPlanSuccess && mScoreListStr.size() == 0) {
            binding.content.chantPlayBtnPlay.setPlay(false);
            binding.content.chantPlayBtnPlay.setRealy(true);
            binding.content.chantPlayBtnComment.setEnabled(false);
            if (isEnd != null && !isEnd.isUnsubscribed()) {
                Logger.d("返回");
                return;
            } else
                isEnd = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isDestroy) return;
                                Test.log("评分功能", "进入");
                                // The total is read back from the text set by canculateTotal.
                                float temp = Float.parseFloat(binding.content.chantPlayTextTotal.getText().toString());
                                // Row scores are cleared unless this pass would be the last
                                // required one.
                                if (planNumber + 1 != mBook.getPlanConfigs().get(planIndex).getCount()) {
                                    planAdapter.deleteScore();
                                    binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), planAdapter.getItemHeight(), "", new MyRecyclerView.OnTopSuccessListener() {
                                        @Override
                                        public void onSuccess(String tag) {

                                        }
                                    });
                                }
                                binding.content.chantPlayProgressCurrent.setProgress(0);
                                binding.content.chantPlayBtnPlay.setRealy(false);
                                binding.content.chantPlayBtnComment.setEnabled(true);
                                // The upload response is delivered on the main thread after this
                                // action returns, so _getPostProgres sees planNumber after the
                                // increment below.
                                postProgress();
                                // A total above 50 counts and 50.0 fails. A counted pass that is
                                // not the last starts the next one through the adapter refresh and
                                // relodPlay(false).
                                if (temp > 50) {
                                    planNumber++;
                                    if (planNumber < mBook.getPlanConfigs().get(planIndex).getCount()) {
                                        panda(planNumber - 1);

                                        binding.content.recycler.scrollTop(ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size(), planAdapter.getItemHeight(), "planAdapter", new MyRecyclerView.OnTopSuccessListener() {
                                            @Override
                                            public void onSuccess(String tag) {
                                                if (tag.equals("planAdapter")) {
                                                    count = 0;
                                                    selfReadAdapter.notifyDataSetChanged();
                                                    planAdapter.notifyDataSet(new TestChantPlanAdapter.OnNotifyDataSet() {
                                                        @Override
                                                        public void onNootifySuccess() {
                                                            relodPlay(false);
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                    }
                                } else {
                                    mReDoDialog.setText("总分低于50分,计划完成失败,请重读");
                                    mReDoDialog.show();
                                }
                                updateLayout();
                            }
                        }).doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Test.log("Test", "Test");
                                throwable.printStackTrace();
                            }
                        })
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                Test.log("评分功能", aLong + "");
                            }
                        });
        }
    }

    /**
     * Handles the progress upload. A network error sets isPost so the dialog's retry repeats the
     * upload, and plays the fireworks. A successful result opens the completion dialog with the
     * server's medal, experience and defeat figures only once planNumber has reached the plan's
     * count; a level-up first plays the upgrade animation.
     */
    private Observer<HttpResult<PlanCommitModel>> _getPostProgres() {
        return new BaseSubscriber<HttpResult<PlanCommitModel>>(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNetError() {
                super.onNetError();

                isPost = true;
                netError.show();
                binding.content.upgraded.setVisibility(View.VISIBLE);
                yanHuaDongHua.init();
            }

            @Override
            public void onNext(final HttpResult<PlanCommitModel> result) {

                if (result != null && result.getCode().equals(APIs.StatusCode.STATUS_OK)
                        && planNumber >= mBook.getPlanConfigs().get(planIndex).getCount()) {
                    Logger.d("PlanCommitModel:%s", result.getData().toString());
                    if (result.getData().isLevelUp()) {
                        shengJiDongHua.init(new ShengJiDongHua.onCallBack() {
                            @Override
                            public void callBack() {
                                mDialogView.setmTextCup("  x" + result.getData().getMedal());
                                mDialogView.setmTextExp("  x" + result.getData().getExp());
                                mDialogView.setText(String.format("通关《%s》%s，%s%s。击败全国%s的用户。", mBook.getBookName(), planModel.getPlanName(), planModel.getPlanTitle(), (mModel.round == 0 ? "首" : "第" + (mModel.round + 1)) + "轮", result.getData().getNumberofdefeats()));
                                mDialogView.show();
                            }
                        });

                    } else {
                        mDialogView.setmTextCup("  x" + result.getData().getMedal());
                        mDialogView.setmTextExp("  x" + result.getData().getExp());
                        mDialogView.setText(String.format("通关《%s》%s，%s%s。击败全国%s的用户。", mBook.getBookName(), planModel.getPlanName(), planModel.getPlanTitle(), (mModel.round == 0 ? "首" : "第" + (mModel.round + 1)) + "轮", result.getData().getNumberofdefeats()));
                        mDialogView.show();
                    }

                }
                super.onNext(result);
            }
        };
    }


    Subscription postProgress;


    private boolean isPost = false;

    /**
     * Sends the current plan's id, the last sentence's word id, the stored uid (an empty string
     * when none is stored) and the current planNumber. The subscription is kept so that onDestroy
     * can cancel it.
     */
    private void postProgress() {
        List<SentenceModel> lista = ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex));
        postProgress = APIService.createChantService(this).postProgress(planId, lista.get(lista.size() - 1).wordId,
                SharedPreferencesUtils.getParam(
                        this,
                        Constant.SP.uid, "").toString(), planNumber + ""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_getPostProgres());
    }

    /**
     * Shows the badge image for a pass number: planNumber 0 to 3 select images 02 to 05 and any
     * other value keeps 02. The badge slides in from its measured width to the left over 400 ms
     * and, repeating once in reverse, slides back out.
     */
    public void panda(int planNumber) {
        int resId = R.drawable.icon_sd_jh_xm_02;
        switch (planNumber + 1) {
            case 1:
                resId = R.drawable.icon_sd_jh_xm_02;
                break;
            case 2:
                resId = R.drawable.icon_sd_jh_xm_03;
                break;
            case 3:
                resId = R.drawable.icon_sd_jh_xm_04;
                break;
            case 4:
                resId = R.drawable.icon_sd_jh_xm_05;
                break;
            default:
                break;
        }
        binding.content.imageNumber.setImageDrawable(ContextCompat.getDrawable(this, resId));
        final AnimatorSet os = new AnimatorSet();
        final AnimatorSet osa = new AnimatorSet();
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.content.pandaNumber, "translationX", -binding.content.pandaNumber.getMeasuredWidth(), 0);
        final ObjectAnimator oa2a = ObjectAnimator.ofFloat(binding.content.pandaNumber, "translationX", 0, -binding.content.pandaNumber.getMeasuredWidth());
        oa2.setDuration(400);
        oa2.setRepeatCount(1);
        oa2.setRepeatMode(ValueAnimator.REVERSE);
        oa2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.content.pandaNumber.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        osa.play(oa2a);
                    }
                }, 5000);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        os.play(oa2);
        os.start();
        oa2a.setDuration(400);
        oa2a.setRepeatCount(1);
        oa2a.setRepeatMode(ValueAnimator.REVERSE);
        oa2a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.content.pandaNumber.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.content.pandaNumber.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * True after a speed change until the next play; puase then stops the adapter with its second
     * flag false.
     */
    private boolean isChongdu = false;

    /**
     * isPuase (set by puase) and isDestroy are both set before the subscriptions are cancelled, so
     * their doOnUnsubscribe actions return without starting playback or recording; the timeout
     * threads are interrupted so they post no messages.
     */
    @Override
    protected void onDestroy() {
        this.puase();
        this.planMediaPlayer.onDestroy();
        mComponent.cancel();
        mComponent.onDestroy();
        this.mEvalListener = null;
        this.isDestroy = true;

        RxUtils.unsubscribe(isEnd);
        RxUtils.unsubscribe(readyChapters);
        RxUtils.unsubscribe(readyRead);
        RxUtils.unsubscribe(selfReadSub);
        RxUtils.unsubscribe(readyPlan);
        RxUtils.unsubscribe(postProgress);
        RxUtils.unsubscribe(toastSub);
        for (Thread t : threads) {
            t.interrupt();
        }
        super.onDestroy();
    }

    /**
     * True between the start and end of speech; puase cancels the evaluator while it is set.
     */
    private boolean isSpeek = false;
    /**
     * 评测监听接口
     */
    private EvaluatorListener mEvalListener = new EvaluatorListener() {
        DecimalFormat format = new DecimalFormat();

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Logger.d("录音：返回录音结果");
            // Results after destroy are ignored, and both branches act on the final result only.
            if (isDestroy) return;
            if (getType().equals(SELFREAD) && isLast) {
                String str = "" + result.getResultString();
                XmlResultParser resultParser = new XmlResultParser();
                Result lastSore = resultParser.parse(str);
                // A scaled score of 20 or less while playing counts as a failure: a raw 0.8 gives
                // 16 and counts.
                if (lastSore.total_score * 20 <= 20 && binding.content.chantPlayBtnPlay.isPlay()) {
                    count++;
                }
                if (count >= 3) {
                    mReDoDialog.setText("您的读音不标准，请重新开始!");
                    puase();

                    mReDoDialog.show();
                }
            } else {
                // PLAN scores need a pending word; a result arriving while speech is still marked
                // and the button is paused is dropped.
                if (mScoreListStr.size() > 0 && binding.content.chantPlayBtnPlay != null && planMediaPlayer != null && isLast) {
                    if (isSpeek && binding.content.chantPlayBtnPlay.isPuase())
                        return;
                    String str = "" + result.getResultString();
                    XmlResultParser resultParser = new XmlResultParser();
                    Result lastSore = resultParser.parse(str);
                    mScoreList.add(lastSore.total_score);
                    format.applyPattern("#0.0");
                    binding.content.chantPlayTextTotal.setText(canculateTotal());
                    //获取最后一个
                    planAdapter.updateScore(format.format(lastSore.total_score * 20), mScoreListStr.get(mScoreListStr.size() - 1));
                    mScoreListStr.remove(mScoreListStr.get(mScoreListStr.size() - 1));
                    // After the last sentence any words still pending are dropped so isEnd can end
                    // the pass.
                    if (isPlanSuccess) {
                        mScoreListStr.clear();
                    }
                    Test.log("评分功能", "sentenceIndex = " + sentenceIndex + ", SIZE = " + ModelUtils.getSentenceModel(getType(), mBook.getPlanConfigs().get(planIndex)).size());
                    if (lastSore.total_score * 20 <= 20 && binding.content.chantPlayBtnPlay.isPlay()) {
                        count++;
                    }
                    if (count >= 3) {
                        puase();
                        mReDoDialog.setText("您的读音不标准，请重新开始!");
                        CurrReadyChapters = 0;
                        tmp = 0;
                        puase();
                        mReDoDialog.show();
                    }
                    isEnd();
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            Logger.d("录音：录音错误回调");
            if (isDestroy) return;
            if (getType().equals(SELFREAD)) {
                count++;
                if (count >= 3) {
                    puase();
                    mReDoDialog.setText("您的读音不标准，请重新开始!");
                    mReDoDialog.show();
                }
            } else {
                isPlanSuccess();
                Test.log("评分功能", error.getMessage());
                mScoreList.add(0f);
                format.applyPattern("#0.0");
                binding.content.chantPlayTextTotal.setText(canculateTotal());
                if (mScoreListStr.size() > 0) {
                    planAdapter.updateScore("0.0", mScoreListStr.get(mScoreListStr.size() - 1));
                    mScoreListStr.remove(mScoreListStr.get(mScoreListStr.size() - 1));
                    count++;
                    if (count >= 3) {
                        puase();
                        CurrReadyChapters = 0;
                        tmp = 0;
                        mReDoDialog.setText("您的读音不标准，请重新开始");
                        mReDoDialog.show();
                    }
                }
                isEnd();
            }
        }

        /**
         * 开始录音
         */
        @Override
        public void onBeginOfSpeech() {
            Logger.d("录音：开始录音");
            isSpeek=true;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bind) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        /**
         * 结束录音
         */
        @Override
        public void onEndOfSpeech() {
            isSpeek=false;
            Logger.d("录音：结束录音");

            // SELFREAD needs nothing here, since its next sentence is driven by the adapter.
            if (isDestroy || getType().equals(SELFREAD)) return;
            if (binding.content.chantPlayBtnPlay != null && planMediaPlayer != null) {
                Test.log("录音功能", "是否暂停：" + (binding.content.chantPlayBtnPlay.isPuase() ? "是" : "否") + "，是否正在播放：" + (planMediaPlayer.isPlaying() ? "是" : "否"));
            }
            // Nothing happens while paused or while the player still plays; otherwise the newest
            // pending row shows that scoring is under way and isPlanSuccess moves on before the
            // score arrives.
            if (binding.content.chantPlayBtnPlay.isPuase() || planMediaPlayer.isPlaying())
                return;
            //修改成正在打分
            planAdapter.updateScore("打分中", mScoreListStr.get(mScoreListStr.size() - 1));
            isPlanSuccess();
        }

    };

    /**
     * Moves the badge one measured width to the left in 10 ms and hides it, so it starts
     * off-screen.
     */
    private void yinCangPanda() {
        final AnimatorSet os = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(binding.content.pandaNumber, "translationX", -binding.content.pandaNumber.getMeasuredWidth());
        oa1.setDuration(10);
        oa1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.content.pandaNumber.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.content.pandaNumber.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        os.play(oa1);
        os.start();
    }


    /**
     * Retry for a failed progress upload.
     */
    private DialogInterface.OnClickListener postNetError = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            postProgress();
        }
    };
    /**
     * Retry after a network loss during the plan: resumes with the same rules as the play button.
     */
    private DialogInterface.OnClickListener planNetError = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            Logger.d("开始重新链接");
            dialog.dismiss();
            if (binding.content.chantPlayBtnPlay.isPuase()) {
                if (currSetp == CurrSetp.ReadyChapters) {
                    isPuase = false;
                    readyChapters();
                } else if (getType().equals(SELFREAD)) {
                    play(false);
                } else if (isPuase) {
                    readyPlan();
                } else {
                    //播放
                    resetMedia();
                    play(false);
                }
            }
        }
    };
    /**
     * Shared network dialog; isPost picks which listener its negative button runs.
     */
    private CustomDialog netError;

}
