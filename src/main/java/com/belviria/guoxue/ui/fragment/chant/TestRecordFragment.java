/*
 * Records a user reading a chapter aloud to an MP3 file, paced by lyric lines that the adapter
 * draws one sentence at a time. A press of the play button asks the adapter for its row of five
 * countdown dots. startRecord lights them at 400 ms steps and, when all have passed, play() starts
 * the recorder, the adapter's drawing and the one-second timer in startProgress. onDrawEndListener
 * advances sentence by sentence and, after the last one, stops with saving and opens the save
 * screen with the file path. The type phase flag, the countdown counters CurrCishu and tmp, the
 * timers Time and CurrTime, and the recorder with its timestamped file name are shared by all
 * these paths; each full reset (rerecord, speed change, finish, save) builds a new MP3Recorder on
 * a fresh name.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.TestRecordAdapter;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chant.ChantRecordSaveActivity;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.SpeedButton;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.Action0Class;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.view.CustomDialog;

public class TestRecordFragment extends BaseFragment {

    @Bind(R.id.self_read_image_speed)
    SpeedButton speedButton;
    //录制前倒计时进度
    private int CurrCishu;
    //当前录制开始时间
    private int CurrTime;

    /**
     * Starts true and is cleared only when a countdown begins; it is exposed through isPuase() and
     * is separate from the play button's own pause state, which onClick and the countdown consult.
     */
    public boolean isPuase = true;
    /**
     * Phase flag: 0x0011 while no recording has started (idle or counting down), and 0x0022 only
     * after a countdown finishes. puase() and stop() touch the recorder and adapter only when it
     * is not 0x0011, and onClick restarts the countdown instead of calling play() while it is
     * 0x0011.
     */
    private int type = 0x0011;
    /**
     * Row of countdown dots handed over by the adapter through RecordOnNotify.
     * startRecord(layouts) from onClick or play() needs it to be set already, since startRecord
     * looks up the dots inside it.
     */
    private LinearLayout layouts;

    @Bind(R.id.recycler)
    MyRecyclerView recyclerView;//recyclerview
    @Bind(R.id.chant_play_btn_play)
    PlayButton playButton;//播放按钮
    @Bind(R.id.chant_record_btn_cancel)
    ImageView cancel;
    @Bind(R.id.chant_record_btn_save)
    ImageView save;
    private TextView toast;
    private TestRecordAdapter adapter;//列表适配器
    private BookDB mBook; //篇目对象
    private String mChapterId;
    @Bind(R.id.chant_play_text_progress)
    TimeText progress;//进度时间
    @Bind(R.id.chant_play_text_duration)
    TimeText duration;//录制总时间
    @Bind(R.id.chant_play_progress_current)
    ProgressBar pb;//进度条
    Subscription startRecord;//句子录制之前倒计时
    private int mCurrentChapter;
    private CustomDialog cd = null;//重录弹窗
    //提示工具条
    LinearLayout mLinearPreChapter;
    View mViewPreChapter1;
    View mViewPreChapter2;
    View mViewPreChapter3;
    View mViewPreChapter4;
    View mViewPreChapter5;
    //本地模式
    private boolean isLocal;


    /**
     * Resets for a new take after a speed change: rereads book and chapter, clears the countdown
     * counters and timers, opens a recorder on a new file, rebuilds the adapter through init() and
     * restarts the timer. The Notify here only remembers the dot row; onSpeedListener registers
     * recordOnNotify afterwards so that the countdown itself starts. Unlike onViewCreated, the
     * duration here comes from ModelUtils.getChapterEndTime and is not divided by the speed.
     */
    public void re(){
        mBook = ((ChantRecordActivity) getActivity()).getBookModel();
        mChapterId = ((ChantRecordActivity) getActivity()).getChapterId();
        CurrCishu = 0;
        tmp = 0;
        pb.setProgress(0);
        progress.setLong(0);
        speedButton.setIsShow(false);
        // Stops the adapter that init() below replaces with a new one.
        adapter.stop(true,  false);
        // Unsubscribing also zeroes Time and CurrTime through startProgress's doOnUnsubscribe. It
        // also lets startProgress below subscribe a fresh timer, since it only does so when none
        // is running.
        if (subProgress != null && !subProgress.isUnsubscribed()) {
            subProgress.unsubscribe();
        }
        if (startRecord != null && !startRecord.isUnsubscribed()) {
            startRecord.unsubscribe();
        }
        // A new timestamp gives the take its own file: the path is the record directory, then
        // chapter id, then timestamp, then "-record.mp3", so chapter "7" at millis 1000 gives
        // "71000-record.mp3" after the directory.
        strRandName = System.currentTimeMillis() + "";
        mp3Recorder = new MP3Recorder(new File(Constant.DIR.record + mChapterId + strRandName + "-record.mp3"), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.d("录音记录:%s", msg);
            }
        });

        type = 0x0011;
        initLyric();
        init();
        startProgress();
        adapter.Notify(new TestRecordAdapter.RecordOnNotify() {
            @Override
            public void onSuccess(LinearLayout layout) {
                layouts = layout;
            }
        });
        // getChapter() is null when no book is loaded or no chapter id matches; the duration and
        // bar maximum then keep their old values.
        if(getChapter()!=null){
            duration.setLong(ModelUtils.getChapterEndTime(getChapter()));
            pb.setMax(ModelUtils.getChapterEndTime(getChapter()));
        }
    }

    /**
     * Direction of the next blink: true fades 0.5 to 1.0, false fades 1.0 to 0.5, and it is
     * flipped on each tick.
     */
    boolean is = false;

    public void show(View view) {
        donghua();
    }

    Subscription subscription = null;

    /**
     * Pulses the hint: each 500 ms tick starts a 500 ms alpha fade opposite to the last one, so
     * the hint swings between full and half opacity until dissmis() unsubscribes. Subscribing
     * makes it visible, and unsubscribing hides it and restores full alpha, so whatever stops the
     * ticker also clears the hint.
     */
    private void donghua() {
        // Drops any older ticker first, so two never run at once with clashing fades.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.setVisibility(View.VISIBLE);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.setVisibility(View.GONE);
                        toast.setAlpha(1.0f);
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Animation alphaAnimation;
                        if (is){
                            alphaAnimation = new AlphaAnimation(0.5f,1.0f);
                        }else {
                            alphaAnimation = new AlphaAnimation(1.0f,0.5f);
                        }
                        is = !is;
                        alphaAnimation.setDuration(500);
                        toast.startAnimation(alphaAnimation);
                    }
                });
    }

    /**
     * Unsubscribing runs the hide-and-reset set up in donghua(); play(), stop() and the start of a
     * countdown all call this to remove the pause hint.
     */
    public void dissmis() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Scans the book's chapters on every call, comparing each chapter id as a string with
     * mChapterId. Returns the first match, or null when no book is loaded or none matches.
     */
    private ChapterDB getChapter() {
        if (mBook != null) {
            for (ChapterDB chapter : mBook.getChapters()) {
                if (TextUtils.equals(chapter.getChapterId() + "", mChapterId)) {
                    Test.log("Record", chapter.getSentence().size() + "");
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * Reads book and chapter before the view exists, so that onViewCreated can build the recorder
     * path and the adapter. The cast requires the host to be a ChantRecordActivity; any other host
     * throws a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        mBook = ((ChantRecordActivity) context).getBookModel();
        mChapterId = ((ChantRecordActivity) context).getChapterId();
        super.onAttach(context);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_record;
    }

    /**
     * Builds the pause hint, the first recorder and the adapter, and starts the timer. The
     * duration shown is the span from the first sentence's begin time to the last sentence's end
     * time for "范读", divided by the current speed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        strRandName = System.currentTimeMillis() + "";

        toast = new TextView(getActivity());
        toast.setText("点击开始，继续录制");
        toast.setBackgroundColor(Color.BLACK);
        toast.setPadding(20,10,20,10);
        toast.setTextColor(Color.WHITE);
        toast.setY(getResources().getDimension(R.dimen.y400) - (getResources().getDimension(R.dimen.y30) - getResources().getDimension(R.dimen.y12) - getResources().getDimension(R.dimen.y12)) - Util.dip2px(getActivity(), 63) - Util.dip2px(getActivity(), 63) - Util.dip2px(getActivity(), 30) - getResources().getDimension(R.dimen.y57));
        toast.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        toast.setLayoutParams(layoutParams);
        ((ViewGroup)view).addView(toast);

        // This first recorder's handler ignores its messages; the recorders built later log them.
        mp3Recorder = new MP3Recorder(new File(Constant.DIR.record + mChapterId + strRandName + "-record.mp3"), new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        });
        speedButton.setIsShow(false);
        initLyric();
        init();
        startProgress();
        // The chapter needs at least one sentence, since both its first and last sentences are
        // read. With a span of 60000 and speed 2, the duration and the bar maximum are both 30000.
        if(getChapter()!=null){
            ChapterDB chapter = getChapter();
            String endTime = ModelUtils.getEndTime("范读", chapter.getSentence().get(chapter.getSentence().size() - 1));
            String beginTime = ModelUtils.getBeginTime("范读", chapter.getSentence().get(0));
            long size = DateUtils.stringToLong(endTime) - DateUtils.stringToLong(beginTime);
            duration.setLong((int) (size / speedButton.getSpeed()));
            pb.setMax((int) (size / speedButton.getSpeed()));
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Stops the lyric animation of each row attached to the list, then ends the timer, countdown
     * and hint tickers. The recorder is stopped with false, the value the cancel paths use, rather
     * than the true that the save paths pass.
     */
    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    // Only rows currently attached as children of the list are reached here.
                    LyricTextView lyricTextView = (LyricTextView) view.findViewById(R.id.item_self_read_value);
                    if (lyricTextView != null) {
                        lyricTextView.stop();
                    } else {
                        Logger.d("lyc error");
                    }

                } else {
                    Logger.d("view error");
                }

            }
        } else {
            Logger.d("cuowu ");
        }
        RxUtils.unsubscribe(subProgress);
        RxUtils.unsubscribe(startRecord);
        RxUtils.unsubscribe(subscription);
        mp3Recorder.stop(false);
        super.onDestroy();
    }

    /**
     * One-second timer that drives the elapsed-time text and the progress bar.
     */
    private Subscription subProgress;
    /**
     * Seconds counted while the recorder runs unpaused. CurrTime keeps its value from the start of
     * the current sentence, so puase() can rewind to it.
     */
    private int Time;

    /**
     * Subscribes only when no timer is running, so repeated calls from play(), the read callback
     * and re() never stack tickers. A tick adds a second only while the recorder is recording and
     * not paused, and shows Time * 1000: after 7 such ticks, both the text and the bar show 7000.
     * Unsubscribing resets Time and CurrTime to 0.
     */
    private void startProgress() {
        Logger.d("开始");
        if (subProgress == null || subProgress.isUnsubscribed()) {
            Logger.d("开始２");
            subProgress = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            Time = 0;
                            CurrTime = 0;
                        }
                    })
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mp3Recorder.isRecording() && !mp3Recorder.isPuase()) {
                                Time++;
                                progress.setLong(Time * 1000);
                                pb.setProgress(Time * 1000);
                            }
                        }
                    });
        }
    }

    /**
     * Ticks of the countdown run in progress; it is added to CurrCishu when a run is cut short.
     */
    private int tmp;

    /**
     * Rebuilds the rerecord dialog and a new adapter for the current chapter, and wires the speed,
     * read and draw-end listeners. Called from onViewCreated and re(), so each call replaces the
     * adapter that the list shows.
     */
    private void init() {
        playButton.setPlayImg(false, R.drawable.bnt_sd_fd_jxz);
        cd = new CustomDialog.Builder(getContext())
                .setMessage("是否重录？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("重录", new DialogInterface.OnClickListener() {
                    // Rerecord: rewinds the list to the first sentence, stops the current take
                    // without saving, returns the timer, bar and buttons to a paused idle state,
                    // and opens a recorder on a new file name.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        adapter.setSentenceIndex(0);
                        adapter.setDrawEndListener(onDrawEndListener);
                        recyclerView.scrollTop();
                        adapter.notifyDataSetChanged();
                        //重录之前先停止录制，重新设置开始按钮
                        stop(false);
                        // This also zeroes Time and CurrTime through the timer's doOnUnsubscribe.
                        // The button is left paused and not playing, which onClick reads in order
                        // to start the countdown again.
                        subProgress.unsubscribe();
                        progress.setLong(0);
                        pb.setProgress(0);
                        cancel.setVisibility(View.INVISIBLE);
                        save.setVisibility(View.INVISIBLE);
                        playButton.setPlay(false);
                        playButton.setPuase(true);
                        isPaly = false;
                        strRandName = System.currentTimeMillis() + "";
                        mp3Recorder = new MP3Recorder(new File(Constant.DIR.record + mChapterId + strRandName + "-record.mp3"), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                Logger.d("录音记录：" + msg.what);

                            }
                        });
                        dialogInterface.dismiss();
                    }
                })
                .create();

        speedButton.setOnSpeed(onSpeedListener);
        adapter = new TestRecordAdapter(getActivity(), getChapter(), recyclerView);
        adapter.setCallBack(callBack);
        adapter.setSpeed(speedButton.getSpeed());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setDrawEndListener(onDrawEndListener);
    }


    int[] location;
    int popupWidth, popupHeight;
    /**
     * Reads the bundled config/config.json into a string only when isLocal is set; a failed read
     * is printed and otherwise ignored.
     */
    private void initLyric() {


        if (isLocal) {
            String name = "config/config.json";
            String resultString;

            try {
                InputStream input = getActivity().getAssets().open(name);
                int length = input.available();
                byte[] buffer = new byte[length];
                input.read(buffer);
                input.close();
                resultString = new String(buffer);
                Gson gson = new Gson();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isPuase() {
        return isPuase;
    }

    /**
     * Runs the five-dot countdown: interval ticks every 400 ms, and limit(6 - CurrCishu) ends it
     * after one more tick than there are dots left, so the last tick lights nothing and only ends
     * the run. Resuming with CurrCishu 2 gives 4 ticks, aLong 0 to 3 and steps 3 to 6, which light
     * dots 3 to 5. tmp ends at 4, and 5 - (2 + 4) = -1 starts play(). Both completion and
     * cancellation go through doOnUnsubscribe.
     */
    private void startRecord(final LinearLayout layout) {
        startRecord = Observable.interval(400, TimeUnit.MILLISECONDS)
                .limit(6 - CurrCishu)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action0Class<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e("错误（ง　•̀＿•́）ง");

                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // isOnDestroy is inherited; once it is set, all view work below is
                        // skipped.
                        if (isOnDestroy){
                            return;
                        }
                        isPuase = false;
                        type = 0x0011;
                        speedButton.setIsShow(false);
                        dissmis();
                        cancel.setVisibility(View.INVISIBLE);
                        save.setVisibility(View.INVISIBLE);
                        mLinearPreChapter = layout;
                        mViewPreChapter1 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_1);
                        mViewPreChapter2 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_2);
                        mViewPreChapter3 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_3);
                        mViewPreChapter4 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_4);
                        mViewPreChapter5 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_5);
                        mLinearPreChapter.setVisibility(View.VISIBLE);
                        playButton.setPlay(true);
                        playButton.setPuase(false);


                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        type = 0x0011;
                        Logger.e("卸载");
                        // playButton is null after unbind, and then nothing below runs.
                        if (playButton != null) {
                            Logger.d("开始录制:%s", CurrCishu);
                        } else {
                            return;
                        }
                        if (isOnDestroy){
                            return;
                        }
                        // Runs both when the countdown completes and when it is cancelled.
                        // Recording starts only if the button is not paused and all five steps
                        // have passed. With CurrCishu 0, the last tick leaves tmp at 6, so 5 - (0
                        // + 6) = -1 and play() runs. Otherwise tmp is added to CurrCishu so the
                        // next countdown resumes from there.
                        if (!playButton.isPuase() && 5 - (CurrCishu + tmp) <= 0) {
                            mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                            mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                            mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                            mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                            mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                            mLinearPreChapter.setVisibility(View.INVISIBLE);
                            type = 0x0022;
                            speedButton.setIsShow(true);
                            cancel.setVisibility(View.VISIBLE);
                            save.setVisibility(View.VISIBLE);
                            play();
                        } else {
                            CurrCishu = CurrCishu + tmp;
                            tmp = 0;
                        }


                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {


                        // The step continues from where a cut-short run stopped: with CurrCishu 3,
                        // the first tick lights dot 4. Step 6, the final tick of a full run,
                        // matches no case.
                        switch (aLong.intValue() + 1 + CurrCishu) {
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
                        }
                        // tmp holds the number of ticks of this run, not the step number;
                        // doOnUnsubscribe adds CurrCishu back when it checks for the end.
                        tmp = aLong.intValue() + 1;

                    }
                });
    }

    /**
     * Called by the adapter when the sentence at index param has been drawn. After the last one
     * (param 9 for ten sentences), the take is stopped with saving, the list and controls are
     * reset, and the save screen opens with the file just written. Otherwise the next sentence is
     * highlighted, the list scrolls one row height, and the recorder's jiluyixia() is called.
     */
    private LyricTextView.OnDrawEndListener onDrawEndListener = new LyricTextView.OnDrawEndListener() {
        @Override
        public void onEnd(int param) {



            // getChapter() must be non-null here, because its result is used directly.
            if (getChapter().getSentence().size() - 1 == param) {
                adapter.setSentenceIndex(0);
                adapter.setDrawEndListener(onDrawEndListener);
                recyclerView.scrollTop();
                adapter.notifyDataSetChanged();
                //录制结束保存文件，重置开始录制
                stop(true);
                subProgress.unsubscribe();
                progress.setLong(0);
                pb.setProgress(0);
                cancel.setVisibility(View.INVISIBLE);
                save.setVisibility(View.INVISIBLE);
                playButton.setPlay(false);
                playButton.setPuase(true);
                isPaly = false;

                ChantRecordSaveActivity.startChantRecordSaveActivity(getActivity(),
                        Constant.DIR.record + mChapterId + strRandName + "-record.mp3",
                        mBook.getBookId() + "",
                        mChapterId,
                        String.valueOf(speedButton.getSpeed()));
                // The save screen above must be launched before the name is renewed, since it is
                // given the path built from the old strRandName; the new recorder then writes to a
                // different file.
                strRandName = System.currentTimeMillis() + "";
                mp3Recorder = new MP3Recorder(new File(Constant.DIR.record + mChapterId + strRandName + "-record.mp3"), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Logger.d("录音记录：" + msg.what);
                    }
                });

            } else {
                // Marks the start of the next sentence in timer seconds, so a pause during that
                // sentence rewinds the displayed time to this point.
                CurrTime = Time;
                adapter.setSentenceIndex(param + 1);
                recyclerView.scroll(adapter.getmItemHeight(), 0);
                //将上一句恢复原状
                adapter.stop(false,  false);
                adapter.start(true);
                mp3Recorder.jiluyixia();
            }
            Test.log("开始播放", "sentence.size = " + (getChapter().getSentence().size() - 1) + ",param = " + (param + 1));
        }
    };
    /**
     * Timestamp part of the current take's file name. The recorder path and the save screen's path
     * are both built from it, so they agree only while it is unchanged.
     */
    private String strRandName = "";
    private boolean isPaly = false;
    /**
     * Passes the new speed to the adapter. While playing, the take is stopped with false and re()
     * rebuilds everything; recordOnNotify is then registered on the new adapter created by re(),
     * so the countdown starts once that adapter hands over its dot row.
     */
    private SpeedButton.OnSpeedListener onSpeedListener = new SpeedButton.OnSpeedListener() {
        @Override
        public void onChange(int i) {
            adapter.setSpeed(i);
            if (playButton.isPlay()) {
                mp3Recorder.stop(false);
                re();
                adapter.Notify(recordOnNotify);
            }

        }
    };

    /**
     * Starts the countdown with the dot row the adapter provides, and keeps the row for later
     * restarts from onClick and play().
     */
    private TestRecordAdapter.RecordOnNotify recordOnNotify = new TestRecordAdapter.RecordOnNotify() {
        @Override
        public void onSuccess(LinearLayout layout) {
            startRecord(layout);
            layouts = layout;
        }
    };
    private MP3Recorder mp3Recorder;

    public PlayButton getPlayButton() {
        return playButton;
    }

    /**
     * Starts the recording phase: shows the scaled duration and starts the adapter's drawing, the
     * recorder and the timer. The countdown's doOnUnsubscribe calls it after type has become
     * 0x0022, and onClick calls it only when type is not 0x0011, so the countdown branch at the
     * end does not run on those two paths. A failed recorder start is only printed.
     */
    public void play() {
        isPaly = true;
        dissmis();
        Test.log("录音功能", "开始播放");

        if(getChapter()!=null){
            ChapterDB chapter = getChapter();
            String endTime = ModelUtils.getEndTime("范读", chapter.getSentence().get(chapter.getSentence().size() - 1));
            String beginTime = ModelUtils.getBeginTime("范读", chapter.getSentence().get(0));
            int aLongEnd = DateUtils.stringToLong(endTime);
            int aLongBegin = DateUtils.stringToLong(beginTime);
            for (SentenceDb sentenceDb : chapter.getSentence()) {
                Logger.d("%s",sentenceDb.toString());
            }
            long size = aLongEnd - aLongBegin;
            Logger.d("size:%s",size);
            duration.setLong((int) (size / speedButton.getSpeed()));
            pb.setMax((int) (size / speedButton.getSpeed()));
        }

        playButton.setPuase(false);
        playButton.setPlay(true);
        adapter.start(false);
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startProgress();
        //重录后第一句得有录制动效
        if (type == 0x0011) {
            startRecord(layouts);
        }
    }

    /**
     * Shows the blinking hint and hides cancel and save. The adapter and recorder are paused only
     * once recording has begun; inside that branch type is never 0x0011, so adapter.stop always
     * receives true as its second argument. Time is rewound to CurrTime, so the timer restarts
     * from the beginning of the current sentence.
     */
    public void puase() {
        show(playButton);
        Test.log("录音功能", "开始暂停");
        cancel.setVisibility(View.INVISIBLE);
        save.setVisibility(View.INVISIBLE);
        if (type != 0x0011) {
            adapter.setRead(true);
            adapter.stop(true,  type == 0x0011 ? false : true);
            mp3Recorder.puase();
        }
        Time = CurrTime;
        // The button is marked paused before the countdown is unsubscribed below. Its
        // doOnUnsubscribe then sees the pause, keeps the lit steps in CurrCishu, and does not call
        // play().
        playButton.setPuase(true);
        playButton.setPlay(false);
        //播放诵读之前有一个录制动效，点击播放按钮则移除该动效
        if (startRecord != null && !startRecord.isUnsubscribed()) {
            startRecord.unsubscribe();
        }
    }

    /**
     * Cancels the countdown and the hint first. If recording had begun, it stops the recorder,
     * saving when isSave is true, and returns the buttons, adapter, phase and countdown counters
     * to idle, leaving the button neither playing nor paused. During the countdown phase only the
     * two tickers are cancelled, and CurrCishu is not reset.
     */
    public void stop(boolean isSave) {
        RxUtils.unsubscribe(startRecord);
        dissmis();
        if (type != 0x0011) {
            mp3Recorder.stop(isSave);
            Test.log("录音功能", "停止播放");
            playButton.setPlay(false);
            playButton.setPuase(false);
            adapter.stop(false,  false);
            type = 0x0011;
            CurrCishu = 0;
            tmp = 0;
        }
    }


    /**
     * When the lyric view reports index 3, recording resumes: cancel and save show, the timer
     * restarts if it had stopped, the recorder's reStart() runs, and the adapter starts again.
     * Other indexes are ignored.
     */
    private LyricTextView.OnReadCallBack callBack = new LyricTextView.OnReadCallBack() {

        @Override
        public void onCallBack(int sentencePlayBeagin, int index) {
            switch (index) {
                case 3:
                    cancel.setVisibility(View.VISIBLE);
                    save.setVisibility(View.VISIBLE);
                    startProgress();
                    mp3Recorder.reStart();
                    adapter.setRead(false);
                    adapter.start(true);
                    if (playButton != null) {
                        playButton.setPlay(true);
                        playButton.setPuase(false);
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * The play button has three states. Playing and not paused leads to a pause. Paused and not
     * playing either restarts the countdown from the saved steps, when no recording has begun, or
     * resumes recording. Neither playing nor paused, as after stop(), registers recordOnNotify and
     * refreshes the adapter, so the countdown starts when the adapter reports its dot row.
     */
    @OnClick({R.id.chant_play_btn_play, R.id.chant_record_btn_cancel, R.id.chant_record_btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chant_play_btn_play: {//播放
                PlayButton pb = (PlayButton) view;
                Test.log("录音功能", "pb.isPlay() = " + pb.isPlay() + ",isPuase = " + pb.isPuase());
                //正在播放播放状态点击则暂停
                if ((pb.isPlay() && !pb.isPuase())) {
                    puase();
                } else if (!pb.isPlay() && pb.isPuase()) {
                    if (type == 0x0011) {
                        isPaly = true;
                        startRecord(layouts);
                        return;
                    }
                    play();
                } else if (!pb.isPlay() && !pb.isPuase()) {
                    adapter.setNotify(recordOnNotify);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Cancel calls the recorder's jiluyixia(), pauses, then asks whether to rerecord; the
            // dialog's rerecord button stops the take without saving.
            case R.id.chant_record_btn_cancel:
                mp3Recorder.jiluyixia();
                puase();
                cd.show();
                break;
            // Save pauses first, then asks. One button stops with saving and opens the save
            // screen, much as the end of the last sentence does; the other calls the recorder's
            // del() and leaves the take paused. The local dialog shadows the rerecord dialog
            // field, which stays unchanged.
            case R.id.chant_record_btn_save: {
                mp3Recorder.jiluyixia();
                puase();
                CustomDialog cd = new CustomDialog.Builder(getContext())
                        .setMessage("录制还未结束，是否要保存?")
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                adapter.setSentenceIndex(0);
                                // Unsubscribing resets Time and CurrTime. stop(true) below saves,
                                // and the launch follows it, so the save screen gets the path of
                                // the take that was just stopped.
                                subProgress.unsubscribe();
                                playButton.setPlay(false);
                                playButton.setPuase(true);
                                isPaly = false;
                                recyclerView.scrollTop();
                                adapter.notifyDataSetChanged();
                                cancel.setVisibility(View.INVISIBLE);
                                save.setVisibility(View.INVISIBLE);
                                progress.setLong(0);
                                pb.setProgress(0);
                                stop(true);
                                //弹出录制保存页面
                                ChantRecordSaveActivity.startChantRecordSaveActivity(getActivity(),
                                        Constant.DIR.record + mChapterId + strRandName + "-record.mp3",
                                        mBook.getBookId() + "",
                                        mChapterId,
                                        String.valueOf(speedButton.getSpeed()));
                                // The name is renewed only after the save screen has its path, so
                                // the next take starts a separate file.
                                strRandName = System.currentTimeMillis() + "";
                                mp3Recorder = new MP3Recorder(new File(Constant.DIR.record + mChapterId + strRandName + "-record.mp3"), new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        Logger.d("录音记录:%s", msg);
                                    }
                                });
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mp3Recorder.del();
                                dialog.dismiss();
                            }
                        })
                        .create();
                cd.show();
                break;
            }
        }
    }
}
