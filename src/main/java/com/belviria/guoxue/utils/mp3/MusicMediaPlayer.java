/*
 * Plays one chapter's audio, limited to the time span covered by that chapter's sentences, which
 * are loaded from Realm by bookId and chapterId. The seek bar counts milliseconds from the first
 * sentence's begin time. A 100 ms main-thread timer moves the seek bar, switches the lyric text,
 * and pauses at the last sentence's end. The constructor loads sentences and then prepares the
 * player asynchronously, and onPrepared starts playback and the timer. Every seek (from start,
 * restartMusic or a seek-bar drag) resumes playback in onSeekComplete and calls
 * listener.onPlayStart, so setListener must be called before any seek completes.
 */
package com.belviria.guoxue.utils.mp3;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.utils.DateUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MusicMediaPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        android.media.MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        SeekBar.OnSeekBarChangeListener {

    private Context context;
    private String musicPath;
    private MediaPlayer mediaPlayer;
    private TextView lyric;
    /**
     * Position in sentenceList of the sentence being matched against playback. calculationLyc
     * advances it, and a drag, a chapter change or reaching the end resets it to 0.
     */
    private int sentenceIndex;
    /**
     * Filled in query order from Realm. getIndex and getLast read its first and last entries as
     * the chapter's span.
     */
    private List<SentenceDb> sentenceList;
    private Realm realm;
    private ChapterDB chapter;
    private PlayButton playButton;
    private int bookId;
    private int chapterId;
    /**
     * Handle of the 100 ms timer. While it is subscribed, startTime() does not create a second
     * timer.
     */
    private Subscription startTimeSub;
    private MusicListener listener;
    private SeekBar seekBar;

    public MusicMediaPlayer(Context context,
            String musicPath, PlayButton playButton,
            TextView lyric,
            SeekBar seekBar,
            int bookId, int chapterId) {
        this.context = context;
        this.musicPath = musicPath;
        this.lyric = lyric;
        this.playButton = playButton;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.seekBar = seekBar;
        sentenceList = new ArrayList<>();
        // The Realm instance stays open for the player's lifetime and is closed in onDestroy.
        realm = Realm.getInstance(new RealmConfiguration.Builder(context)
                .name("guoxue.realm")
                .build());
        // Sentences are loaded before preparing, so getMax in onPrepared sees this chapter's span.
        init();
        initMediaPlayer();
    }

    /**
     * 开始播放
     */
    public void start() {
        // Resumes in place while the position lies within the sentences, or when getIndex() >=
        // getLast(). For example, with no sentences both are 0. Otherwise it seeks to the first
        // sentence, and onSeekComplete starts playback.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (mediaPlayer.getCurrentPosition() >= getIndex() &&
                    mediaPlayer.getCurrentPosition() < getLast() || getIndex() >= getLast()) {
                mediaPlayer.start();
                playButton.setPlay(true);
                playButton.setPuase(false);
            } else {
                // The long begin time is turned into an int through String.format and parseInt, so
                // a value beyond int range throws NumberFormatException. For example, getIndex()
                // 12000 gives seekTo(12000).
                mediaPlayer.seekTo(Integer.parseInt(String.format("%s", getIndex())));
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setPlay(false);
            playButton.setPuase(true);
        }
    }

    /**
     * 切换章节，沿用当前音频
     */
    public void restartMusic(int chapterId) {
        // Keeps the current data source. It reloads the sentences for the new chapter and seeks to
        // their first begin time, and onSeekComplete then resumes play even if the player was
        // paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        this.chapterId = chapterId;
        sentenceIndex = 0;
        init();
        mediaPlayer.seekTo(Integer.parseInt(String.format("%s", getIndex())));
    }

    /**
     * 切换音频和章节
     */
    public void restartMusic(String path, int chapterId) {
        musicPath = path;
        this.chapterId = chapterId;
        sentenceIndex = 0;
        // reset returns the player to the idle state so setDataSource is allowed again. The timer
        // is cancelled so that onPrepared's startTime creates a fresh one.
        mediaPlayer.reset();
        if (startTimeSub != null && !startTimeSub.isUnsubscribed()) {
            startTimeSub.unsubscribe();
        }
        startTimeSub = null;
        init();
        initMediaPlayer();
    }

    /**
     * Reloads sentences for the current bookId and chapterId and resets the seek bar to 0. On an
     * empty result the lyric text keeps its previous value.
     */
    private void init() {
        sentenceList.clear();
        RealmResults<SentenceDb> results = realm.where(SentenceDb.class)
                .equalTo("bookId", bookId)
                .equalTo("chapterId", chapterId)
                .findAll();
        for (SentenceDb db : results) {
            sentenceList.add(db);
        }
        if (sentenceList.size() > 0) {
            lyric.setText(sentenceList.get(0).getWord());
        }
        seekBar.setProgress(0);
    }

    private void initMediaPlayer() {
        seekBar.setOnSeekBarChangeListener(this);
        // The listeners are registered only when the player is first created, because
        // restartMusic(String, int) reuses the same MediaPlayer.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }
        try {
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reStartPlay() {
        // With an empty sentence list, get(0) throws IndexOutOfBoundsException.
        mediaPlayer.seekTo(DateUtils.stringToLong(sentenceList.get(0).getBeginTime()));
    }

    public void setListener(MusicListener listener) {
        this.listener = listener;
    }

    /**
     * End time of the last sentence, or 0 when there are no sentences.
     */
    private long getLast() {
        return sentenceList != null && sentenceList.size() <= 0 ? 0 :
                DateUtils
                        .stringToLong(sentenceList.get(sentenceList.size() - 1).getEndTime());
    }

    /**
     * Length of the chapter span. For example, begin 12000 and end 95000 give 83000, which becomes
     * the seek bar max.
     */
    private long getMax() {
        return sentenceList != null && sentenceList.size() <= 0 ? 0 :
                DateUtils
                        .stringToLong(sentenceList.get(sentenceList.size() - 1).getEndTime()) -
                        getIndex();
    }

    /**
     * Begin time of the first sentence, or 0 when there are no sentences.
     */
    private long getIndex() {
        return sentenceList != null && sentenceList.size() <= 0 ? 0 :
                DateUtils
                        .stringToLong(sentenceList.get(0).getBeginTime());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // i is the buffered percentage (0–100), scaled to the seek bar max. For example, max 83000
        // at 50 gives 41500.
        seekBar.setSecondaryProgress(seekBar.getMax() * i / 100);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        seekBar.setMax(Integer.parseInt(String.format("%s", getMax())));
        playButton.setPlay(true);
        playButton.setPuase(false);
        mediaPlayer.start();
        // Creates the timer only if none is running, so repeated prepares do not stack timers.
        startTime();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Runs after every seek, including drag seeks. It re-enables the seek bar that
        // onStopTrackingTouch disabled.
        mediaPlayer.start();
        seekBar.setFocusable(true);
        seekBar.setClickable(true);
        playButton.setPlay(true);
        playButton.setPuase(false);
        seekBar.setMax(Integer.parseInt(String.format("%s", getMax())));
        listener.onPlayStart(bookId, chapterId);
    }

    private void startTime() {
        if (startTimeSub == null || startTimeSub.isUnsubscribed()) {
            // Ticks every 100 ms on the main thread. Ticks while paused do nothing.
            startTimeSub = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                // With no sentences getLast() is 0, so the first playing tick
                                // pauses and calculationLyc never runs on an empty list.
                                // sentenceIndex is reset so the next pass matches lyrics from the
                                // first sentence.
                                if (mediaPlayer.getCurrentPosition() >= getLast()) {
                                    sentenceIndex = 0;
                                    mediaPlayer.pause();
                                    playButton.setPuase(true);
                                    playButton.setPlay(false);
                                    listener.onPlaySuccess(bookId, chapterId);
                                } else {
                                    // Progress is relative to the chapter start. For example,
                                    // position 20000 with first begin 12000 gives 8000.
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition() -
                                            Integer.parseInt(String.format("%s", getIndex())));
                                    calculationLyc(mediaPlayer.getCurrentPosition());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Moves at most one sentence per tick. Once the position reaches the current sentence's end,
     * only the index moves, and the next tick shows the new sentence. For example, with sentences
     * 0–3000 and 3000–6000, index 0 at 3100 becomes 1, and the following tick shows sentence 1.
     */
    private void calculationLyc(int currentProgress) {
        if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).getEndTime())) {
            sentenceIndex += 1;
        } else if (currentProgress >= DateUtils
                .stringToLong(sentenceList.get(sentenceIndex).getBeginTime()) &&
                DateUtils.stringToLong(sentenceList.get(sentenceIndex).getEndTime()) >=
                currentProgress) {
            lyric.setText(sentenceList.get(sentenceIndex).getWord());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A drag pauses playback and restarts lyric matching from index 0, which then catches up
        // one sentence per tick.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        sentenceIndex = 0;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only while paused. The seek bar stays disabled until onSeekComplete.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            seekBar.setFocusable(false);
            seekBar.setClickable(false);
            // Converts relative progress back to an absolute position. For example, progress 8000
            // plus begin 12000 gives seekTo(20000).
            mediaPlayer.seekTo(seekBar.getProgress() + (int) getIndex());
        }
    }

    /**
     * Cancels the timer before releasing so no tick touches a released player. mediaPlayer is null
     * afterwards, so no other method may be called.
     */
    public void onDestroy() {
        if (startTimeSub != null && !startTimeSub.isUnsubscribed()) {
            startTimeSub.unsubscribe();
        }
        startTimeSub = null;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        realm.close();
    }

    /**
     * onPlayStart fires after each completed seek. onPlaySuccess fires when playback reaches the
     * last sentence's end.
     */
    public interface MusicListener {
        void onPlayStart(int bookId, int chapterId);

        void onPlaySuccess(int bookId, int chapterId);
    }
}
