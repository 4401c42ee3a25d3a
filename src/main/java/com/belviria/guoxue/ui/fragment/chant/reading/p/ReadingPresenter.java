/*
 * Runs a two-phase chapter reading screen. In the ReadyChapters phase, a 400 ms countdown lights
 * five dots; in the ReadyPlan phase, the chapter audio plays while the adapter draws sentences one
 * at a time. The adapter's draw-start and draw-end callbacks move the shared sentence index, seek
 * the media player and scroll the list. Every completed seek restarts playback. The play button,
 * seek bar and a 500 ms progress ticker all read and write the shared state currSetp, sentence and
 * currTime. init must run before start, puase or notifyAdapter, because it creates the player,
 * adapter and toast; close releases the player, the Realm and every subscription.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.p;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.ui.fragment.chant.reading.adapter.ReadingAdapter;
import com.belviria.guoxue.ui.fragment.chant.reading.model.ReadingModel;
import com.belviria.guoxue.ui.fragment.chant.reading.view.IReadingView;
import com.belviria.guoxue.ui.fragment.chant.reading.view.ScrollSpeedLinearLayoutManger;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ReadRecyclerView;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Util;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ReadingPresenter {
    /**
     * Current phase. It becomes ReadyPlan only when a countdown finishes, and returns to
     * ReadyChapters after the last sentence or when a new countdown starts.
     */
    private CurrSetp currSetp;
    private IReadingView readingView;
    private Context mContext;
    /**
     * Index into chapterModel.sentence of the sentence being drawn and played.
     */
    private int sentence = 0;
    private ChapterModel chapterModel;
    private SuperActivityToast toast;
    private AndroidMediaPlayer mediaPlayer;
    private Subscription toastSub;
    private Realm realm;
    private String mAudioPath;
    private Subscription readyChapter;
    LinearLayout mLinearPrepare;
    LinearLayout mLinearPreChapter;
    View mViewPrepare1;
    View mViewPrepare2;
    View mViewPrepare3;
    View mViewPreChapter1;
    View mViewPreChapter2;
    View mViewPreChapter3;
    View mViewPreChapter4;
    View mViewPreChapter5;
    /**
     * CurrReadyChapters holds the dots lit by earlier, interrupted countdown runs;
     * CurrReadyChaptersTmp holds the dots lit by the current run.
     */
    private int CurrReadyChapters, CurrReadyChaptersTmp;
    private Subscription progressSub;
    private ReadingModel readingModel;
    /**
     * Flips on every pulse of the paused hint, so its fade alternates between rising and falling.
     */
    private boolean fadeIn;
    /**
     * Milliseconds elapsed since the first sentence's begin time, shown on the seek bar.
     */
    private long currTime;
    private ReadingAdapter adapter;

    public ReadingPresenter(Context context, IReadingView readingView) {
        currSetp = CurrSetp.ReadyChapters;
        mAudioPath = "";
        this.mContext = context;
        this.readingView = readingView;
        // This Realm is shared with ReadingModel and closed in close().
        realm = Realm.getInstance(new RealmConfiguration.Builder(context)
                .name("guoxue.realm").build());
        readingModel = new ReadingModel(context, realm);
    }

    /**
     * Stop and release failures are swallowed so the Realm and subscriptions are still cleaned up.
     */
    public void close() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {

            }
            try {
                mediaPlayer.release();
            } catch (Exception ex) {

            }
        }
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        RxUtils.unsubscribe(toastSub);
        RxUtils.unsubscribe(readyChapter);
        RxUtils.unsubscribe(progressSub);
    }

    public void init() {
        Logger.init("范读");
        // The chapter must be loaded first, because the adapter, view and every callback below
        // index into chapterModel.sentence.
        chapterModel = readingModel.gerChapterModel(readingView._getBookId(), readingView._getChapterId());
        // The audio path joins the chant directory, the book id and the book's file key, so it
        // depends on the book record.
        mAudioPath = Constant.DIR.chant + readingView._getBookId() + GXApplication.getBookDb(readingView._getBookId()).getFileKey();
        try {
            // prepareAsync returns at once and onPrepared does nothing, so sound begins only
            // through start() or a completed seek.
            initMediaPlayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        readingView._getPlayButton().setOnClickListener(clickListener);
        adapter = new ReadingAdapter(mContext, chapterModel, readingView);
        adapter.setOnDrawEndListener(onDrawEndListener);
        adapter.setOnDrawStartListener(onStartDrawLstener);
        adapter.setOnReadCallBack(onReadCallBack);
        readingView._getRecyclerView().setLayoutManager(new ScrollSpeedLinearLayoutManger(mContext));
        readingView._getRecyclerView().setAdapter(adapter);
        readingView._getSeekBar().setOnSeekBarChangeListener(seekBarChangeListener);
        toast = new SuperActivityToast(mContext, 4);
        // Gravity 17 is Gravity.CENTER. The toast stays for 3.5 s with an indeterminate progress
        // display.
        toast.setGravity(17);
        toast.setDuration(3500);
        toast.setIndeterminate(true);
        toast.setProgressIndeterminate(true);
        readingView._initOk(adapter, chapterModel);
    }

    private LyricTextView.OnDrawStartListener onStartDrawLstener = new LyricTextView.OnDrawStartListener() {
        @Override
        public void onStart(LyricTextView text) {
            // Resets the seek bar clock to this sentence's offset. For example, begin times of
            // 1000 and 4500 give currTime 3500.
            currTime = DateUtils.stringToLong(chapterModel.sentence.get(sentence).beginTime) - DateUtils.stringToLong(chapterModel.sentence.get(0).beginTime);
            // Seeking only while stopped both positions the audio and restarts it, because
            // seekCompleteListener calls start.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(chapterModel.sentence.get(sentence).getStartPoint());
            }

        }
    };
    private LyricTextView.OnDrawEndListener onDrawEndListener = new LyricTextView.OnDrawEndListener() {
        @Override
        public void onEnd(int position) {
            // Asks the view for the next explanation on sentences 0, 2, 4 and so on.
            if (sentence != 1 && sentence % 2 == 0) {
                readingView.next(chapterModel.sentence.get(sentence).explainId);
            }
            // For a sentence that is not the last, audio pauses, the index moves to position + 1,
            // the list scrolls 40 dp and drawing starts again. The next draw start then seeks the
            // audio.
            if (position != chapterModel.sentence.size() - 1) {
                mediaPlayer.pause();
                adapter.stop(false, false);
                sentence = position + 1;
                readingView._getRecyclerView().scrollY(Util.dip2px(mContext, 40));
                adapter.start(true);
            } else {
                mediaPlayer.pause();
                // After the last sentence, the list returns to the top and the presenter resets to
                // the countdown phase at sentence 0, so the next play replays the countdown.
                readingView._getRecyclerView().scrollTop(new ReadRecyclerView.ScrollCallBack() {
                    @Override
                    public void onSuccess() {
                        adapter.notifyDataSetChanged();
                        readingView._puase();
                        currSetp = CurrSetp.ReadyChapters;
                        sentence = 0;
                    }
                });

            }

        }
    };
    private ReadingAdapter.OnLoadListener onLoadListener = new ReadingAdapter.OnLoadListener() {
        @Override
        public void onLoadSuccess(LinearLayout view) {
            // The loaded layout holds the five countdown dots; readyChapter's doOnSubscribe looks
            // them up, so it must be stored before the call.
            mLinearPreChapter = view;
            ReadingPresenter.this.readyChapter();
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int index = 0;
        // True from the start of a touch until its release.
        boolean isDown = false;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            readingView._progress(progress, seekBar.getMax(), fromUser);
            if (fromUser && isDown) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDown = true;
            toast.setProgressMax(seekBar.getMax());
            toast.setProgress(50);
            // Touching the bar pauses the countdown or playback and shows the pulsing hint.
            puase();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isDown = false;
            dissmiss();
            // Progress is an offset from the first sentence, so the first begin time is added
            // back. For example, begin 1000 with progress 2500 looks up time 3500.
            int currWordId = getWordId(DateUtils.stringToLong(chapterModel.sentence.get(0).getBeginTime("范读")) + seekBar.getProgress());
            // Nothing moves when no sentence covers the time or the thumb lands in the current
            // sentence.
            if (currWordId != -1 && sentence - currWordId != 0) {
                // l is a signed sentence count. Moving from sentence 2 to 5 gives l = 3, which
                // scrolls 3 × 40 dp; moving backwards gives a negative scroll.
                int l = currWordId - sentence;
                sentence = currWordId;
                Logger.d("范读=:%s,%s", l, Util.dip2px(mContext, 40) * (l));
                mediaPlayer.seekTo(DateUtils.stringToLong(chapterModel.sentence.get(0).getBeginTime("范读")) + seekBar.getProgress());
                readingView._getRecyclerView().scrollY(Util.dip2px(mContext, 40) * (l));
                // When stopped, the adapter reloads and then resumes the countdown if it is still
                // pending, or resumes sentence drawing otherwise.
                if (!mediaPlayer.isPlaying()) {
                    adapter.notify(new ReadingAdapter.OnLoadListener() {
                        @Override
                        public void onLoadSuccess(LinearLayout view) {
                            readingView._start(chapterModel.getAllSentenceTime("范读"));
                            if (currSetp == CurrSetp.ReadyChapters) {
                                readyChapter();
                            } else {
                                adapter.start(false);
                            }

                        }
                    });
                }
            }
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
        }
    };
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            // Every seek issued in this class also resumes playback through this callback.
            iMediaPlayer.start();
        }
    };
    private LyricTextView.OnReadCallBack onReadCallBack = new LyricTextView.OnReadCallBack() {
        @Override
        public void onCallBack(int value, int index) {
            // On index 3, the current sentence restarts: it seeks to its start point, then
            // restarts the view timer and the drawing.
            if (index == 3) {
                adapter.setPlay(false);
                mediaPlayer.seekTo(chapterModel.sentence.get(sentence).getStartPoint());
                readingView._start(chapterModel.getAllSentenceTime("范读"));
                adapter.start(true);
            }
        }
    };

    private enum CurrSetp {
        ReadyChapters,//预读
        ReadyPlan//范读

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chant_play_btn_play:
                    PlayButton playButton = (PlayButton) v;
                    Logger.i("是否正在播放：%s ,　当前是否为第一句:%s", playButton.isPlay(), currSetp == CurrSetp.ReadyChapters ? true : false);
                    // The button's own play state decides between start and puase.
                    if (!playButton.isPlay()) {
                        start();

                    } else {
                        if (playButton.isPlay()) {
                            puase();
                        }
                    }
                    break;
            }
        }
    };

    public void puase() {
        // During the countdown, only the countdown subscription is cancelled; its doOnUnsubscribe
        // keeps the lit dots so start resumes after them.
        if (currSetp == CurrSetp.ReadyChapters) {
            if (readyChapter != null && !readyChapter.isUnsubscribed()) {
                readyChapter.unsubscribe();
            }
        } else {
            // In the reading phase, audio is paused only if it is running, and the adapter stops
            // drawing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            adapter.stop(false, currSetp != CurrSetp.ReadyChapters);
        }
        readingView._puase();
        // A pulsing hint stays visible until start or a seek release dismisses it.
        show();
    }

    public void start() {
        // Does nothing if the button or the player already reports playing.
        if (readingView._getPlayButton().isPlay() || mediaPlayer.isPlaying()) {

        } else {
            readingView._start(chapterModel.getAllSentenceTime("范读"));
            if (currSetp == CurrSetp.ReadyChapters) {
                readyChapter();
            } else {
                // Resumes the ticker, drawing and audio together so the seek bar and text stay in
                // step.
                startProgress();
                adapter.start(false);
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }

            }
            dissmiss();
        }

    }

    private void startProgress() {
        // Only one ticker exists at a time, so repeated starts do not speed up the clock.
        if (progressSub == null || progressSub.isUnsubscribed()) {
            progressSub = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (readingView != null && readingView._getPlayButton() != null && readingView._getPlayButton().isPlay()) {
                                // Time advances only while the button shows playing and the
                                // reading phase is active.
                                if (currSetp != CurrSetp.ReadyChapters) {
                                    currTime += 500;
                                    readingView._progress((int) currTime, readingView._getSeekBar().getMax(), false);
                                }
                            }
                        }
                    });
        }
    }

    private void readyChapter() {

        // The guard stops a second countdown while one is running. mLinearPreChapter must already
        // hold the dot layout.
        if (readyChapter == null || readyChapter.isUnsubscribed()) {
            currSetp = CurrSetp.ReadyChapters;
            // Before the countdown, the view is shown the first sentence's explanation.
            readingView.next(chapterModel.sentence.get(0).explainId);
            // Each run lights the remaining dots at 400 ms per tick, starting after the dots a
            // pause already kept. Example: paused after tick value 2, so CurrReadyChapters becomes
            // 3, limit(2) runs ticks 0 and 1 and the switch sees 4 and 5.
            readyChapter = Observable.interval(400, TimeUnit.MILLISECONDS).limit(5 - CurrReadyChapters)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())

                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            // The dots are looked up again on each run, because the stored layout
                            // can be replaced by a later adapter load.
                            mViewPreChapter1 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_1);
                            mViewPreChapter2 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_2);
                            mViewPreChapter3 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_3);
                            mViewPreChapter4 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_4);
                            mViewPreChapter5 = mLinearPreChapter.findViewById(R.id.chant_play_view_prepare_chapter_5);
                            mLinearPreChapter.setVisibility(View.VISIBLE);
                            /***预读下当前的动画时间*/
                            readingView._start(chapterModel.getAllSentenceTime("范读"));
                            dissmiss();

                        }
                    }).doOnUnsubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            Logger.i("卸载的点数：%s  是否已经播放：%s", CurrReadyChapters, !readingView._getPlayButton().isPuase());
                            // all five preparation dots done and not paused: switch to the model reading
                            if (!readingView._getPlayButton().isPuase() && 5 - (CurrReadyChapters + CurrReadyChaptersTmp) <= 0) {

                                // When the limited interval completes, the subscription ends and
                                // this branch runs. An uninterrupted run ends with tick 4, so Tmp
                                // is 5 and 5 − (0 + 5) = 0. The dots are reset to black for the
                                // next countdown, and drawing and the ticker start from sentence
                                // 0.
                                currSetp = CurrSetp.ReadyPlan;
                                mLinearPreChapter.setVisibility(View.INVISIBLE);
                                mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                                CurrReadyChaptersTmp = 0;
                                CurrReadyChapters = 0;
                                sentence = 0;
                                adapter.start(true);
                                startProgress();
                            } else {
                                // Stopped before the fifth dot or while paused: add the dots lit
                                // in this run so the next readyChapter resumes after them, not
                                // from dot 1.
                                CurrReadyChapters += CurrReadyChaptersTmp;
                                CurrReadyChaptersTmp = 0;
                            }
                        }
                    })
                    .subscribe(new Action0<Long>() {
                        @Override
                        public void call(Long aLong) {
                            switch (aLong.intValue() + 1 + CurrReadyChapters) {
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
                            // Dots lit in this run; doOnUnsubscribe uses it to decide between
                            // finishing the countdown and storing a resume point.
                            CurrReadyChaptersTmp = aLong.intValue() + 1;
                        }
                    });
        }

    }

    public void initMediaPlayer() throws IOException {
        // A new player is made on each call, and it reads mAudioPath, so the path must be set
        // first. An IOException from setDataSource reaches the caller.
        mediaPlayer = new AndroidMediaPlayer();
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setDataSource(mAudioPath);
        mediaPlayer.prepareAsync();
    }

    public void notifyAdapter() {
        // During the countdown, the adapter reloads and onLoadListener restarts the countdown with
        // the new layout; otherwise playback resumes through start.
        if (currSetp == CurrSetp.ReadyChapters) {
            adapter.notify(onLoadListener);
        } else {
            start();
        }

    }

    public int getSentence() {
        return sentence;
    }

    private void calculationLyc(int currentProgress) {
        if (chapterModel.sentence.size() == sentence) {
            sentence = 0;
        } else if (currentProgress >= DateUtils.stringToLong(chapterModel.sentence.get(sentence).endTime)) {
            sentence++;
        } else if (currentProgress >= DateUtils.stringToLong(chapterModel.sentence.get(sentence).beginTime) && DateUtils.stringToLong(chapterModel.sentence.get(sentence).endTime) >= currentProgress) {
            toast.setText(chapterModel.sentence.get(sentence).word);
        }
    }

    private int getWordId(long time) {
        // This is a linear scan with inclusive bounds, returning -1 when no sentence covers the
        // time. On a shared boundary the earlier sentence wins: with ranges 1000–3000 and
        // 3000–5000, time 3000 gives 0.
        int wordId = -1;
        for (int i = 0; i < chapterModel.sentence.size(); i++) {
            SentenceModel sm = chapterModel.sentence.get(i);
            if (DateUtils.stringToLong(sm.getBeginTime("范读")) <= time && DateUtils.stringToLong(sm.getEndTime("范读")) >= time) {
                wordId = i;
                break;
            }
        }
        return wordId;

    }

    private void show() {
        // The previous pulse is cancelled first so only one runs. Its doOnUnsubscribe hides the
        // hint and resets its alpha to 1.
        RxUtils.unsubscribe(toastSub);
        toastSub = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).doOnUnsubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                if (readingView != null && readingView.getToast() != null) {
                    readingView.getToast().setVisibility(View.INVISIBLE);
                    readingView.getToast().setAlpha(1f);
                }

            }
        }).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
                readingView.getToast().setVisibility(View.VISIBLE);
            }
        }).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Every 200 ms a new 500 ms alpha animation starts, alternating between 0.5→1 and
                // 1→0.5.
                Animation animation;
                if (fadeIn) {
                    animation = new AlphaAnimation(0.5f, 1f);
                } else {
                    animation = new AlphaAnimation(1f, 0.5f);
                }
                fadeIn = !fadeIn;
                animation.setDuration(500);
                if (readingView != null && readingView.getToast() != null) {
                    readingView.getToast().startAnimation(animation);
                }
            }
        });
    }

    private void dissmiss() {
        // Cancelling the pulse runs its doOnUnsubscribe, which hides the hint.
        RxUtils.unsubscribe(toastSub);
    }


}
