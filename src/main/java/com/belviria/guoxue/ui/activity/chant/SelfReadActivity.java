/*
 * Runs a timed read-along session for one plan of a book. onCreate reads the plan model from the
 * intent, then initView loads the book config, picks the matching plan and builds the sentence
 * adapter. initMenu comes next and registers the adapter listeners, so it must follow initView.
 * play() then shows a five-dot countdown, and when that ends it calls startPlay, which drives a 50
 * ms clock that advances the text and the progress bar. As each sentence starts, its text goes to
 * the speech evaluator; when the last sentence is drawn, the session either repeats or shows the
 * completion dialog. mStartPoint, the counters in mModel and the two subscriptions are shared
 * across all these callbacks.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ExplainAdapter;
import com.belviria.guoxue.adapter.SelfReadAdapter;
import com.belviria.guoxue.iflytek.ScoreComponent;
import com.belviria.guoxue.iflytek.result.Result;
import com.belviria.guoxue.iflytek.util.XmlResultParser;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.PlanModel;
import com.belviria.guoxue.model.PlanTransmitModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.view.ChantCompleteDialog;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.ConfigManager;
import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import utils.ViewUtils;

import widget.slidingmenu.SlidingMenu;
import widget.view.CustomDialog;

public class SelfReadActivity extends BaseActivity {
    private BookModel mBook;
    /**
     * Picks the source of the book config in initLyric: the bundled asset when true, otherwise
     * ConfigManager keyed by mFileName.
     */
    private boolean isLocal = false;
    private String mFileName = "";
    private CustomDialog mBackDialog;

    @Bind(R.id.self_read_image_speed)
    ImageView mImageSpeed;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.chant_play_text_progress)
    TextView mTextProgress;
    @Bind(R.id.chant_play_progress_current)
    ProgressBar mProgressBar;
    @Bind(R.id.chant_play_text_duration)
    TextView mTextDuration;
    @Bind(R.id.self_read_linear_lyric)
    LinearLayout mLinearLyric;
    private SelfReadAdapter mAdapter;
    private ExplainAdapter mExplainAdapter;
    private boolean isPlaying = false;
    /**
     * This is the millisecond offset the clock adds tick time to. It starts at the adapter's start
     * time, is divided by the speed in startPlay, and is reassigned when the clock is
     * unsubscribed.
     */
    private int mStartPoint = 0;
    private Subscription mSubPosition;
    /**
     * Index into the book's plan list; initView sets it to the plan whose planId matches, and it
     * stays 0 when none matches.
     */
    private int mCurPos = 0;
    @Bind(R.id.self_read_text_times)
    TextView mTextTimes;
    @Bind(R.id.self_read_text_rounds)
    TextView mTextRounds;
    @Bind(R.id.layout_plan_linear_progress)
    LinearLayout mLinearProgress;
    private Subscription selfReadSub;
    /**
     * This one formatter is shared by format(int) and the evaluator's onResult, and each applies
     * its own pattern. format(int) therefore sets "00" again on every call.
     */
    DecimalFormat format = new DecimalFormat();
    @Bind(R.id.chant_play_view_prepare_chapter_1)
    View d1;
    @Bind(R.id.chant_play_view_prepare_chapter_2)
    View d2;
    @Bind(R.id.chant_play_view_prepare_chapter_3)
    View d3;
    @Bind(R.id.chant_play_view_prepare_chapter_4)
    View d4;
    @Bind(R.id.chant_play_view_prepare_chapter_5)
    View d5;
    @Bind(R.id.chant_play_linear_prepare_chapter)
    View dView;
    @Bind(R.id.chant_play_btn_play)
    ImageView play;
    private String mPlanId = "";
    SlidingMenu mMenu;
    RecyclerView mRecyclerExplain;
    PlanTransmitModel mModel;
    private String mSentenceId;
    ChantCompleteDialog mDialogView;

    /**
     * The extra keys "fileName" and "model" must match those read in onCreate. The model is stored
     * as a Serializable extra.
     */
    public static void startSelfReadActivity(Activity activity, String filename, PlanTransmitModel model) {
        Intent intent = new Intent();
        intent.putExtra("fileName", filename);
        intent.putExtra("model", model);
        intent.setClass(activity, SelfReadActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_read);
        // The intent must carry extras, and the model must not be null, because its planId and
        // sentenceId are read at once.
        mFileName = getIntent().getExtras().getString("fileName");
        mModel = (PlanTransmitModel) getIntent().getExtras().getSerializable("model");
        mPlanId = mModel.planId;
        mSentenceId = mModel.sentenceId;
        mScoreComponent = new ScoreComponent(SelfReadActivity.this);
        // The evaluator listener is attached before any sentence can start, because the
        // sentence-start callback calls mScoreComponent.start.
        mScoreComponent.setEvaluatorListener(mEvalListener);
        // The order matters: initView creates mAdapter, and initMenu registers listeners on it and
        // reads its current plan. play() then starts the countdown.
        initView();
        initMenu();
        play();
        // isPlaying is set to true here so that the first press of the play button pauses the
        // session instead of starting a second countdown.
        isPlaying = true;
    }

    private void initLyric() {
        try {
            if (isLocal) {
                // The whole asset is read into one buffer sized by available(), then parsed with
                // Gson into a BookModel.
                InputStream is = getAssets().open("config/config.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer);
                Gson readLyric = new Gson();
                mBook = readLyric.fromJson(json, BookModel.class);
            } else {
                mBook = new ConfigManager<BookModel>().get(mFileName, BookModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The lyric container starts 100 dp from the top. onEnd then moves it up by one item
        // height per finished sentence.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLinearLyric.getLayoutParams();
        params.topMargin = ViewUtils.dp2px(SelfReadActivity.this, 100);
        mLinearLyric.setLayoutParams(params);
    }

    private void initMenu() {
        mMenu = new SlidingMenu(this);
        mMenu.setFadeDegree(0.35f);
        mMenu.setMenu(R.layout.layout_menu_chant_comment);
        mMenu.setBehindOffset(100);
        mMenu.attachToActivity(this, 1);
        mMenu.setMode(1);
        // When the highlighted sentence changes, the explanation in the side menu with that
        // sentence's explainId is checked and shown.
        mAdapter.setOnSentenceChangedListener(new SelfReadAdapter.OnSentenceChangedListener() {
            @Override
            public void onChanged(SentenceModel model) {
                mExplainAdapter.setChecked(model.explainId);
                mExplainAdapter.showExplain(model.explainId);
            }
        });
        // pos is compared with the current plan's sentence count. If pos is greater or equal,
        // every sentence has been drawn: with totalTimes 3 and currentTimes 2 it repeats and
        // currentTimes becomes 3, and on the next end 3 < 3 fails, so the dialog is shown and the
        // clock stops. Otherwise the container scrolls up by one item height.
        mAdapter.setDrawEndListener(new LyricTextView.OnDrawEndListener() {
            @Override
            public void onEnd(int pos) {
                if (pos >= mAdapter.getCurrentPlan().sentence.size()) {
                    if (mModel.currentTimes < mModel.totalTimes) {
                        repeat();
                    } else {
                        mDialogView.show();
                        mSubPosition.unsubscribe();
                    }
                } else {
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mLinearLyric.getLayoutParams();
                    param.topMargin -= mAdapter.getItemHeight();
                    mLinearLyric.setLayoutParams(param);
                }
            }
        });
        mAdapter.setOnSentenceStartListener(new SelfReadAdapter.OnSentenceStartListener() {
            @Override
            public void onStart(SentenceModel sentence) {
                String words;
                // The recording time given to the evaluator is the sentence's duration under the
                // "跟读" key, converted to a string.
                mScoreComponent.setRecordTime(sentence.getDuration("跟读") + "");
                // The pronunciation text is sent for evaluation when it is present; the plain word
                // is used only when it is empty.
                if (TextUtils.isEmpty(sentence.pronunciation)) {
                    words = sentence.word;
                } else {
                    words = sentence.pronunciation;
                }
                mScoreComponent.setRecordTime(sentence.getDuration("跟读") + "");
                mScoreComponent.start(words);
                Log.e("WORDS", words);
            }
        });
        // The explanation list is built from a copy of the current plan's explains, in a
        // RecyclerView found inside the sliding menu layout.
        mRecyclerExplain = (RecyclerView) mMenu.findViewById(R.id.layout_chant_menu_recycler_comment);
        List<ExplainModel> list = new ArrayList<>();
        list.addAll(mAdapter.getCurrentPlan().explains);
        mExplainAdapter = new ExplainAdapter(SelfReadActivity.this, list, mRecyclerExplain);
        mRecyclerExplain.setLayoutManager(new LinearLayoutManager(SelfReadActivity.this));
        mRecyclerExplain.setAdapter(mExplainAdapter);
    }


    private void initView() {
        initLyric();
        initDialog();
        // mModel is already set in onCreate, so the progress row can be drawn before the plan is
        // chosen.
        updateProgress();
        // This is a linear search by planId; it stops at the first match. If there is no match,
        // the first plan is used.
        for (int i = 0; i < mBook.getPlanConfigs().size(); i++) {
            if (mPlanId.equals(mBook.getPlanConfigs().get(i).planId)) {
                mCurPos = i;
                updateProgress();
                break;
            }
        }
        mAdapter = new SelfReadAdapter(this, mBook.getPlanConfigs().get(mCurPos), mRecycler);
        mStartPoint = mAdapter.getStartTime();
        mRecycler.setLayoutManager(new LinearLayoutManager(SelfReadActivity.this));
        mRecycler.setAdapter(mAdapter);
        // Returning true consumes every touch, so the user cannot scroll the list. Its position is
        // driven only by the margin changes in onEnd and repeat.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The positive button only dismisses the dialog, while the negative button closes the
        // activity.
        mBackDialog = new CustomDialog.Builder(this).setTitle("提示").setMessage("是否离开当前页面?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SelfReadActivity.this.finish();
                    }
                }).create();
        // Both the duration label and the progress bar maximum come from the last plan's end time.
        // The bar therefore spans the whole book in milliseconds, not just the current plan.
        mTextDuration.setText(format(mBook.getPlanConfigs().get(mBook.getPlanConfigs().size() - 1).getPlanEndTime()));
        mProgressBar.setMax(mBook.getPlanConfigs().get(mBook.getPlanConfigs().size() - 1).getPlanEndTime());
        invalidate(mAdapter.getStartTime());
    }

    /**
     * Builds the completion dialog. OK closes the activity, repeat starts a new round, and next
     * only dismisses the dialog.
     */
    private void initDialog() {
        mDialogView = new ChantCompleteDialog(SelfReadActivity.this);
        mDialogView.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfReadActivity.this.finish();
            }
        });
        mDialogView.setRepeatListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts a new round: for example, round 1 with currentTimes 3 becomes round
                // 2 with currentTimes 0. repeat() then raises currentTimes to 1.
                mModel.round++;
                mModel.currentTimes = 0;
                repeat();
                updateProgress();
                mDialogView.dismiss();
            }
        });
        mDialogView.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogView.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open side menu first, and only asks to leave when the menu is
        // hidden.
        if (mMenu.isMenuShowing()) {
            mMenu.toggle(true);
        } else {
            mBackDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are checked for null because they only exist once play() and
        // startPlay have run.
        if (selfReadSub != null)
            selfReadSub.unsubscribe();
        if (mSubPosition != null)
            mSubPosition.unsubscribe();
    }

    /**
     * Runs the same 50 ms clock as startPlay, with a different display rule. It updates progress
     * on every tick but shows text only after 1000 ms and only while isPlaying is true.
     */
    private void startTracer() {
        mSubPosition = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        widget.T.showShort(SelfReadActivity.this, e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Tick n maps to mStartPoint + 50n ms. For example, with mStartPoint 2000,
                        // tick 10 gives 2500.
                        int currentTime = mStartPoint + tick.intValue() * 50;
                        if (currentTime > 1000 && isPlaying) {
                            mAdapter.showText(currentTime);
                        }
                        Log.e("tag", "=====================" + currentTime);
                        invalidate(currentTime);
                    }
                });
    }

    @OnClick({R.id.layout_head_image_back, R.id.chant_play_btn_play, R.id.chant_play_btn_comment,R.id.self_read_image_speed})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head_image_back:
                mBackDialog.show();
                break;
            case R.id.chant_play_btn_play:
                // Pausing unsubscribes the clock, and that runs startPlay's unsubscribe action: it
                // rewinds mStartPoint to the start of the sentence before the current position and
                // stops the text. Resuming calls play() again, so the countdown repeats before
                // playback continues from there.
                if (!isPlaying) {
                    play();
                } else {
                    mSubPosition.unsubscribe();
                }
                isPlaying = !isPlaying;
                break;
            case R.id.chant_play_btn_comment:
                mMenu.showMenu();
                break;
            case R.id.self_read_image_speed:
                // cycles the playback speed 1 -> 2 -> 4 -> 1
                switch (mAdapter.getSpeed()) {
                    case 1:
                        mAdapter.setSpeed(2);
                        break;
                    case 2:
                        mAdapter.setSpeed(4);
                        break;
                    case 4:
                        mAdapter.setSpeed(1);
                }
                // This only refreshes the speed icon; the new speed takes effect on the clock when
                // startPlay next divides mStartPoint. A speed other than 1, 2 or 4 is left
                // unchanged.
                invalidate();
                break;
        }
    }

    public void updateProgress() {
        // The label joins planType directly with totalTimes and the count suffix, with no
        // separator between them.
        mTextTimes.setText(mModel.planType + mModel.totalTimes + "次");
        mTextRounds.setText("已完成" + mModel.round + "轮");
        setLinearProgress();
    }

    /**
     * The row is rebuilt from scratch. It shows currentTimes completed icons followed by the
     * remaining incomplete ones, so currentTimes 1 of totalTimes 3 gives one completed and two
     * incomplete. removeAllViews stops old icons from piling up, and one LayoutParams object is
     * shared by every icon.
     */
    private void setLinearProgress() {
        mLinearProgress.removeAllViews();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewUtils.dp2px(SelfReadActivity.this, 30), ViewUtils.dp2px(SelfReadActivity.this, 20));
        param.leftMargin = ViewUtils.dp2px(SelfReadActivity.this, 5);
        for (int i = 0; i < mModel.currentTimes; i++) {
            ImageView image = new ImageView(SelfReadActivity.this);
            image.setLayoutParams(param);
            image.setImageResource(R.mipmap.icon_chant_completed);
            mLinearProgress.addView(image);
        }
        for (int i = 0; i < mModel.totalTimes - mModel.currentTimes; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(param);
            image.setImageResource(R.mipmap.icon_chant_incomplete);
            mLinearProgress.addView(image);

        }
    }

    /**
     * progress is in milliseconds, the same unit as the progress bar maximum set in initView.
     */
    private void invalidate(int progress) {
        mTextProgress.setText(format(progress));
        mProgressBar.setProgress(progress);
    }

    /**
     * Turns milliseconds into mm:ss with whole seconds, and minutes are not capped. For example,
     * 75400 becomes 01:15, 42000 becomes 00:42, and 3600000 becomes 60:00.
     */
    private String format(int num) {
        String min = "", sec = "";
        int mms = 0, ss = 0;
        if ((num / 1000) >= 60) {
            mms = (num / 1000) / 60;
            ss = (num / 1000) % 60;
        } else {
            ss = num / 1000;
        }
        format.applyPattern("00");
        sec = format.format(ss);
        min = format.format(mms);
        String text = min + ":" + sec;
        return text;
    }

    /**
     * Shows the icon for the adapter's current speed; other speeds leave the icon as it is.
     */
    private void invalidate() {
        int spd = mAdapter.getSpeed();
        switch (spd) {
            case 1:
                mImageSpeed.setImageResource(R.mipmap.icon_sd_sd_pt);
                break;
            case 2:
                mImageSpeed.setImageResource(R.mipmap.icon_sd_sd_02);
                break;
            case 4:
                mImageSpeed.setImageResource(R.mipmap.icon_sd_sd_04);
                break;
        }
    }

    /**
     * Starts the next pass of the same plan. The adapter is reset and the clock stopped, and
     * unsubscribing also runs startPlay's unsubscribe action, which reassigns mStartPoint and
     * calls stopShow. currentTimes is then raised, the lyric container is moved back to (screen
     * height − 225 dp) / 2 − 120 px, and play() runs the countdown again.
     */
    private void repeat() {
        mAdapter.reset();
        mStartPoint = mAdapter.getStartTime();
        mSubPosition.unsubscribe();
        mModel.currentTimes++;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLinearLyric.getLayoutParams();
        params.topMargin = (getResources().getDisplayMetrics().heightPixels - ViewUtils.dp2px(SelfReadActivity.this, 225)) / 2 - 120;
        mLinearLyric.setLayoutParams(params);
        play();
        updateProgress();
    }

    /**
     * Runs the pre-read countdown. The interval first emits after one second, then once a second,
     * and limit(6) gives the values 0 to 5. onNext lights dot value+1, so dots 1 to 5 turn green
     * and the sixth value matches no case. That gives about six seconds before completion triggers
     * the unsubscribe action, which starts the clock.
     */
    private void play() {
        selfReadSub = Observable.interval(1, 1, TimeUnit.SECONDS)
                .limit(6)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The play button is disabled during the countdown, so it cannot start a
                        // second countdown or pause a clock that does not exist yet.
                        findViewById(R.id.chant_play_btn_play).setClickable(false);
                        play.setImageDrawable(ContextCompat.getDrawable(SelfReadActivity.this, R.mipmap.icon_sd_zt_bottom));
                        dView.setVisibility(View.VISIBLE);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // dView is null once unbind has cleared the fields. A countdown that ends
                        // after that point therefore neither starts the clock nor touches the
                        // views.
                        if (dView != null) {
                            startPlay();
                            dView.setVisibility(View.INVISIBLE);
                            d1.setBackgroundResource(R.drawable.shape_round_black_solid);
                            d2.setBackgroundResource(R.drawable.shape_round_black_solid);
                            d3.setBackgroundResource(R.drawable.shape_round_black_solid);
                            d4.setBackgroundResource(R.drawable.shape_round_black_solid);
                            d5.setBackgroundResource(R.drawable.shape_round_black_solid);
                            findViewById(R.id.chant_play_btn_play).setClickable(true);
                        }
                    }
                })
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        switch (aLong.intValue() + 1) {
                            case 1:
                                d1.setBackgroundResource(R.drawable.shape_round_green_solid);
                                break;
                            case 2:
                                d2.setBackgroundResource(R.drawable.shape_round_green_solid);
                                break;
                            case 3:
                                d3.setBackgroundResource(R.drawable.shape_round_green_solid);
                                break;
                            case 4:
                                d4.setBackgroundResource(R.drawable.shape_round_green_solid);
                                break;
                            case 5:
                                d5.setBackgroundResource(R.drawable.shape_round_green_solid);
                                break;
                        }
                    }
                });
    }

    private void startPlay() {
        // The start offset is scaled by speed: for example, 8000 ms at speed 2 becomes 4000. Each
        // tick after that adds 50 ms to it.
        mStartPoint /= mAdapter.getSpeed();
        // Ticks are produced on the io scheduler but delivered on the main thread, because each
        // one updates the adapter text and the progress views.
        mSubPosition = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Whenever this clock is unsubscribed (by pause, repeat, completion or
                        // destroy), the next start point becomes the start of the sentence before
                        // the adapter's current position.
                        mStartPoint = mAdapter.getCurrentPlan().sentence.get(mAdapter.getCurrentPosition() - 1).getStartPoint();
                        mAdapter.stopShow();
                    }
                })
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        widget.T.showShort(SelfReadActivity.this, e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long tick) {
                        int currentTime = mStartPoint + tick.intValue() * 50;
                        mAdapter.showText(currentTime);
                        invalidate(currentTime);
                    }

                });

    }

    /**
     * Created in onCreate; the sentence-start callback uses it to record and score each sentence.
     */
    private ScoreComponent mScoreComponent;
    private EvaluatorListener mEvalListener = new EvaluatorListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {

            // Only the final result is parsed. The XML result string becomes a Result, and its
            // total score is logged.
            if (isLast) {
                String resultString = result.getResultString();
                String stv_info = "" + resultString;

                XmlResultParser resultParser = new XmlResultParser();
                Result lastSore = resultParser.parse(stv_info);

                // This changes the shared formatter's pattern. format(int) sets "00" again before
                // its own use.
                format.applyPattern("#0.0");

                Log.e("SCORE", lastSore.total_score + "");
            }
        }

        @Override
        public void onError(SpeechError error) {
            if (error.getErrorCode() == 20001) {

            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

}
