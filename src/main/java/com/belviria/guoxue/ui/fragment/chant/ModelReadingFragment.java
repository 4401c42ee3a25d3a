/*
 * Plays the model-reading audio for one chapter of a book and keeps a scrolling sentence list, a
 * progress bar and time labels in step with playback. onAttach takes the book and chapter id from
 * the host activity, and onViewCreated then builds the sentence list, the drawer's explanation
 * list and the MediaPlayer in that order. play toggles between starting and pausing: the first
 * start prepares the player asynchronously, and later starts resume it. While playing, a 50 ms
 * interval reads the player position to highlight text and move the progress views. Dragging the
 * list shifts its top margin to pick a sentence, releasing seeks to that sentence, and opening the
 * drawer pauses playback.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ExplainAdapter;
import com.belviria.guoxue.adapter.ModelReadAdapter;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.belviria.guoxue.utils.ChantConfigManager;
import com.google.gson.Gson;

import java.io.File;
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
import rx.schedulers.Schedulers;

import utils.ViewUtils;
import widget.T;

/**
 * 范读
 */

public class ModelReadingFragment extends BaseFragment {
    @Bind(R.id.recycler)
    MyRecyclerView mRecycler;

    @Bind(R.id.chant_play_text_progress)
    TextView mTextProgress;
    @Bind(R.id.chant_play_progress_current)
    ProgressBar mProgressBar;
    @Bind(R.id.chant_play_text_duration)
    TextView mTextDuration;
    @Bind(R.id.chant_play_btn_play)
    PlayButton playButton;
    RecyclerView mRecyclerExplain;

    /**
     * Reused by format(int) with the pattern "00" so minutes and seconds always print as two
     * digits.
     */
    DecimalFormat format = new DecimalFormat();

