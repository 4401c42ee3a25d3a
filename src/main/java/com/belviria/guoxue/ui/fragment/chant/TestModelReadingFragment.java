/*
 * Plays a chapter's model reading ("范读") audio while a sentence list scrolls in step with it.
 * onAttach reads the book and chapter from ChantRecordActivity. init sets up the list and seek
 * bar, then initLyric prepares the media player and next builds the adapter and the chapter's time
 * bounds. A 100 ms poll reads the player position, advances the adapter's sentence index past each
 * sentence's end time, and rewinds and pauses at the chapter end. Play either starts the audio
 * directly or first runs a five-dot countdown (startRecord), depending on isOneSetp. State shared
 * across these paths includes the sentence index, beginTime/endTime, isPuase and holdOnSeek.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.TestModelReadAdapter;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chant.ReadingListener;
import com.belviria.guoxue.ui.activity.chant.RecordListener;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.ChantConfigManager;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

import widget.T;

/**
 * Serves as the player's prepared and seek-complete listener and as the activity's RecordListener,
 * whose onOpen pauses and onDimiss resumes.
 */
public class TestModelReadingFragment extends BaseFragment implements RecordListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnPreparedListener {

    @Bind(R.id.recycler)
    MyRecyclerView recyclerView;


    @Bind(R.id.chant_play_btn_play)
    PlayButton playButton;


    @Bind(R.id.chant_play_btn_comment)
    ImageView comment;


    @Bind(R.id.chant_play_progress_current)
    SeekBar pb;


    @Bind(R.id.chant_play_text_duration)
    TimeText duration;


    @Bind(R.id.chant_play_text_progress)
    TimeText progress;
    private ReadingListener readingListener;

    private boolean isLocal = false;
    private int bookId;
    private String mChapterId = "";
    private String mAudioPath = "/sdcard/audio/audio.mp3";

    private TestModelReadAdapter adapter;

    /**
     * When true, start() resumes the player where it stopped; when false it seeks to the current
     * sentence's begin time and lets onSeekComplete start it. The countdown's unsubscribe step
     * only starts playback when this is false.
     */
    private boolean isPuase = true;

    Subscription startRecord = null;

    /**
     * When true, the play button and onDimiss run the countdown instead of starting at once. It is
     * set when the countdown begins and again after the chapter end, and cleared once all six
     * ticks are counted.
     */
    private boolean isOneSetp = false;
    LinearLayout mLinearPreChapter;
    View mViewPreChapter1;
    View mViewPreChapter2;
    View mViewPreChapter3;
    View mViewPreChapter4;
    View mViewPreChapter5;

    /**
     * Ticks counted in the running countdown, folded into CurrInt when it ends. Example: a pause
     * after 2 ticks leaves CurrInt 2, so the next run emits 4 ticks that light dots 3 to 5.
     */
    private int tmpCurr;
    private int CurrInt;
    /**
     * onPrepared and onSeekComplete only start playback while this is true.
     */
    public boolean isCurr = false;
    private int senctent = 0;

    LinearLayoutManager lm = null;
    private LinearLayoutManager mManager;

    private boolean isNoScroll = true;

    private boolean isSelfScroll = true;

    ChapterModel planModel = null;
    private BookModel mBook;

    private int allStartTime;                                                                                            //全文开始时间
    private int allEndTime;                                                                                                //全文结束时间
    private String beginTime;                                                                                            //当前开始时间
    private String endTime;                                                                                                //当前结束时间
    private AndroidMediaPlayer mediaPlayer;

    /**
     * 声明一个定时任务
     */
    private Subscription time;

    private Subscription dTileSub;

    private LinearLayout layout;

    /**
     * Receives the LinearLayout holding the five prepare-chapter dots; startRecord looks them up
     * in it, so this must fire before a countdown runs.
     */
    private TestModelReadAdapter.OnModelHeaderSuccessListener successListener = new TestModelReadAdapter.OnModelHeaderSuccessListener() {
        @Override
        public void onSuccess(LinearLayout layout) {
            TestModelReadingFragment.this.layout = layout;
        }
    };
    /**
     * When the last sentence's lyric finishes drawing, the adapter's sentence index goes back to
     * 0.
     */
    private LyricTextView.OnDrawEndListener endListener=new LyricTextView.OnDrawEndListener() {
        @Override
        public void onEnd(int position) {
            if (getChaterModel().sentence.size()-1==position){
                adapter.setSentenceIndex(0);
            }
        }
    };

