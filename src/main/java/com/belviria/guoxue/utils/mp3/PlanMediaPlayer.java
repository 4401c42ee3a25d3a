/*
 * Extends MediaPlayer to play only the segment from startTime to endTime of a file, and
 * getDuration and getCurrentPosition report segment values. Callers set the data source, call
 * setTime (which needs the load listener already set), and then call start. start installs
 * callbacks through reayPlay and prepares asynchronously, onPrepared seeks to startTime, and
 * onSeekComplete starts playback and a 20 ms timer. The timer reports progress and calls stop and
 * the completion listener at endTime. stop() only pauses and marks isPasued, so the next start
 * seeks to startTime instead of preparing again.
 */
package com.belviria.guoxue.utils.mp3;

import android.media.MediaPlayer;

import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlanMediaPlayer extends MediaPlayer {

    // 起始位置和结束位置
    private int startTime = 0, endTime = 0;
    // 当前时间
    private int currentTime = 0;
    // 临时时间
    private int tempCurrentTime = 0;
    // 定义是否暂停
    private boolean isPasued = false;
    private FileDescriptor fd;
    private String path;
    // 定义完成事件
    private MediaPlayer.OnCompletionListener onCompletionListener;
    // 定义进度
    private onProgressListener onProgressListener;
    // 是否已准备完成
    private boolean isPrepare = false;

    private IjkMediaPlayer player;
    // 所有的起始时间和结束
    private int allEndTime = 0;
    /**
     * Subtracted from the position in progress callbacks, so progress counts from the whole
     * passage's start.
     */
    private int allStartTime = 0;
    // 监听时间的订阅
    private Subscription listenerTimeSub;
    private int tmp2 = 0;
    // 传入加载进度的监听器
    private OnLoadProgressSuccessListener onLoadProgressSuccessListener;

    /**
     * 设置起始位置点和结束位置点
     *
     * @param timeStart      起始位置点
     * @param timeFinish     结束位置点
     * @param allTimeStart   总开始位置点
     * @param allTimeFinish  总结束位置点
     */
    public void setTime(int timeStart, int timeFinish,
                        int allTimeStart, int allTimeFinish) {
        // setOnLoadProgressSuccessListener must be called before this.
        this.startTime = timeStart;
        // 通知加载完成时使用的起点，起点与当前位置相差不足500毫秒时取当前位置
        int loadStart = timeStart + 500 > super.getCurrentPosition() ? super.getCurrentPosition() : timeStart;
        this.endTime = timeFinish;
        this.allEndTime = allTimeFinish;
        this.allStartTime = allTimeStart;

        tem = allTimeFinish / 20;

        tmp2 = timeFinish / 20;
        // getAllDuration reads the fields just set. For example, allTimeStart 5000 and
        // allTimeFinish 65000 give 60000.
        onLoadProgressSuccessListener.onLoadSuccess(loadStart, timeFinish, getAllDuration());
    }

    public void setOnProgressListener(onProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setOnLoadProgressSuccessListener(OnLoadProgressSuccessListener onLoadProgressSuccessListener) {
        this.onLoadProgressSuccessListener = onLoadProgressSuccessListener;
    }

    /**
     * 获取总的相对时间
     *
     * @return
     */
    public int getAllDuration() {
        return allEndTime - allStartTime;
    }

    /**
     * 获取相对时间
     * 相对指的是点读段的时间长度，与文章总时间有出入
     *
     * @return
     */
    @Override
    public int getDuration() {
        // For example, 10000 to 18000 gives 8000.
        return endTime - startTime;
    }

    @Override
    public int getCurrentPosition() {
        // Updated only by timer ticks, stop and completion. It is not the live player position.
        return currentTime;
    }


    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // The listener is stored instead of being passed to super. It is invoked when the timer
        // reaches endTime and when the underlying completion from reayPlay fires, so it must be
        // set before playback reaches either.
        this.onCompletionListener = listener;
    }

    // 记录次数
    int a = 0;
    // 总共多少次
    int tem = 0;

    /**
     * 启动时间监听
     */
    private void startListenerTime() {
        Test.log("函数进入", "进入startListenerTime");
        // 每隔20毫秒更新一次当前播放的时间
        if (listenerTimeSub == null || listenerTimeSub.isUnsubscribed()) {
            // Ticks every 20 ms and delivers each tick on the main thread.
            listenerTimeSub = Observable.interval(20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                if (PlanMediaPlayer.this != null && isPlaying()) {
                                    // stop() pauses and sets currentTime to startTime before the
                                    // completion listener runs.
                                    if (PlanMediaPlayer.super.getCurrentPosition() >= endTime) {
                                        stop();
                                        onCompletionListener.onCompletion(PlanMediaPlayer.this);
                                    } else {
                                        currentTime = PlanMediaPlayer.super.getCurrentPosition();
                                        // Negative inside the segment. For example, position 12000
                                        // with endTime 18000 gives -6000.
                                        tempCurrentTime = PlanMediaPlayer.super.getCurrentPosition() -
                                                endTime;
                                        // For example, progress is 12000 - 5000 = 7000. isFinish
                                        // becomes true within 2000 ms of endTime, as in 16000 +
                                        // 2000 >= 18000.
                                        onProgressListener.onProgress(PlanMediaPlayer.this, (currentTime - allStartTime),
                                                tempCurrentTime,
                                                currentTime + 2000 >= endTime);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    // 不要通过调用父类的pause
    @Override
    public void pause() throws IllegalStateException {
        // Throws unconditionally. stop() is the pausing path, using super.pause.
        throw new IllegalStateException("");
    }

    @Override
    public void start() throws IllegalStateException {
        Test.log("函数进入", "进入start");
        Test.e("媒体", "start | " + startTime + " | " + endTime + " | isPasued = " + isPasued +
                "|count = " + super.getDuration());
        // 如果被暂停了，直接调用
        if (isPasued) {
            Logger.d(super.getCurrentPosition() + "当前:" + endTime);
            // The player is already prepared, so this seek's onSeekComplete restarts playback from
            // startTime.
            seekTo(startTime);
        } else {
            Logger.d("start3");
            reayPlay();
            // Requires a data source to be set and the underlying player to be in a state that
            // allows prepareAsync.
            prepareAsync();
        }
    }

    public void onDestroy() {
        if (listenerTimeSub != null && !listenerTimeSub.isUnsubscribed()) {
            listenerTimeSub.unsubscribe();
        }
        // Calls super.stop directly, bypassing the overridden stop and its bookkeeping.
        super.stop();
        super.release();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // Every completed seek after prepare goes to reayPlay's onSeekComplete, which resumes
        // playback.
        super.seekTo(msec);
    }

    /**
     * @param isSeekTo0 是否将当前时间清零
     */
    public void start(boolean isSeekTo0) {

        Test.log("函数进入", "进入start(" + isSeekTo0 + ")");

        if (isSeekTo0) {
            currentTime = 0;
        }

        // 如果被暂停了，直接调用
        if (isPasued) {

            seekTo(startTime);
        } else {
            reayPlay();
            prepareAsync();
        }
    }

    // 准备播放
    private void reayPlay() {
        Test.log("函数进入", "进入reayPlay");
        // The callbacks are installed before prepareAsync so the prepare and seek results reach
        // them.
        setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Test.log("函数进入", "进入onSeekComplete,isPrepare = " + isPrepare);
                // Seek completions before prepare are ignored.
                if (isPrepare) {
                    Test.log("Media", PlanMediaPlayer.super.getCurrentPosition() + " | " + startTime);
                    onLoadProgressSuccessListener.onStartPlay();
                    PlanMediaPlayer.super.start();
                    startListenerTime();
                }
            }
        });

        setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Test.log("函数进入", "进入onPrepared");
                isPrepare = true;
                seekTo(startTime);
            }
        });

        setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Test.e("媒体错误", "(" + what + "," + extra + ")");
                // Returning false makes MediaPlayer call its OnCompletionListener after an error,
                // which runs the completion handling below.
                return false;
            }
        });

        // 播放到文件末尾时（结束位置等于文件时长）由底层完成事件结束该段
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listenerTimeSub != null) {
                    listenerTimeSub.unsubscribe();
                    listenerTimeSub = null;
                }
                // Marks the player paused so the next start seeks to startTime rather than
                // preparing again.
                isPasued = true;
                currentTime = startTime;
                tempCurrentTime = 0;
                onCompletionListener.onCompletion(PlanMediaPlayer.this);
            }
        });
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        Test.log("函数进入", "进入setDataSource");
        Test.log("媒体", "设置数据源成功");
        this.fd = fd;
        super.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.path = path;
        super.setDataSource(path);
    }

    @Override
    public void reset() {
        Test.log("函数进入", "进入reset,isPrepare = " + isPrepare + "isPlaying() = " + isPlaying());
        Test.log("媒体", "isPrepare = " + isPrepare + "isPlaying() = " + isPlaying());
        // The underlying player is reset so a new data source can be set. currentTime keeps its
        // value, and setTime must run again before start.
        if (isPlaying() || isPrepare) {
            // stop() changes nothing unless the player is playing.
            stop();
        }
        super.reset();
        isPrepare = false;
        isPasued = false;
        tempCurrentTime = 0;
        startTime = 0;
        endTime = 0;
        allStartTime = 0;
        allEndTime = 0;
    }

    @Override
    public void stop() throws IllegalStateException {
        Test.log("函数进入", "进入stop");
        // Does nothing when not playing, for example before prepare or when already stopped.
        if (isPlaying()) {
            Test.e("播放Class", "stop | " + isPlaying());
            super.pause();
            if (listenerTimeSub != null) {
                listenerTimeSub.unsubscribe();
                listenerTimeSub = null;
            }
            isPasued = true;
            // tempCurrentTime is negative inside the segment and so usually below getDuration().
            // For example, -6000 < 8000 restores currentTime to startTime, and only a value of at
            // least the duration zeroes it.
            if (tempCurrentTime < getDuration()) {
                currentTime = startTime;
            } else {
                currentTime = 0;
            }
            tempCurrentTime = 0;
        }
    }

    public interface onProgressListener {
        void onProgress(PlanMediaPlayer player, int progress, int tempProgress, boolean isFinish);
    }

    /**
     * onLoadSuccess is called from setTime. onStartPlay is called on each seek completion after
     * prepare, just before playback resumes.
     */
    public interface OnLoadProgressSuccessListener {

        void onLoadSuccess(int start, int end, int allDuration);

        void onStartPlay();
    }
}
