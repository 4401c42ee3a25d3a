/*
 * Plays book audio in a started Android service that owns one MediaPlayer and reports its state to
 * the rest of the app through broadcasts. startService either starts the service with intent
 * extras or, while the static type says a track is playing, broadcasts OuthMusicActionStart to the
 * receiver registered in init; both paths copy the extras into fields and call reStartPlay.
 * reStartPlay saves progress to Realm, loads the chapter's sentence rows, refreshes the
 * notification and prepares asynchronously. onPrepared or onSeekComplete then starts playback and
 * the 100 ms timer in startTime, which publishes progress and, for musicType "0", moves between
 * chapters by sentence timings. The static fields id, playType, type and service are shared with
 * static helpers and other classes.
 */
package com.belviria.guoxue.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.belviria.guoxue.R;
import com.belviria.guoxue.br.NotificationBr;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.utils.DateUtils;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class MusicService extends Service implements MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * "0" selects chapter mode, where positions are offset by the current chapter's sentence
     * times; any other value plays the whole file. It stays "" until a start intent or broadcast
     * sets it.
     */
    private String musicType = "";
    /**
     * Milliseconds. In mode "0" it is relative to getIndex(), otherwise it is the player position.
     * It is also the start position handed to reStartPlay and the value saveProgress stores.
     */
    private int progress;
    /**
     * Filled by onPrepared, onSeekComplete or onCompletion, and lazily by the timer while it is 0.
     * It goes out with the start and progress broadcasts.
     */
    private int duration;
    private int uid;
    private String url;
    /**
     * Holds an int as text and is passed through Integer.parseInt in many places, so a non-numeric
     * value throws NumberFormatException.
     */
    public String chapterId;
    /**
     * Book id, static so getBookId and other classes can read it without the instance. Like
     * chapterId, it is parsed as an int.
     */
    public static String id;
    /**
     * beginChapterId and endChapterId bound the chapter range that mode "0" walks through and
     * wraps around, as initChapterId shows.
     */
    private String beginChapterId;
    private String endChapterId;
    private GoodBookModel goodBookModel;
    public CollectShareBean bean;
    /**
     * Compared against "单体循环" by the receiver and the timer to decide whether the current chapter
     * repeats.
     */
    public static String playType;
    private int hid;
    /**
     * Copied from bean on each timer tick for types other than "0" and sent with every progress
     * broadcast.
     */
    private int speed = 1;
    public static final String ACTION_CLOSE_NOTICE = "cn.campusapp.action.closenotice";
    public static final String NOTICE_ID_KEY = "NOTICE_ID";
    /** 通知 ID */
    public static final int NOTICE_ID_TYPE_0 = R.string.app_name;
    /**
     * Kept so onDestroy can cancel the notification that updateNotify posts under
     * NOTICE_ID_TYPE_0.
     */
    private NotificationManager manager = null;
    private int sentenceIndex = 0;

    /**
     * Edge flag for the timer: it makes the isPlaying preference and the notification update once
     * per change between playing and stopped, instead of on every 100 ms tick.
     */
    private boolean isPlay = false;

    public String getPlayType() {
        return playType;
    }

    /**
     * Reports false before init has created the player.
     */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * 播放状态
     */
    public enum MusicType {
        /**
         * 播放错误
         */
        MUSIC_TYPE_PLAY_ERROR,
        /**
         * 播放中
         */
        MUSIC_TYPE_PLAYING,
        /**
         * 播放停止
         */
        MUSIC_TYPE_PLAY_STOP
    }


    /**
     * 错误代码
     */
    public static final class MusicErrorCode {
        /**
         * 初始化错误
         */
        public static final int init_error = 0x100;
        /**
         * 加载音频错误
         */
        public static final int load_url_error = 0x200;
    }

    /**
     * 消息类型
     */
    public static final class MusicAction {
        /**
         * 播放开始
         */
        public static final String MusicActionStart = "com.hconline.android.guoxue.service.START";
        /**
         * 播放停止
         */
        public static final String MusicActionStop = "com.hconline.android.guoxue.service.STOP";
        /**
         * 播放暂停
         */
        public static final String MusicActionSuspend = "com.hconline.android.guoxue.service.SSPEND";
        /**
         * 播放继续
         */
        public static final String MusicActionContinue = "com.hconline.android.guoxue.service.Continue";
        /**
         * 播放过程回调
         */
        public static final String MusicActionProgress = "com.hconline.android.guoxue.service.PROGRESS";
        /**
         * 播放发生错误
         */
        public static final String MusicActionError = "com.hconline.android.guoxue.service.ERROR";
        /**
         * 播放缓冲回调
         */
        public static final String MusicActionBUFF = "com.hconline.android.guoxue.service.BUFFERING";

        /**
         * 外部播放
         */
        public static final String OuthMusicActionStart = "com.hconline.android.guoxue.service.OuthSTART";

        /**
         * 外部播放停止
         */
        public static final String OuthMusicActionStop = "com.hconline.android.guoxue.service.OuthSTOP";

        /**
         * 外部播放暂停
         */
        public static final String OuthMusicActionSuspend = "com.hconline.android.guoxue.service.OuthSSPEND";

        /**
         * 外部播放继续
         */
        public static final String OuthMusicActionContinue = "com.hconline.android.guoxue.service.OuthContinue";

        /**
         * 播放模式改变
         */
        public static final String OuthMusicActionChange = "com.hconline.android.guoxue.service.OuthChange";

        /**
         * 章节改变
         */
        public static final String OuthMusicActionChangeChapter = "com.hconline.android.guoxue.service.OuthChangeChapter";
    }

    /**
     * 语音播放控制常量
     */
    public static final class MusicConstant {
        /**
         * url链接地址
         */
        public static final String URL = "url";
        /**
         * ID
         */
        public static final String ID = "id";
        /**
         * 播放进度（毫秒）
         */
        public static final String PROGRESS = "progress";
        /**
         * 缓存百分比
         */
        public static final String percent = "percent";
        /**
         * 播放类型
         */
        public static final String PLAY_TYPE = "play_type";
        /**
         * 开始章节
         */
        public static final String BEGIN = "beginChapter";
        /**
         * 结束章节
         */
        public static final String END = "endChapter";
        /**
         * 语音总播放时长
         */
        public static final String Duration = "Duration";
        /**
         * 语音类型
         */
        public static final String MUSIC_TYPE = "music_type";
        /**
         * 关联的语音分享实体
         */
        public static final String BENN = "benn";
        /**
         * 出错代码
         */
        public static final String ERROR_CODE = "errCode";
        /**
         * 章节id
         */
        public static final String CHAPTER_ID = "chapterId";
        /**
         * 播放倍数
         */
        public static final String SPEED = "speed";

    }

    /**
     * Static: MUSIC_TYPE_PLAYING from onStartCommand until onDestroy. While it is set, startService
     * sends a broadcast instead of an intent.
     */
    private static MusicType type = MusicType.MUSIC_TYPE_PLAY_STOP;
    /**
     * Created once in init and reused for every track through reset in reStartPlay; it is released
     * only in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Shared by sendMessage(String) and sendErrorMessage, which reassign it inside
     * synchronized(this).
     */
    private Intent sendIntent;
    private AudioManager mAudioManager;
    /**
     * Set in onStartCommand and cleared in onDestroy, so this is null unless the service has
     * received a start intent and still runs.
     */
    private static MusicService service;

    /**
     * Callers get null before the first onStartCommand and after onDestroy, so they have to check
     * for it.
     */
    public static MusicService getService() {
        return service;
    }

    /**
     * Runs from onCreate. It attaches the listeners before any prepare, so the player callbacks
     * fire for the first track, and it registers the receiver that onDestroy unregisters.
     */
    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MusicAction.OuthMusicActionStart);
        intentFilter.addAction(MusicAction.OuthMusicActionStop);
        intentFilter.addAction(MusicAction.OuthMusicActionSuspend);
        intentFilter.addAction(MusicAction.OuthMusicActionContinue);
        intentFilter.addAction(MusicAction.OuthMusicActionChangeChapter);
        intentFilter.addAction(MusicAction.OuthMusicActionChange);
        // From Android 13 a receiver registered at runtime has to declare whether it is exported.
        // RECEIVER_NOT_EXPORTED still accepts broadcasts from this app, which includes the
        // notification's PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(musicBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(musicBroadcastReceiver, intentFilter);
        }
    }

    /**
     * 开始播放
     */
    public static void startService(Context mContext, String url, String id, String chapterId, String beginChapterId, String endChapterId, String playType, String musicType, CollectShareBean benn, int progress) {
        if (type == MusicType.MUSIC_TYPE_PLAY_STOP) {
            Intent startServiceIntent = new Intent(mContext,
                    MusicService.class);
            startServiceIntent.putExtra(MusicConstant.URL, url);
            startServiceIntent.putExtra(MusicConstant.ID, id);
            startServiceIntent.putExtra(MusicConstant.BEGIN, beginChapterId);
            startServiceIntent.putExtra(MusicConstant.END, endChapterId);
            startServiceIntent.putExtra(MusicConstant.PLAY_TYPE, playType);
            startServiceIntent.putExtra(MusicConstant.MUSIC_TYPE, musicType);
            startServiceIntent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
            startServiceIntent.putExtra(MusicConstant.BENN, benn);
            startServiceIntent.putExtra(MusicConstant.PROGRESS, progress);
            mContext.startService(startServiceIntent);
        } else {
            // Carries the same keys as the start intent, so the receiver can read them in the same
            // way onStartCommand does.
            Intent intent = new Intent(MusicAction.OuthMusicActionStart);
            intent.putExtra(MusicConstant.URL, url);
            intent.putExtra(MusicConstant.ID, id);
            intent.putExtra(MusicConstant.BEGIN, beginChapterId);
            intent.putExtra(MusicConstant.END, endChapterId);
            intent.putExtra(MusicConstant.PLAY_TYPE, playType);
            intent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
            intent.putExtra(MusicConstant.MUSIC_TYPE, musicType);
            intent.putExtra(MusicConstant.BENN, benn);
            intent.putExtra(MusicConstant.PROGRESS, progress);
            sendMessage(intent, mContext);
        }
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver musicBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String urlTmp = intent.getStringExtra(MusicConstant.URL);
            String idTmp = intent.getStringExtra(MusicConstant.ID);
            String playTypeTmp = intent.getStringExtra(MusicConstant.PLAY_TYPE);
            String endTmp = intent.getStringExtra(MusicConstant.END);
            String beginTmp = intent.getStringExtra(MusicConstant.BEGIN);
            String musicTpyeTmp = intent.getStringExtra(MusicConstant.MUSIC_TYPE);
            String chapterTmp = intent.getStringExtra(MusicConstant.CHAPTER_ID);
            // A missing progress extra reads as 0, which the Continue branch treats as "resume in
            // place".
            int progressTmp = intent.getIntExtra(MusicConstant.PROGRESS, 0);
            CollectShareBean beans = (CollectShareBean) intent.getSerializableExtra(MusicConstant.BENN);
            if (action.equals(MusicAction.OuthMusicActionStart)) {
                Logger.d("musicTpyeTmp %s   musicType %s    idTmp = %s    id = %s", musicTpyeTmp, musicType, idTmp, id);
                // The share bean is replaced only for types other than "0"; in chapter mode the
                // previous bean is kept.
                if (!musicTpyeTmp.equals("0")) {
                    bean = beans;
                }
                // Ignores a repeated start of the same type and book while audio plays. The url
                // and chapter are not compared here.
                if (musicTpyeTmp.equals(musicType) && idTmp.equals(id) && mMediaPlayer.isPlaying()) {
                    return;
                }

                // Pausing before the fields change lets pasue save the progress of the track that
                // is being left.
                if (mMediaPlayer.isPlaying()) {
                    pasue();
                    sendMessage(MusicAction.MusicActionSuspend);
                }
                url = urlTmp;
                id = idTmp;
                chapterId = chapterTmp;
                playType = playTypeTmp;
                endChapterId = endTmp;
                musicType = musicTpyeTmp;
                beginChapterId = beginTmp;
                progress = progressTmp;
                // Sets up the new track from scratch. The player resets, so playback begins again
                // in onPrepared.
                reStartPlay(progress);

            } else if (action.equals(MusicAction.OuthMusicActionStop)) {
                stop();
            } else if (action.equals(MusicAction.OuthMusicActionSuspend)) {
                pasue();
            } else if (action.equals(MusicAction.OuthMusicActionContinue)) {
                if (progressTmp != 0) {
                    progress = (int) (progressTmp + getIndex());
                    start(true);
                } else {
                    start(false);
                }
            } else if (action.equals(MusicAction.OuthMusicActionChange)) {
                // Only the mode is stored here; in mode "0" the timer reads playType on each tick
                // when a chapter ends.
                playType = playTypeTmp;
                if (playType.equals("单体循环")) {
                    mMediaPlayer.setLooping(false);
                }
            } else if (action.equals(MusicAction.OuthMusicActionChangeChapter)) {
                // A missing extra reads as false, so the notification's next button takes the
                // advance-by-one branch below.
                boolean isNotofiction = intent.getBooleanExtra("isNotofiction", false);
                if (isNotofiction) {
                    // Switching to the chapter that is already current does nothing.
                    if (!chapterTmp.equals(chapterId)) {
                        chapterId = chapterTmp;
                        // Chapter "-1" pauses the player and reports a suspend without touching
                        // the data source.
                        if (Integer.parseInt(chapterId) == -1) {
                            mMediaPlayer.pause();
                            sendMessage(MusicAction.MusicActionSuspend);
                        } else {
                            // The data source is not reset, so the new chapter is reached by
                            // seeking to its first sentence within the same audio.
                            initList();
                            mMediaPlayer.seekTo((int) getIndex());
                        }
                        updateNotify(Integer.parseInt(id), Integer.parseInt(chapterId));
                    }
                } else if ("0".equals(musicType)) {
                    // For example, with chapters 3 to 7, chapter "5" becomes "6", and chapter "7"
                    // becomes beginChapterId "3".
                    int chapterNum = Integer.parseInt(chapterId);
                    if (chapterNum == Integer.parseInt(endChapterId)) {
                        // Past the last chapter it goes on at beginChapterId, as in initChapterId.
                        chapterId = beginChapterId;
                    } else {
                        chapterId = ++chapterNum + "";
                    }
                    if (Integer.parseInt(chapterId) == -1) {
                        mMediaPlayer.pause();
                        sendMessage(MusicAction.MusicActionSuspend);
                    } else {
                        initList();
                        mMediaPlayer.seekTo((int) getIndex());
                    }

                }
            }
        }
    };

    /**
     * Used by startService to reach the receiver of a service that is already running; it sends
     * from whatever context the caller passes.
     */
    private static void sendMessage(Intent intent, Context mContext) {
        mContext.sendBroadcast(intent);
    }

    /*Broadcast数据 start*/

    /**
     * 消息发送
     */
    private void sendMessage(String action) {
        synchronized (this) {
            sendIntent = new Intent(action);
            sendIntent.putExtra(MusicConstant.URL, url);
            sendIntent.putExtra(MusicConstant.ID, id);
            sendIntent.putExtra(MusicConstant.PROGRESS, progress);
            sendIntent.putExtra(MusicConstant.Duration, duration);
            sendIntent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
            sendBroadcast(sendIntent);
        }
    }


    /**
     * errCode is either the MediaPlayer what code from onError or load_url_error from reStartPlay.
     */
    private void sendErrorMessage(int errCode) {
        synchronized (this) {
            sendIntent = new Intent(MusicAction.MusicActionError);
            sendIntent.putExtra(MusicConstant.URL, url);
            sendIntent.putExtra(MusicConstant.ID, id);
            sendIntent.putExtra(MusicConstant.ERROR_CODE, errCode);
            sendIntent.putExtra(MusicConstant.PROGRESS, progress);
            sendIntent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
            sendBroadcast(sendIntent);
        }
    }

    private void sendMessage(Intent intent) {
        synchronized (this) {
            sendBroadcast(intent);
        }
    }


    /**
     * Sent on every timer tick while audio plays. Unlike the status broadcast, it also carries
     * musicType and speed.
     */
    private void sendProgressMessage() {
        synchronized (this) {
            Intent intent = new Intent(MusicAction.MusicActionProgress);
            intent.putExtra(MusicConstant.PROGRESS, progress);
            intent.putExtra(MusicConstant.ID, id);
            intent.putExtra(MusicConstant.URL, url);
            intent.putExtra(MusicConstant.Duration, duration);
            intent.putExtra(MusicConstant.MUSIC_TYPE, musicType);
            intent.putExtra(MusicConstant.SPEED, speed);
            intent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
            sendBroadcast(intent);
        }
    }

    /*Broadcast数据 end*/

    private Realm realm;

    /**
     * init runs first so the player and receiver exist before any start command. The Realm opened
     * here is used on the main thread by initList, saveProgress and updateNotify; Realm instances
     * are confined to the thread that opened them, and onDestroy closes this one.
     */
    @Override
    public void onCreate() {
        init();
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        realm = Realm.getInstance(new RealmConfiguration.Builder(this)
                .name("guoxue.realm")
                .build());
        super.onCreate();
    }

    /**
     * Started-only service; binding returns no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * service is set before the null check. Setting type to PLAYING makes later startService calls
     * go out as broadcasts. START_NOT_STICKY means a killed process does not recreate the service
     * until another start request arrives.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service = this;
        if (intent != null) {
            type = MusicType.MUSIC_TYPE_PLAYING;
            url = intent.getStringExtra(MusicConstant.URL);
            progress = intent.getIntExtra(MusicConstant.PROGRESS, 0);
            id = intent.getStringExtra(MusicConstant.ID);
            chapterId = intent.getStringExtra(MusicConstant.CHAPTER_ID);
            beginChapterId = intent.getStringExtra(MusicConstant.BEGIN);
            endChapterId = intent.getStringExtra(MusicConstant.END);
            beginChapterId = intent.getStringExtra(MusicConstant.BEGIN);
            musicType = intent.getStringExtra(MusicConstant.MUSIC_TYPE);
            playType = intent.getStringExtra(MusicConstant.PLAY_TYPE);
            bean = (CollectShareBean) intent.getSerializableExtra(MusicConstant.BENN);
            reStartPlay(progress);
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Order matters: the receiver and notification go first, then the player is released and the
     * timer unsubscribed so no tick touches it, then Realm closes. Resetting the statics returns
     * startService to the intent path.
     */
    @Override
    public void onDestroy() {
        Logger.d("onDestroy");
        unregisterReceiver(musicBroadcastReceiver);
        manager.cancel(MusicService.NOTICE_ID_TYPE_0);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // Assumes init has run, which onCreate guarantees.
        mMediaPlayer.release();
        if (startTimeSub != null && !startTimeSub.isUnsubscribed()) {
            startTimeSub.unsubscribe();
        }
        realm.close();
        type = MusicType.MUSIC_TYPE_PLAY_STOP;
        service = null;
        super.onDestroy();
    }

    /**
     * percent is the buffered share of the stream from 0 to 100, passed on with the current
     * progress.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Intent intent = new Intent(MusicAction.MusicActionBUFF);
        intent.putExtra(MusicConstant.PROGRESS, progress);
        intent.putExtra(MusicConstant.ID, id);
        intent.putExtra(MusicConstant.URL, url);
        intent.putExtra(MusicConstant.percent, percent);
        sendMessage(intent);
    }

    /**
     * For types other than "0", the player restarts from the top and loops from then on. In mode
     * "0" the end of file is handled only when the current chapter is the last in the range. For
     * example, with range 3 to 5 at chapter 5, initChapterId returns 3 and the sentences reload
     * before the restart; other chapters are left to the timer.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("播放完成");
        if (!musicType.equals("0")) {
            progress = 0;
            sentenceIndex = 0;
            mp.start();
            mp.setLooping(true);
        } else {
            if (Integer.parseInt(chapterId) == Integer.parseInt(endChapterId)) {
                chapterId = initChapterId() + "";
                initList();
                mp.start();
                mp.setLooping(true);
                duration = (int) getMax();
                Logger.d("Duration = %s", duration);
                sendMessage(MusicAction.MusicActionStart);
                startTime();
            }
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so onCompletion runs afterwards
     * as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        sendErrorMessage(what);
        return false;
    }

    /**
     * A non-zero start position seeks first and leaves the start to onSeekComplete. In mode "0"
     * the chapter offset is added: progress 3000 with a first sentence at 60000 seeks to 63000. A
     * zero position starts at once, and for mode "0" that is the beginning of the file, not of the
     * chapter.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (progress != 0) {
            if (musicType.equals("0")) {
                mMediaPlayer.seekTo((int) (progress + getIndex()));
            } else {
                mMediaPlayer.seekTo(progress);
            }
        } else {
            mMediaPlayer.start();
            if (musicType.equals("0")) {
                duration = (int) getMax();
            } else {
                duration = mMediaPlayer.getDuration();
            }
            Logger.d("Duration = %s", duration);
            sendMessage(MusicAction.MusicActionStart);
            startTime();
        }
    }

    /**
     * Runs after every completed seek, including those made by start(true), the receiver and the
     * timer. With progress 0 it does nothing, so a seek made then leaves the player as it was.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (progress != 0) {
            mMediaPlayer.start();
            // For "0" uses the chapter length, which is 0 when no sentences are loaded.
            if (musicType.equals("0")) {
                duration = (int) getMax();
            } else {
                duration = mMediaPlayer.getDuration();
            }
            Logger.d("Duration = %s", duration);
            sendMessage(MusicAction.MusicActionStart);
            startTime();
        }
    }

    /**
     * Any loss pauses the player directly, without pasue, so nothing is saved and the timer keeps
     * running; the timer then clears the isPlaying preference. Regaining focus does not resume
     * playback.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                }
                break;
        }
    }

    /**
     * saveProgress comes first while the fields still describe the current track. The preference
     * is cleared before updateNotify because updateNotify reads it to show the play icon and the
     * continue action.
     */
    public void pasue() {
        saveProgress();
        sentenceIndex = 0;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (startTimeSub != null && !startTimeSub.isUnsubscribed()) {
            startTimeSub.unsubscribe();
        }
        SharedPreferencesUtils.setParam(getApplicationContext(), Constant.SP.isPlaying, false);
        updateNotify(Integer.parseInt(id), Integer.parseInt(chapterId));
        sendMessage(MusicAction.MusicActionSuspend);
        mAudioManager.abandonAudioFocus(this);
    }

    /**
     * Unlike pasue, this sends no broadcast and does not refresh the notification. After
     * MediaPlayer.stop the player has to be prepared again, which reStartPlay does through reset
     * and prepareAsync.
     */
    public void stop() {
        saveProgress();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        if (startTimeSub != null && !startTimeSub.isUnsubscribed()) {
            startTimeSub.unsubscribe();
        }
        SharedPreferencesUtils.setParam(getApplicationContext(), Constant.SP.isPlaying, false);
        mAudioManager.abandonAudioFocus(this);
    }

    /**
     * With isSeek, progress is taken as an absolute position and playback starts in
     * onSeekComplete; otherwise playback starts here. The timer and focus request run even when
     * audio already plays, and startTime never creates a second subscription.
     */
    public void start(boolean isSeek) {
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying()) {
                if (isSeek) {
                    mMediaPlayer.seekTo(progress);
                } else {
                    mMediaPlayer.start();
                    sendMessage(MusicAction.MusicActionStart);
                }
            }
        }
        startTime();
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Copies the sentence rows of the current book and chapter into a new list. getIndex and
     * getLast use its first and last entries in the order findAll returns them. The book and
     * chapter rows feed the notification title.
     */
    private void initList() {
        sentenceList = new ArrayList<>();
        RealmResults<SentenceDb> results = realm.where(SentenceDb.class)
                .equalTo("bookId", Integer.parseInt(id))
                .equalTo("chapterId", Integer.parseInt(chapterId))
                .findAll();
        for (SentenceDb db : results) {
            sentenceList.add(db);
        }
        Logger.d("开始获取，重数据库");
        bookDB = realm.where(BookDB.class).equalTo("bookId", Integer.parseInt(id)).findFirst();

        Logger.d("开始获取章节，重数据库");
        chapterDB = realm.where(ChapterDB.class)
                .equalTo("chapterId", Integer.parseInt(chapterId))
                .equalTo("bookId", Integer.parseInt(id))
                .findFirst();
    }

    /**
     * Opens a Realm instance on the calling thread and returns the single saved row with id 1, or
     * null. The result is a live object usable only on that thread while the instance is open.
     */
    public static PlayProgressModel getProgress(Context mContext) {
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                .name("guoxue.realm")
                .build());
        return realm.where(PlayProgressModel.class).equalTo("id", 1).findFirst();
    }

    /**
     * Keeps one row, id 1, and creates it on first use, so each save overwrites the previous one.
     * The chapter range is stored only for mode "0" and saved as 0 otherwise. A present bean
     * supplies the user id, tape id, name and speed.
     */
    private void saveProgress() {
        Logger.d("musicType = %s", musicType);
        realm.beginTransaction();
        PlayProgressModel model = realm.where(PlayProgressModel.class).equalTo("id", 1).findFirst();
        if (model == null) {
            model = realm.createObject(PlayProgressModel.class);
            model.setId(1);
        }

        model.setBookId(Integer.parseInt(id));
        model.setChapterId(Integer.parseInt(chapterId));
        model.setMusicType(musicType);
        model.setProgress(progress);
        model.setBeginChapterId(musicType.equals("0") ? Integer.parseInt(beginChapterId) : 0);
        model.setEndChapterId(musicType.equals("0") ? Integer.parseInt(endChapterId) : 0);
        model.setUrl(url);
        model.setUid(uid);
        if (bean != null)
            model.setUid(Integer.parseInt(bean.getUserId()));
        if (bean != null)
            model.setTapeId(bean.getTapeId());
        if (bean != null)
            model.setNickName(bean.getUserName());
        if (bean != null)
            model.setSpeed(bean.getSpeed());
        model.setHid(uid);
        model.setPlayType(playType);
        realm.commitTransaction();
    }

    private Subscription startTimeSub;

    /**
     * Emits every 100 ms and delivers on the main thread, so onNext can use the MediaPlayer and
     * Realm. isPlay is cleared so the first playing tick writes the preference and the
     * notification again.
     */
    private void startTime() {
        isPlay = false;
        if (startTimeSub == null || startTimeSub.isUnsubscribed()) {
            startTimeSub = Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e, "timer error");
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                if (!isPlay) {
                                    SharedPreferencesUtils.setParam(getApplicationContext(), Constant.SP.isPlaying, true);
                                    updateNotify(Integer.parseInt(id), Integer.parseInt(chapterId));
                                    isPlay = true;
                                }
                                if (musicType.equals("0")) {
                                    // The chapter ends when the player reaches the last sentence's
                                    // end time, which can come before the end of the file.
                                    if (mMediaPlayer.getCurrentPosition() >= getLast()) {
                                        // Single-loop pauses and seeks back to the chapter's first
                                        // sentence; onSeekComplete restarts playback when progress
                                        // is non-zero.
                                        if (playType.equals("单体循环")) {
                                            Logger.i("佳作Service单体循环");
                                            mMediaPlayer.pause();
                                            mMediaPlayer.seekTo((int) getIndex());
                                        } else {
                                            if (Integer.parseInt(chapterId) != Integer.parseInt(endChapterId)) {
                                                chapterId = initChapterId() + "";
                                                initList();
                                                mMediaPlayer.seekTo((int) getIndex());
                                                updateNotify(Integer.parseInt(id), Integer.parseInt(chapterId));
                                            } else {
                                                // On the last chapter of the range, playback wraps
                                                // to beginChapterId and seeks to its start after
                                                // pausing.
                                                chapterId = initChapterId() + "";
                                                initList();
                                                mMediaPlayer.pause();
                                                mMediaPlayer.seekTo((int) getIndex());
                                            }
                                        }
                                    } else {
                                        // Example: position 65000 with a first sentence at 60000
                                        // gives progress 5000.
                                        progress = (int) (mMediaPlayer.getCurrentPosition() - getIndex());
                                        if (duration == 0) {
                                            duration = (int) getMax();
                                        }
                                        sentenceIndex = 0;
                                    }
                                } else {
                                    // For other types, progress is the raw position and speed
                                    // follows the bean, if any.
                                    if (bean != null) {
                                        speed = bean.getSpeed();
                                    }
                                    progress = mMediaPlayer.getCurrentPosition();
                                    if (duration == 0) {
                                        duration = mMediaPlayer.getDuration();
                                    }
                                }
                                sendProgressMessage();
                            } else {
                                if (isPlay) {
                                    SharedPreferencesUtils.setParam(getApplicationContext(), Constant.SP.isPlaying, false);
                                    isPlay = false;
                                }
                            }
                            // Asks the upstream for more ticks after each one, as onStart does for
                            // the first batch.
                            request(9);
                        }

                        @Override
                        public void onStart() {
                            request(9);
                        }
                    });
        }
    }

    /**
     * Next chapter in the range, wrapping at the end. For example, with range 1 to 4, chapter 2
     * gives 3 and chapter 4 gives 1. The local id shadows the static book id.
     */
    private int initChapterId() {
        int id = Integer.parseInt(chapterId);
        int end = Integer.parseInt(endChapterId);
        int begin = Integer.parseInt(beginChapterId);

        Logger.d("id = %s,end = %s", id, end);
        if (id == end) {
            return begin;
        } else {
            id++;
            return id;
        }
    }

    /**
     * Null until the first initList; getIndex, getMax and getLast return 0 when it is empty.
     */
    private List<SentenceDb> sentenceList;
    /**
     * bookDB and chapterDB hold the rows last loaded by initList. updateNotify looks the book up
     * by the chapter's bookId if bookDB is missing.
     */
    BookDB bookDB;
    ChapterDB chapterDB;

    /**
     * 重新播放
     */
    private void reStartPlay(int progress) {
        if (mMediaPlayer != null) {
            saveProgress();
            try {
                initList();
                updateNotify(Integer.parseInt(id), Integer.parseInt(chapterId));
                mMediaPlayer.reset();
                this.progress = progress;
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                sendErrorMessage(MusicErrorCode.load_url_error);
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the whole notification on each call from the current state. The play button shows
     * pause or continue according to the isPlaying preference, and the title comes from the loaded
     * book and chapter rows.
     */
    private void updateNotify(int bookId, int chapter) {

        Logger.d("同志");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        RemoteViews remoteViews = new RemoteViews(this.getApplication().getPackageName(),
                R.layout.notifiction_layout);
        if (builder == null) {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // The head image is optional; the stream is closed in finally, whether or not decoding
        // works.
        if (new File(Constant.DIR.head_img + "head_img.png").exists()) {
            FileInputStream headIn = null;
            try {
                headIn = new FileInputStream(new File(Constant.DIR.head_img + "head_img.png"));
                remoteViews.setImageViewBitmap(R.id.notifiction_head_image, BitmapFactory
                        .decodeStream(headIn));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (headIn != null) {
                    try {
                        headIn.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        // The three broadcasts share request code 1 but have different actions, so
        // Intent.filterEquals keeps them as separate PendingIntents.
        PendingIntent pendingIntent_puase = PendingIntent.getBroadcast(getApplicationContext(),
                1, new Intent(MusicAction.OuthMusicActionSuspend), 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                1, new Intent(MusicAction.OuthMusicActionContinue), 1);
        PendingIntent pendingIntent_next = PendingIntent.getBroadcast(getApplicationContext(),
                1, new Intent(MusicAction.OuthMusicActionChangeChapter).putExtra("isNotofiction", false), 1);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        remoteViews.setOnClickPendingIntent(R.id.notifiction_next, pendingIntent_next);


        boolean isPlaying = (boolean) SharedPreferencesUtils.getParam(this, Constant.SP.isPlaying, false);
        if (isPlaying) {
            remoteViews.setOnClickPendingIntent(R.id.notifiction_play, pendingIntent_puase);
            remoteViews.setImageViewResource(R.id.notifiction_play, R.drawable.notifiction_puase);
        } else {
            remoteViews.setOnClickPendingIntent(R.id.notifiction_play, pendingIntent);
            remoteViews.setImageViewResource(R.id.notifiction_play, R.drawable.notifiction_play);
        }


        PendingIntent activity;
        // Tapping the notification body sends a broadcast to NotificationBr rather than opening an
        // activity.
        Intent intent = new Intent(this, NotificationBr.class);
        activity = PendingIntent.getBroadcast(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(activity);
        // Without a chapter row the title shows a failure text instead of the book name.
        if (chapterDB != null) {
            if (bookDB == null) {
                bookDB = realm.where(BookDB.class)
                        .equalTo("bookId", chapterDB.getBookId()).findFirst();
            }
            remoteViews.setTextViewText(R.id.notifiction_title,
                    "正在播放：" + bookDB.getBookName() + "<" + chapterDB.getChapterName() + ">");
        } else {
            remoteViews.setTextViewText(R.id.notifiction_title, "获取章节信息失败");
        }
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        }

        // The custom layout replaces the standard content, and on API 16 and later it also fills
        // the expanded view.
        notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
            notification.bigContentView = remoteViews;
        }
        notification.contentView = remoteViews;
        NotificationManager manager = (NotificationManager) this.getSystemService(android.content
                .Context
                .NOTIFICATION_SERVICE);
        // Posting under the same ID replaces the previous notification, and onDestroy cancels it
        // by this ID.
        manager.notify(MusicService.NOTICE_ID_TYPE_0, notification);
    }

    private void oss(String book_img) {
    }

    /**
     * 发送常驻通知
     */
    @TargetApi(16)
    public static void sendResidentNoticeType0(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notifiction_layout);

        builder.setSmallIcon(R.mipmap.ic_launcher);

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
            notification.bigContentView = remoteViews;
        }
        notification.contentView = remoteViews;
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content
                .Context
                .NOTIFICATION_SERVICE);
        manager.notify(MusicService.NOTICE_ID_TYPE_0, notification);
    }

    /**
     * Absolute end time of the chapter's last sentence, converted by DateUtils.stringToLong; it is
     * 0 when the list is empty.
     */
    private long getLast() {
        if (sentenceList != null && sentenceList.size() <= 0) return 0;
        return DateUtils.stringToLong(
                sentenceList.get(sentenceList.size() - 1).getEndTime());
    }

    /**
     * Chapter length. For example, a first sentence beginning at 60000 and a last one ending at
     * 180000 give 120000.
     */
    private long getMax() {
        if (sentenceList != null && sentenceList.size() <= 0) return 0;
        return DateUtils.stringToLong(
                sentenceList.get(sentenceList.size() - 1).getEndTime()) - getIndex();
    }

    /**
     * Absolute start of the chapter's first sentence; it is the offset added to and subtracted
     * from progress in mode "0".
     */
    private long getIndex() {
        if (sentenceList != null && sentenceList.size() <= 0) return 0;
        return DateUtils.stringToLong(
                sentenceList.get(0).getBeginTime());
    }

    /**
     * The "isNotofiction" extra makes the receiver switch to this chapterId instead of advancing
     * one chapter.
     */
    public static void sendMessageChangeChapter(Context mContext, String chapterId) {
        Intent intent = new Intent(MusicAction.OuthMusicActionChangeChapter);
        intent.putExtra(MusicConstant.CHAPTER_ID, chapterId);
        intent.putExtra("isNotofiction", true);
        mContext.sendBroadcast(intent);
    }

    /**
     * Same static book id that startService and onStartCommand set.
     */
    public static String getBookId() {
        return id;
    }
}
