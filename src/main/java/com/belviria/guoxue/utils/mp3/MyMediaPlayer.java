/*
 * Extends MediaPlayer with its own play-time counter, which adds 20 for each 20 ms tick while
 * playing and reports it with getDuration through OnPlayListener.onProgress. play() prepares
 * asynchronously. On prepare it seeks to listener.onStartTime(), starts if isAotoPlay() is true,
 * and reports playMax. On completion it stops the counter, zeroes it and calls playSuccess. The
 * data source and listener must both be set before play().
 */
package com.belviria.guoxue.utils.mp3;

import android.media.MediaPlayer;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.utils.Test;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyMediaPlayer extends MediaPlayer {
    private OnPlayListener listener;
    /**
     * Comes from counted ticks, not from getCurrentPosition, so seeks do not change it.
     */
    private int time; //播放的时间
    private Subscription listenerTime;
    /**
     * Set to true by either pause method, and to false by start and stop.
     */
    private boolean isPauseing = false;

    public MyMediaPlayer() {
        super();
        setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The timer is cancelled before time is zeroed, so no later tick adds to it.
                if (listenerTime != null && !listenerTime.isUnsubscribed()) {
                    listenerTime.unsubscribe();
                }
                time = 0;
                listener.playSuccess(MyMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        isPauseing = false;
        // Ticks that arrive before super.start takes effect are skipped, because isPlaying() is
        // false.
        listenerTime();
        super.start();
        File file = new File(Constant.DIR.record + "/");
    }

    /**
     * 开始计时
     */
    private void listenerTime() {
        Test.log("媒体", "开始计时");
        // Only one timer exists at a time, because a running subscription is reused.
        if (listenerTime == null || listenerTime.isUnsubscribed()) {
            listenerTime = Observable.interval(20, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                if (isPlaying()) {
                                    // For example, 50 ticks while playing give time 1000.
                                    time += 20;
                                    if (listener != null) {
                                        listener.onProgress(time, getDuration());
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions raised inside a tick are printed, which keeps the
                                // subscription alive.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public boolean isPauseing() {
        return isPauseing;
    }

    @Override
    public void stop() throws IllegalStateException {
        isPauseing = false;
        if (listenerTime != null && !listenerTime.isUnsubscribed()) {
            listenerTime.unsubscribe();
            // time is zeroed only when a timer was running.
            time = 0;
        }
        super.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        isPauseing = true;
        // Cancels the timer but keeps time, so the next start continues counting from there.
        if (listenerTime != null && !listenerTime.isUnsubscribed()) {
            listenerTime.unsubscribe();
        }
        super.pause();
    }

    /**
     * Leaves the timer subscribed, and its ticks add nothing while paused. isqingkong true zeroes
     * time.
     */
    public void pause(boolean isqingkong) throws IllegalStateException {
        isPauseing = true;
        if (isqingkong) {
            time = 0;
        }
        super.pause();
    }

    public void setListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /**
     * 播放
     */
    public void play() {
        try {
            setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // listener is used here before its null check, so setListener must come before
                    // play().
                    seekTo(listener.onStartTime());
                    if (listener != null && listener.isAotoPlay()) {
                        start();
                    }
                    listener.playMax(MyMediaPlayer.this.getDuration());
                }
            });
            prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Cancels the timer before release so no tick calls isPlaying on a released player.
        if (listenerTime != null && !listenerTime.isUnsubscribed()) {
            listenerTime.unsubscribe();
        }
        super.release();
    }
}
