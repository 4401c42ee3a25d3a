/*
 * Plays one segment of an audio file, between a start and an end position in milliseconds, and
 * reports progress to listeners. Callers set a data source and the load listener, call setTime
 * with the segment and overall bounds, then call start. The first start prepares asynchronously;
 * onPrepared seeks to startTime, and onSeekComplete starts playback and a 20 ms poll. The poll
 * stops at endTime and fires the completion listener; before that it sends the position to the
 * progress listener. After a pause, stop or natural completion, isPasued makes the next start only
 * seek back to startTime, and that seek's completion resumes playback through the same path.
 */
package com.belviria.guoxue.utils.mp3;

import android.media.AudioManager;

import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlanMediaPlayerDemo {
    /**
     * Called both when the poll reaches endTime and when the player reports completion, so it must
     * be set before playback starts.
     */
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * Non-null and subscribed only while the position poll runs; when it is null or unsubscribed,
     * startListenerTime creates a new poll.
     */
    private Subscription listenerTimeSub;
    private onProgressListener onProgressListener;
    private OnLoadProgressSuccessListener onLoadProgressSuccessListener;
    private int startTime = 0;
    private int endTime = 0;
    private int currentTime = 0;
    //播放时存的是当前时间与结束时间的差
    private int tempCurrentTime = 0;
    /**
     * Once true, start seeks instead of preparing again. It is set by pause after preparation, by
     * stop and on completion, and nothing here sets it back to false.
     */
    private boolean isPasued = false;
    /**
     * Set in onPrepared; it gates onSeekComplete so a seek cannot start playback before
     * preparation.
     */
    private boolean isPrepare = false;
    private AndroidMediaPlayer player;
    private int allEndTime = 0;
    private int allStartTime = 0;
    private int tmp2 = 0;
    int tem = 0;
    int tmp1 = 0;
    private String path;
    private FileDescriptor fd;

    public PlanMediaPlayerDemo() {
        player = new AndroidMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置播放时间
     */
    public void setTime(int start, int end, int allEndStart, int allEnd) {
        this.startTime = start;
        start = start + 500 > player.getCurrentPosition() ? (int) player.getCurrentPosition() : start;
        this.endTime = end;
        this.allEndTime = allEnd;
        this.allStartTime = allEndStart;
        tem = allEnd / 20;
        tmp2 = end / 20;

        onLoadProgressSuccessListener.onLoadSuccess(start, end, getAllDuration());
    }

    public void setOnProgressListener(onProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;

    }

    public void setOnLoadProgressSuccessListener(OnLoadProgressSuccessListener onLoadProgressSuccessListener) {
        this.onLoadProgressSuccessListener = onLoadProgressSuccessListener;
    }


    /**
     * onLoadSuccess comes from setTime; onStartPlay comes from onSeekComplete just before the
     * player starts.
     */
    public interface OnLoadProgressSuccessListener {
        void onLoadSuccess(int start, int end, int all);

        void onStartPlay();
    }

    /**
     * Called on every 20 ms poll tick. temp2 is the position minus endTime, which is negative
     * until the end, and isLastEnd turns true in the last 2000 ms.
     */
    public interface onProgressListener {
        /** @param temp1 当前时间减去开始的时间 */
        void onProgress(PlanMediaPlayerDemo planMediaPlayer, int temp1, int temp2, boolean isLastEnd);
    }

    /** 得到歌曲总长度 */
    public int getAllDuration() {
        // With allStartTime 0 and allEndTime 180000 this returns 180000.
        return allEndTime - allStartTime;

    }

    /** 得到一段句子的长度 */
    public int getDuration() {
        return endTime - startTime;
    }

    /** 得到当前的播放时间 */
    public int getCurrentPosition() {
        // Returns the value cached by the poll, not the live player position; stop and completion
        // move it back to startTime.
        return currentTime;
    }

    public boolean isPlaying() {

        return player.isPlaying();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    /** 开始监听时间 */
    private void startListenerTime() {
        Test.log("函数进入", "进入startListenerTime");
        if (listenerTimeSub == null || listenerTimeSub.isUnsubscribed()) {
            // Polls every 20 ms and observes on the main thread, so listener calls and stop run on
            // the UI thread. The guard above keeps a second poll from starting.
            listenerTimeSub = Observable.interval(20, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    try
                    {
                        if(PlanMediaPlayerDemo.this!=null&&player.isPlaying()) {


                            // With endTime 5000 and position 5012 the segment ends: stop pauses
                            // the player and cancels this poll, then the completion listener runs.
                            if (player.getCurrentPosition() >= endTime ) {
                                stop();
                                onCompletionListener.onCompletion(player);
                            } else {

                                currentTime =(int)player.getCurrentPosition();

                                // With position 4200 and endTime 5000 this stores -800.
                                tempCurrentTime = (int) (player.getCurrentPosition() - endTime) ;

                                // At 4200 with endTime 5000, 4200 + 2000 >= 5000, so isLastEnd is
                                // true.
                                onProgressListener.onProgress(PlanMediaPlayerDemo.this, currentTime -allStartTime, tempCurrentTime, currentTime + 2000 >= endTime);

                            }

                        }

                    }
                    catch (Exception exception)
                    {
                        // Exceptions are caught here so a failing listener does not end the
                        // interval.
                        exception.printStackTrace();

                    }
                }
            });
        }

    }

    /** 暂停播放 */
    public void pause() throws IllegalStateException {
        // The poll keeps running but skips ticks while the player is not playing. A pause before
        // preparation leaves isPasued false, so the next start still prepares.
        player.pause();
        if (isPrepare) {
            isPasued = true;
        }
    }

    /** 开始播放 */
    public void start() throws IllegalStateException {
        Test.log("函数进入", "进入start");
        Test.e("媒体", "start | " + startTime + " | " + endTime + " | isPasued = " + isPasued + "|count = " + player.getDuration());
        if (isPasued) {
            Logger.d(player.getCurrentPosition() + "当前:" + endTime);
            player.seekTo( startTime);
        } else {
            Logger.d("start3");
            reayPlay();
            player.prepareAsync();
        }
    }

    /**
     * The poll is cancelled before the player is released so no tick reads a released player.
     */
    public void onDestroy() {
        if (listenerTimeSub != null && !listenerTimeSub.isUnsubscribed()) {
            listenerTimeSub.unsubscribe();
        }

        player.stop();
        player.release();
    }

    /**
     * Same flow as start(); seekZero also clears the cached position first.
     */
    public void start(boolean seekZero) {
        Test.log("函数进入", "进入start(" + seekZero + ")");
        if (seekZero) {
            currentTime = 0;
        }
        if (isPasued) {
            player.seekTo(startTime);

        } else {
            reayPlay();
            player.prepareAsync();
        }
    }

    /**
     * Registers the player callbacks. It must run before prepareAsync so that onPrepared is
     * received.
     */
    private void reayPlay() {
        Test.log("函数进入", "进入reayPlay");
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                Test.log("函数进入", "进入onSeekComplete,isPrepare = " + isPrepare);
                if (isPrepare) {
                    Test.log("Media", player.getCurrentPosition()  + " | " + startTime);
                    onLoadProgressSuccessListener.onStartPlay();

                    player.start();

                    startListenerTime();

                }

            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mediaPlayer) {
                Test.log("函数进入", "进入onPrepared");
                isPrepare = true;
                // Seeking here, not starting, lets onSeekComplete begin playback exactly at
                // startTime.
                player.seekTo(startTime);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
                Test.e("媒体错误", "(" + i + "," + i1 + ")");
                return false;
            }
        });
        // 播放到文件末尾时（结束位置等于文件时长）由底层完成事件结束该段
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Handles playback that reaches the end of the file: it cancels the poll, marks
                // the player paused so the next start seeks, and resets the cached position.
                if (listenerTimeSub != null) {
                    listenerTimeSub.unsubscribe();
                    listenerTimeSub = null;
                }
                isPasued = true;
                currentTime = startTime;
                tempCurrentTime = 0;
                onCompletionListener.onCompletion(player);
            }
        });

    }

    /**
     * The descriptor is also kept in a field; this must be called before start.
     */
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        Test.log("函数进入", "进入setDataSource");
        Test.log("媒体", "设置数据源成功");
        this.fd = fd;
        player.setDataSource(fd);
    }

    /**
     * The exists() result is only logged; a missing file makes FileInputStream throw
     * FileNotFoundException. The stream is closed in finally after the player has taken the
     * descriptor.
     */
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        this.path = path;
        Logger.d("音频路径:%s音频是否存在:%s", path, new File(path).exists());
        FileInputStream stream = new FileInputStream(new File(path));
        try {
            player.setDataSource(stream.getFD());
        } finally {
            stream.close();
        }
    }

    /** 停止播放并重置时间 */
    public void reset() {
        Test.log("函数进入", "进入reset,isPrepare = " + isPrepare + "isPlaying() = " + player.isPlaying());
        Test.log("媒体", "isPrepare = " + isPrepare + "isPlaying() = " + player.isPlaying());
        if (player.isPlaying() ||isPrepare) {
            stop();
        }
        tempCurrentTime = 0;
        startTime = 0;
        endTime = 0;
        allStartTime = 0;
        allEndTime = 0;

    }     public void stop() throws IllegalStateException {
        // Acts only while playing and uses pause, not a player stop, so the player stays prepared
        // and a later start can seek and resume.
        Test.log("函数进入", "进入stop");
        if (player.isPlaying()) {
            Test.e("播放Class", "stop | " + player.isPlaying());
            player.pause();

            if (listenerTimeSub != null) {
                listenerTimeSub.unsubscribe();
                listenerTimeSub = null;
            }
            isPasued = true;
            if (tempCurrentTime < getDuration()) {
                currentTime = startTime;

            } else {
                currentTime = 0;
            }
            tempCurrentTime = 0;
        }
    }


}