    private void startTime() {
        // Guarded so only one poll runs; calling again while it is active does nothing.
        if (time == null || time.isUnsubscribed()) {
            time = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Only acts while audio is playing, so a paused player leaves the bar
                            // and list untouched.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                final int currentProgress = (int) mediaPlayer.getCurrentPosition();
                                // Bar and text show offsets from the chapter start: with
                                // allStartTime 2000 and position 5000 both show 3000.
                                pb.setProgress(currentProgress - allStartTime);
                                progress.setLong(currentProgress - allStartTime);
                                //播放进度到了结束时间
                                if (currentProgress >= allEndTime) {
                                    adapter.setSentenceIndex(0);
                                    next();
                                    mediaPlayer.pause();
                                    // Tells onSeekComplete to swallow this seek instead of
                                    // restarting playback.
                                    holdOnSeek = true;
                                    mediaPlayer.seekTo(DateUtils.stringToLong(planModel.sentence.get(adapter.getSentenceIndex()).getBeginTime("范读")));
                                    adapter.puase();
                                    playButton.setPuase(true);
                                    playButton.setPlay(false);
                                    recyclerView.scrollTop(getChaterModel().sentence.size(), adapter.getmItemHeight(), "aaa", new MyRecyclerView.OnTopSuccessListener() {
                                        @Override
                                        public void onSuccess(String tag) {
                                            CurrInt = 0;
                                            tmpCurr = 0;
                                            isOneSetp = true;
                                            progress.setLong(0);
                                            pb.setProgress(0);
                                        }
                                    });

                                } else if (currentProgress >= DateUtils.stringToLong(endTime)) {                                            //当前播放进度到了当前句子结束的时间
                                    // A sentence's end time was passed: scroll one item, advance
                                    // the index and load that sentence's begin and end times. The
                                    // last sentence's end is what allEndTime is parsed from, so
                                    // reaching it takes the branch above and the index does not
                                    // step past the list.
                                    recyclerView.scroll(adapter.getmItemHeight(), 0);
                                    adapter.setSentenceIndex(adapter.getSentenceIndex() + 1);
                                    adapter.start();
                                    Test.e("泛读界面", adapter.getSentenceIndex() + "");
                                    beginTime = planModel.sentence.get(adapter.getSentenceIndex()).getBeginTime("范读");
                                    endTime = planModel.sentence.get(adapter.getSentenceIndex()).getEndTime("范读");
                                }
                            }

                        }
                    });
        }
    }

    /**
     * onSeekComplete checks this and calls prepareAsync instead of starting while still false.
     */
    private boolean isPrepared = false;

    private boolean holdOnSeek = false;

    /**
     * Countdown: a tick every 300 ms, continuing from ticks already counted. Ticks 1 to 5 turn a
     * dot green; the sixth only adds to the count. When the subscription ends, either by
     * completing or by puase() unsubscribing, the ticks are merged and playback starts if the
     * count reached 6.
     */
    private void startRecord(final LinearLayout layout) {
        startRecord = Observable
                .interval(300, TimeUnit.MILLISECONDS)
                .limit(6 - CurrInt)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isOnDestroy) {
                        } else {
                            // Shows the dots and switches the button to its playing state before
                            // the first tick.
                            isOneSetp = true;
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
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {

                        if (isOnDestroy) {
                        } else {
                            // Only a full count of 6 clears isOneSetp, so later plays skip the
                            // countdown, and clears isPuase so the block below starts audio. A
                            // paused countdown keeps its green dots for resuming.
                            if (CurrInt + tmpCurr == 6) {
                                {
                                    isOneSetp = false;
                                    isPuase = false;
                                }
                            }
                            CurrInt = CurrInt + tmpCurr;
                            tmpCurr = 0;

                            if (!isPuase) {
                                mViewPreChapter1.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter2.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter3.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter4.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mViewPreChapter5.setBackgroundResource(R.drawable.shape_round_black_solid);
                                mLinearPreChapter.setVisibility(View.INVISIBLE);
                                // With isPuase false, start() seeks to the current sentence's
                                // begin time rather than resuming.
                                start();
                            }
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

                        // Adds the earlier ticks so a resumed countdown lights the next dot rather
                        // than dot 1.
                        switch ((int) (aLong + 1) + CurrInt) {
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

                        // Counts ticks of this run only; CurrInt is updated once the run ends.
                        tmpCurr = aLong.intValue() + 1;
                        Logger.d("tmpCurr = %s,CurrInt = %s,isOneSetp = %s", tmpCurr, CurrInt, isOneSetp);
                    }

                });
    }

    /**
     * Reloads using the activity's current book id, chapter id and listener: it cancels the
     * countdown, releases the player and runs init again. mBook stays as set in onAttach.
     */
    public void re() {
        if (startRecord != null && !startRecord.isUnsubscribed())
            startRecord.unsubscribe();
        if (dTileSub != null && !dTileSub.isUnsubscribed())
            dTileSub.unsubscribe();
        bookId = ((ChantRecordActivity) getActivity()).getBookId();
        mChapterId = ((ChantRecordActivity) getActivity()).getChapterId();
        readingListener = (ChantRecordActivity) getActivity();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        init();
    }

    @OnClick({R.id.chant_play_btn_play, R.id.chant_play_btn_comment})
    public void OnClick(View view) {
        // The play button acts on its own flags: paused and not playing starts (through the
        // countdown if isOneSetp), playing and not paused pauses.
        switch (view.getId()) {
            case R.id.chant_play_btn_play:
                final PlayButton playButton = (PlayButton) view;
                if (playButton.isPuase() && !playButton.isPlay()) {
                    if (isOneSetp) {
                        startRecord(layout);
                    } else {
                        start();
                    }
                } else if (playButton.isPlay() && !playButton.isPuase()) {
                    puase();
                }
                break;
            case R.id.chant_play_btn_comment:
                readingListener.openMenu();
                break;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_model_reading;
    }

    @Override
    public void onDestroy() {
        // The poll and countdown are cancelled before the player is stopped and released, so no
        // callback touches it afterwards.
        if (startRecord != null && !startRecord.isUnsubscribed())
            startRecord.unsubscribe();
        if (dTileSub != null && !dTileSub.isUnsubscribed())
            dTileSub.unsubscribe();
        if (time != null && !time.isUnsubscribed())
            time.unsubscribe();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        // The host must be ChantRecordActivity; the casts throw otherwise. The book comes from the
        // activity's database model via ModelUtils.
        bookId = ((ChantRecordActivity) context).getBookId();
        mBook = ModelUtils.dbToBookModel(((ChantRecordActivity) context).getBookModel());
        mChapterId = ((ChantRecordActivity) context).getChapterId();
        readingListener = (ChantRecordActivity) context;
        super.onAttach(context);

    }

    // 获取chater
    private ChapterModel getChaterModel() {
        // Linear search by chapter id; returns null when none matches.
        ChapterModel mChapter = null;
        for (ChapterModel chapterModel : mBook.getChapters()) {
            if (chapterModel.chapterId.equals(mChapterId)) {
                mChapter = chapterModel;
                break;
            }
        }
        return mChapter;
    }

    /**
     * 获取下一章
     */
    private ChapterModel getNextChaterModel() {
        ChapterModel mChapter = null;
        // Returns null when the current chapter id is not in the book.
        for (int i = 0; i < mBook.getChapters().size(); i++) {
            ChapterModel chapterModel = mBook.getChapters().get(i);
            if (chapterModel.chapterId.equals(mChapterId)) {
                // 如果当前章节是倒数第二章，则下一章节则为第一章
                if (i + 1 == mBook.getChapters().size() - 1) {
                    mChapter = mBook.getChapters().get(0);
                } else {
                    mChapter = mBook.getChapters().get(i + 1);
                }
                break;
            }
        }
        return mChapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Item height and offsets are given in dp and converted to pixels for the list's scroll
        // maths.
        recyclerView.setCloseScorll(false);
        recyclerView.setItemHeight(Util.dip2px(getActivity(), 40));
        recyclerView.setCenterY(getResources().getDimension(R.dimen.y100));
        recyclerView.setOff(Util.dip2px(getActivity(), 63) + Util.dip2px(getActivity(), 20));
        // Touching the list pauses and releasing it resumes. scrollSuccess moves the sentence
        // index to the item scrolled to and colours its lyric white or text_checked by isOuth.
        recyclerView.setCallBack(new MyRecyclerView.OnRecyclerViewScorllCallBack() {
            @Override
            public void down() {
                puase();
            }

            @Override
            public void up() {
                start();
            }

            @Override
            public void scrollSuccess(int index, View itemView, boolean isOuth) {
                adapter.setSentenceIndex(index);
                if (itemView != null) {
                    LyricTextView lyricTextView = (LyricTextView) itemView.findViewById(R.id.item_self_read_value);
                    if (lyricTextView != null) {
                        if (isOuth) {
                            lyricTextView.setDefaultColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            lyricTextView.setDefaultColor(ContextCompat.getColor(mContext, R.color.text_checked));
                        }
                    }
                }
            }
        });

        recyclerView.setScorllLyc(true);

        pb.setProgress(0);
        pb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses the audio. Release seeks to the bar value plus allStartTime,
                // e.g. 3000 + 2000 = 5000 ms, and onSeekComplete restarts playback.
                mediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayer.seekTo(seekBar.getProgress() + allStartTime);
            }
        });
        // initLyric runs first because its local branch replaces mBook, which getChaterModel reads.
        initLyric();
        planModel = getChaterModel();
        next();
    }

    private void next() {

        // Builds a fresh adapter for planModel each call, which the chapter-end path also relies
        // on to reset the list.
        adapter = new TestModelReadAdapter(getContext(), planModel, recyclerView);

        adapter.setEndListener(endListener);
        adapter.setListener(successListener);
        // Bounds come from the first sentence's begin and the last sentence's end. With 2000 and
        // 62000 the duration text shows 60000 ms.
        allEndTime = DateUtils.stringToLong(planModel.sentence.get(planModel.sentence.size() - 1).getEndTime("范读"));
        allStartTime = DateUtils.stringToLong(planModel.sentence.get(0).getBeginTime("范读"));
        beginTime = planModel.sentence.get(adapter.getSentenceIndex()).getBeginTime("范读");
        endTime = planModel.sentence.get(adapter.getSentenceIndex()).getEndTime("范读");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置章节列表数据
        recyclerView.setAdapter(adapter);

        // Hands the activity a new list holding the chapter's explanations.
        List<ExplainModel> list = new ArrayList<>();
        list.addAll(getChaterModel().explain);
        readingListener.dataInit(list);


        duration.setLong(allEndTime - allStartTime);
    }

    private void initLyric() {
        // The asset branch replaces mBook from bundled JSON and creates no player. The other
        // branch builds the audio path from the chant directory, book id and the configured
        // model-reading file name.
        if (isLocal) {
            //读取资源原文
            try {
                InputStream is = getActivity().getAssets().open("config/config.json");
                // The buffer is sized by available() and filled by a single read before parsing.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                String json = new String(buffer);

                Gson gson = new Gson();
                mAudioPath = "/sdcard/audio/audio.mp3";
                mBook = gson.fromJson(json, BookModel.class);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mAudioPath = Constant.DIR.chant + mBook.bookId + ChantConfigManager.getInstance().getAudioName(mBook.bookId, "范读");

            // Playback continues in onPrepared once the asynchronous prepare finishes.
            if (new File(mAudioPath).exists()) {
                mediaPlayer = new AndroidMediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                try {
                    mediaPlayer.setDataSource(mAudioPath);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Without the audio file the activity is closed and mediaPlayer stays null.
                T.showLong(getActivity(), "音频文件不存在请重新下载");
                getActivity().finish();
            }
            Logger.d("mAudioPath = %s", mAudioPath);
        }
    }

    /**
     * 暂停播放
     */
    public void puase() {
        // Cancelling the countdown runs its unsubscribe step, which merges the ticks so far; with
        // isPuase true it does not start playback.
        isPuase = true;
        playButton.setPlay(false);
        playButton.setPuase(true);
        adapter.puase();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (startRecord != null && !startRecord.isUnsubscribed())
            startRecord.unsubscribe();
    }

    // 复读
    public void play() {
        // Clearing isPuase means the countdown's end calls start() with a seek to the current
        // sentence's begin. The tag check ties the callback to this call.
        isPuase = false;
        recyclerView.scrollTop(getChaterModel().sentence.size(), adapter.getmItemHeight(), "a", new MyRecyclerView.OnTopSuccessListener() {
            @Override
            public void onSuccess(String tag) {
                if (tag.equals("a")) {
                    startRecord(layout);
                }
            }
        });
    }

    // 播放
    public void start() {
        // Re-reads the chapter and recomputes the time bounds from the adapter's current sentence
        // index before resuming or seeking.
        ChapterModel planModel = getChaterModel();
        beginTime = planModel.sentence.get(adapter.getSentenceIndex()).getBeginTime("范读");
        endTime = planModel.sentence.get(adapter.getSentenceIndex()).getEndTime("范读");
        allEndTime = DateUtils.stringToLong(planModel.sentence.get(planModel.sentence.size() - 1).getEndTime("范读"));
        allStartTime = DateUtils.stringToLong(planModel.sentence.get(0).getBeginTime("范读"));

        playButton.setPlay(true);
        playButton.setPuase(false);
        adapter.start();
        // Resumes in place after a pause; otherwise seeks, and onSeekComplete starts the player.
        if (isPuase) {
            mediaPlayer.start();
        } else {
            mediaPlayer.seekTo(DateUtils.stringToLong(beginTime));
        }
        isPuase = false;
    }

    @Override
    public void onOpen() {
        // Opening the menu pauses playback; dismissing it resumes through the same choice the play
        // button makes.
        puase();
    }

    @Override
    public void onDimiss() {
        if (isOneSetp) {
            startRecord(layout);
        } else {
            start();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        isPrepared = true;
        Logger.d("准备好了");

        // Seeks to the current sentence's begin and starts the poll; the seek's completion then
        // starts the audio.
        if (isCurr) {
            Logger.d("准备开始播放");
            mediaPlayer.seekTo(DateUtils.stringToLong(beginTime));
            startTime();
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // A seek before prepare triggers prepareAsync. A held seek only clears holdOnSeek.
        // Otherwise playback starts if isCurr.
        if (isPrepared) {
            if (holdOnSeek) {
                holdOnSeek = false;
            } else if (isCurr) {
                mp.start();
                startTime();
            }
        } else {
            mp.prepareAsync();
        }
    }
}