    private ModelReadAdapter mAdapter;
    private LinearLayoutManager mManager;
    private MediaPlayer mMediaPlayer;
    /**
     * Interval subscription that polls the playback position; it is replaced on each start in play
     * and unsubscribed on pause and in onDestroy.
     */
    private Subscription mSubPosition;
    private ExplainAdapter mExplainAdapter;
    /**
     * Index into mBook's chapter list; it stays 0 when no chapter id matches mChapterId.
     */
    private int mCurrentChapter = 0;
    private boolean isVisiable = false;
    /**
     * Y of the last ACTION_DOWN on the sentence list; each move event measures its drag from here.
     */
    private float downY = 0;
    /**
     * When true, initLyric loads the book from the bundled asset JSON instead of using the host's
     * book; it starts false.
     */
    private boolean isLocal = false;
    private BookModel mBook;
    private String mChapterId = "";
    /**
     * initLyric reassigns this before initMediaPlayer opens it.
     */
    private String mAudioPath = "/sdcard/audio/audio.mp3";
    /**
     * Starting top margin of the sentence list, computed in initView.
     */
    private int mTopMargin;
    /**
     * Set once the player has been prepared or paused. play() then resumes with start() instead of
     * preparing the player again.
     */
    private boolean isPause = false;
    /**
     * True between prepareAsync and onPrepared, so a repeated tap does not call prepareAsync a
     * second time.
     */
    private boolean isPreparing = false;
    @Bind(R.id.reading_drawer)
    DrawerLayout reading_drawer;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_model_reading;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the opened callback acts; the other three exist because the interface requires
        // them.
        reading_drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //打开评论的时候暂停播放
                puase();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Order matters: initView creates mAdapter and sets mAudioPath through initLyric, and
        // initMenu and initMediaPlayer both depend on those.
        initView();
        initMenu();
        initMediaPlayer();
    }

    @Override
    public void onAttach(Context activity) {
        // The host must be ChantRecordActivity or this cast throws. The book and chapter id are
        // read here so they are ready before the views are built.
        mBook = ModelUtils.dbToBookModel(((ChantRecordActivity) activity).getBookModel());
        mChapterId = ((ChantRecordActivity) activity).getChapterId();

        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisiable = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisiable = true;
    }

    /**
     * When isLocal is set, the book is parsed from the bundled asset JSON. Otherwise mBook is the
     * host's book, set in onAttach.
     */
    private void initLyric() {
        if (isLocal) {
            try {
                InputStream in = getActivity().getAssets().open("config/config.json");
                int size = in.available();
                byte[] buffer = new byte[size];
                in.read(buffer);
                in.close();
                // new String(buffer) decodes the bytes with the platform default charset.
                String json = new String(buffer);
                Gson gson = new Gson();
                mBook = gson.fromJson(json, BookModel.class);
                mAudioPath = "/sdcard/audio/audio.mp3";
            } catch (IOException e) {
                // On failure mBook keeps the host's book and mAudioPath keeps its initial value.
                e.printStackTrace();
            }
        } else {
            // The path is the chant directory, a slash, the book id and then the file name that
            // the config manager returns for this book's model-reading audio. No separator is
            // inserted between the book id and that name.
            mAudioPath = Constant.DIR.chant + "/" + mBook.bookId + ChantConfigManager.getInstance()
                    .getAudioName(mBook.bookId, "范读");

        }

    }

    private void initMenu() {
        // Each sentence change marks and shows that sentence's explanation in the drawer list,
        // matched by explainId.
        mAdapter.setOnSentenceChangedListener(new ModelReadAdapter.OnSentenceChangedListener() {
            @Override
            public void onChanged(SentenceModel model) {
                mExplainAdapter.setChecked(model.explainId);
                mExplainAdapter.showExplain(model.explainId);
                Log.e("chant", "word:" + model.word + "explaineId:" + model.explainId);
            }
        });
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Finds the explanation list inside the drawer and fills it with a new
                        // list holding the current chapter's explain entries.
                        mRecyclerExplain = (RecyclerView) reading_drawer.findViewById(R.id.layout_chant_menu_recycler_comment);
                        List<ExplainModel> list = new ArrayList<ExplainModel>();
                        list.addAll(mAdapter.getCurrentChapter().explain);
                        mExplainAdapter = new ExplainAdapter(getActivity(), list, mRecyclerExplain);
                        mRecyclerExplain.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecyclerExplain.setAdapter(mExplainAdapter);
                    }
                });


    }


    private void initView() {
        //初始时让歌词列表大致位于屏幕中部
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecycler.getLayoutParams();
        // Centres the list roughly on screen. Example: with 1920 px height and 225 dp = 675 px,
        // (1920 - 675) / 2 - 150 = 622 - 150 = 472 px, using integer division.
        mTopMargin = (getActivity().getResources().getDisplayMetrics().heightPixels
                - ViewUtils.dp2px(getActivity(), 225)) / 2 - 150;
        params.topMargin = mTopMargin;
        mRecycler.setLayoutParams(params);
        initLyric();
        // Linear search for the chapter whose id equals mChapterId; with no match, the first
        // chapter is used.
        for (int i = 0; i < mBook.getChapters().size(); i++) {
            if (mBook.getChapters().get(i).chapterId.equals(mChapterId)) {
                mCurrentChapter = i;
                break;
            }
        }
        mAdapter = new ModelReadAdapter(getActivity(), mBook.getChapters().get(mCurrentChapter), mRecycler);
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        // Shows the chapter's start time in the progress views before anything plays.
        invalidate(mAdapter.getChapterStartTime());
        // When a line finishes drawing, the list moves up one item height so the next line takes
        // its place. The shift only happens while pos is below the sentence count.
        mAdapter.setDrawEndListener(new LyricTextView.OnDrawEndListener() {
            @Override
            public void onEnd(int pos) {
                if (pos < mAdapter.getCurrentChapter().sentence.size()) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mRecycler.getLayoutParams();
                    param.topMargin -= mAdapter.getItemHeight();
                    mRecycler.setLayoutParams(param);
                }

            }
        });

        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mRecycler.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        Log.e("downY", downY + "");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // deltaY is measured from the down point, not from the previous move
                        // event, and it is added to the margin on every move.
                        float deltaY = event.getY() - downY;

                        // Item positions are treated as 1-based here, so the sentence index is
                        // moveCenter - 1.
                        int moveCenter = getCenterItem();

                        mAdapter.setPlaySentence(moveCenter);
                        SentenceModel sentence1 = mAdapter.getCurrentChapter().sentence.get(moveCenter - 1);
                        invalidate(sentence1.getStartPoint());
                        // At the first sentence a downward drag is consumed before the margin
                        // changes, so the list can't be pulled down past its top.
                        if (moveCenter == 1 && deltaY > 0) {
                            return true;
                        }
                        params1.topMargin += deltaY;

                        break;
                    case MotionEvent.ACTION_UP:

                        int upCenter = getCenterItem();
                        SentenceModel sentence = mAdapter.getCurrentChapter().sentence.get(upCenter - 1);
                        // The seek happens only when the audio file existed and the player was
                        // created.
                        if (mMediaPlayer != null) {
                            mMediaPlayer.seekTo(sentence.getStartPoint());
                        }
                        break;

                }

                // The params are applied after every action, so the margin change from a move
                // takes effect.
                mRecycler.setLayoutParams(params1);
                // Returning true consumes every touch, so the list's own scrolling never runs and
                // the margin alone positions it.
                return true;
            }
        });

    }

    private int getCenterItem() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mRecycler.getLayoutParams();
        // currentTop is how far the list has been pushed above its anchor, and dividing it by the
        // item height gives the first item scrolled past. Example: a margin of -300 with 100 px
        // items gives first = 3, and with last visible = 9 the center is 6.
        int currentTop = 0 - param.topMargin;
        int first = currentTop / mAdapter.getItemHeight();
        int last = mManager.findLastVisibleItemPosition();
        Log.e("first", first + "");
        Log.e("center", (first + last) / 2 + "");

        // The result is never below 1, so callers can subtract 1 to get a sentence index.
        return (first + last) / 2 <= 0 ? 1 : (first + last) / 2;
    }


    public void puase() {
        // Unsubscribing first stops the poll from updating views after the pause. Seeking to the
        // adapter's position makes the next start resume from there.
        try {
            mSubPosition.unsubscribe();
            mMediaPlayer.seekTo(mAdapter.getCurrentPosition());
            mAdapter.puase();
            mMediaPlayer.pause();
            playButton.setPlay(false);
            playButton.setPuase(true);
            isPause = true;
        } catch (NullPointerException e) {
            //在还没有开始播放时退出范读会抛出空指针
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop and release free the player, and nulling it makes a later play() return at once.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSubPosition != null) {
            mSubPosition.unsubscribe();
        }
    }

    private void initMediaPlayer() {
        File file = new File(mAudioPath);
        // Without the file the player stays null, which turns play into a no-op.
        if (!file.isFile()) {
            T.showShort(getActivity(), "音频文件不存在");
        } else {
            mMediaPlayer = new MediaPlayer();
            try {
                // Only the data source is set here; preparation waits for the first play.
                mMediaPlayer.setDataSource(mAudioPath);
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

    }

    @OnClick({R.id.chant_play_btn_play, R.id.chant_play_btn_comment})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.chant_play_btn_play:
                play();
                Log.d("HaiChecker", "Play");
                break;
            case R.id.chant_play_btn_comment:
                // Opening the drawer fires the drawer listener, which pauses playback.
                reading_drawer.openDrawer(Gravity.RIGHT, true);
                break;
        }
    }

    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        // When the player is idle it is started or resumed; when it is playing, the else branch
        // pauses it.
        if (!mMediaPlayer.isPlaying()) {
            // The listener is set again on each start but only fires after prepareAsync completes.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {


                    /**
                     * Play
                     */
                    isPreparing = false;
                    // Setting isPause here makes later taps resume with start() instead of
                    // preparing the player again.
                    isPause = true;
                    mMediaPlayer.start();
                    playButton.setPlay(true);
                    playButton.setPuase(false);
                    // Playback starts and then jumps to the adapter's start time. The bar's
                    // maximum is the whole file's duration in ms.
                    mMediaPlayer.seekTo(mAdapter.getStartTime());
                    int duration = mMediaPlayer.getDuration();
                    mProgressBar.setMax(duration);
                    mTextDuration.setText(format(duration));
                    invalidate(mAdapter.getChapterStartTime());

                }
            });
            // On the first start the player is prepared once. A second tap while it is preparing
            // returns before another poll is created.
            if (!isPause) {
                if (isPreparing) {
                    return;
                }
                isPreparing = true;
                mMediaPlayer.prepareAsync();
            } else {
                mMediaPlayer.start();
            }

            if (mSubPosition != null) {
                mSubPosition.unsubscribe();
            }
            // Polls every 50 ms on the io scheduler and delivers each tick on the main thread,
            // where the views are changed. Any previous subscription is cancelled first, so only
            // one poll runs.
            mSubPosition = Observable.interval(50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            T.showShort(getActivity(), e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            int current = mMediaPlayer.getCurrentPosition();
                            // Text highlighting waits until the position passes 1000 ms and the
                            // player is playing. The progress views update on every tick.
                            if (current > 1000)
                                if (mMediaPlayer.isPlaying())
                                    mAdapter.showText(current);
                            invalidate(current);
                        }
                    });
        } else {
            // Pausing cancels the poll, seeks back to the adapter's position and stops the text
            // display.
            mSubPosition.unsubscribe();
            mMediaPlayer.seekTo(mAdapter.getCurrentPosition());
            mAdapter.stopShow();

            mMediaPlayer.pause();
            isPause = true;


        }
        // Right after prepareAsync this is false; onPrepared later sets the button to playing.
        playButton.setPlay(mMediaPlayer.isPlaying());

    }


    private void invalidate(int progress) {
        // Skipped once unbind has nulled mTextProgress; the progress bar is unbound at the same
        // time.
        if (mTextProgress != null) {
            mTextProgress.setText(format(progress));
            mProgressBar.setProgress(progress);
        }
    }


    /**
     * @param progress ms
     */
    private String format(int progress) {
        // Example: 125000 ms gives sec 125, then min 2 and sec 5, printed as 02:05. Under a minute
        // min stays 0, and minutes are not capped, so 3600000 ms prints 60:00.
        int sec = progress / 1000;
        int min = 0;
        if (sec >= 60) {
            min = sec / 60;
            sec = sec % 60;
        }
        format.applyPattern("00");
        String result = format.format(min) + ":" + format.format(sec);
        return result;
    }


}
