/*
 * Plays back a finished chant recording and lets the user save it locally, upload it, or move on
 * to the next chapter. onCreate reads the recording path, book, chapter and speed from the Intent
 * (a Tapes extra, when present, overrides speed and chapter), loads the book and chapter from
 * Realm, builds the upload dialogs and prepares a media player on the file. While playing, a 200
 * ms Rx interval drives the seek bar, the elapsed time and the sentence shown in lyc_text through
 * calculationLyc, which walks sentenceId forward through the chapter's sentences. The isLook flag
 * turns save into a hand-off to the upload screen and next into a notice; otherwise save writes a
 * RecordModel and opens MyActivity.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.oss.OSSUpload;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.activity.my.UpLoadActivity;
import com.belviria.guoxue.ui.view.BackButton;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.PandaDialog;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class ChantRecordSaveActivity extends BaseActivity {
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.start_time)
    TimeText start_time;
    @Bind(R.id.end_time)
    TimeText end_time;
    @Bind(R.id.record_btn_play)
    PlayButton record_btn_play;
    @Bind(R.id.lyc_text)
    TextView lyc_text;
    @Bind(R.id.layout_head_image_back)
    BackButton back;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.save)
    ImageView save;
    @Bind(R.id.layout_head_text_title)
    DownImageView head;
    /**
     * Created in initMediaPlayer and released in onDestroy; every playback call assumes onCreate
     * got as far as initMediaPlayer.
     */
    private AndroidMediaPlayer androidMediaPlayer;
    /**
     * speed is parsed as an integer divisor for sentence timings, so it must be a non-zero integer
     * string; it comes from the first launcher or from the Tapes extra.
     */
    private String recordPath, mChapterId, bookId, speed;
    private BookModel mBook;
    private ChapterModel model;
    private MaterialDialog uploadDialog;
    /**
     * count, current and the progress bar live inside the upload dialog's content view and are
     * assigned in initDialog; the upload listener writes to them, so initDialog must run before
     * any upload starts.
     */
    private TextView count, current;
    private ProgressBar pb;
    private OSSUpload upload;
    /**
     * Holds the playback ticker; startTime() checks whether it is unsubscribed before creating a
     * new one.
     */
    private Subscription startTime;
    /**
     * Launch for a fresh recording: no isLook or Tapes extra is sent, so isLook stays false and
     * speed must come from the caller.
     */
    public static void startChantRecordSaveActivity(Context mContext, String recordPath, String bookId, String mChapterId, String speed) {
        Intent i = new Intent(mContext, ChantRecordSaveActivity.class);
        i.putExtra("recordPath", recordPath);
        i.putExtra("bookId", bookId);
        i.putExtra("mChapterId", mChapterId);
        i.putExtra("speed", speed);

        mContext.startActivity(i);
    }

    PutObjectRequest putObjectRequest;
    /**
     * Launch for an existing tape, passed as a Serializable extra; in onCreate the tape's speed
     * and chapter ID replace mChapterId given here.
     */
    public static void startChantRecordSaveActivity(Context mContext, String recordPath, String bookId, String mChapterId, boolean isLook, Tapes tapes) {
        Intent i = new Intent(mContext, ChantRecordSaveActivity.class);
        i.putExtra("recordPath", recordPath);
        i.putExtra("bookId", bookId);
        i.putExtra("isLook", isLook);
        i.putExtra("tapes", tapes);
        i.putExtra("mChapterId", mChapterId);
        mContext.startActivity(i);
    }

    private boolean isLook = false;
    CustomDialog dialog = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chant_record_save);
        recordPath = getIntent().getStringExtra("recordPath");
        mChapterId = getIntent().getStringExtra("mChapterId");
        bookId = getIntent().getStringExtra("bookId");
        // Integer.parseInt throws on a missing or non-numeric bookId, and a book absent from Realm
        // leaves the result null, so both launchers must pass the ID of a stored book.
        BookDB db=realm.where(BookDB.class).equalTo("bookId", Integer.parseInt(bookId)).findFirst();
        head.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(db.getPicTile())),this);

        isLook = getIntent().getBooleanExtra("isLook",false);
        speed = getIntent().getStringExtra("speed");


        // Read after the speed extra so that a tape's own speed and chapter win over the plain
        // extras.
        tapes = (Tapes) this.getIntent().getSerializableExtra("tapes");
        if (tapes!=null){
            speed= String.valueOf(tapes.getSpeed());
            mChapterId=tapes.getChapterId();
        }

        if (isLook) {
            save.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.pic_zpsc_dc_01));
            next.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.pic_zpsc_sc_02));
        }
        // The listener updates the progress dialog's views and closes the activity on success;
        // uploads start from the confirm dialog built in initDialog.
        upload=new OSSUpload(this);
        upload.setListener(new OSSUpload.OSSUploadListener() {
            @Override
            public void onStartUpload(String fileName, int fileSize) {
                        T.showShort(ChantRecordSaveActivity.this,"开始上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                Test.log("上传进度", currentSize + "");
                count.setText(setSize(totalSize));
                current.setText(setSize(currentSize));
                // The bar's max is reset only when the reported total differs; both sizes go
                // through Integer.parseInt, so they must fit in an int.
                if (pb.getMax()!=totalSize){
                    pb.setMax(Integer.parseInt(totalSize+""));
                }
                pb.setProgress(Integer.parseInt(currentSize+""));
            }

            @Override
            public void onUploadSuccess(String fileName, String key) {
                // A finished upload goes straight to finish().
                finish();
            }

            @Override
            public void onUploadError(Exception e) {
                T.showShort(ChantRecordSaveActivity.this, "上传录音失败!");
                // On error the progress dialog is dismissed and the activity stays open.
                uploadDialog.dismiss();
            }
        });
        mBook = ModelUtils.dbToBookModel(realm.where(BookDB.class).equalTo("bookId", Integer.parseInt(bookId)).findFirst());
        // initDialog reads the recording's file size, so recordPath must be set first; getChapter
        // runs after the Tapes override so it loads the tape's chapter.
        initDialog();
        model = getChapter();
        try {
            initMediaPlayer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the largest unit whose value is above zero. The divisions run on long values, so each
     * step truncates before the result becomes a double: 1,536,000 bytes gives 1500 for KB and 1
     * for MB, so the text is "1.00 MB".
     */
    private String setSize(long size) {
        double size1, size2, size3, size4, size5, size6;
        size1 = 8 * size;
        size2 = size ;
        size3 = size / 1024;
        size4 = size / 1024 / 1024;
        size5 = size / 1024 / 1024 / 1024;
        size6 = size / 1024 / 1024 / 1024 / 1024;
        if (size6 > 0) {
            return String.format("%.2f TB", size6);

        } else if (size5 > 0) {
            return String.format("%.2f GB", size5);
        } else if (size4 > 0) {
            return String.format("%.2f MB", size4);
        } else if (size3 > 0) {
            return String.format("%.2f KB", size3);
        } else {
            // Below 1024 bytes every scaled value is 0, so the raw count is shown: 500 gives
            // "500.00 Byte".
            return String.format("%.2f Byte", size2);
        }
    }

    /**
     * Builds two dialogs without showing either: the progress dialog, whose inflated view supplies
     * count, current and the progress bar, and the confirm dialog, whose positive button opens the
     * progress dialog and starts the upload.
     */
    private void initDialog() {
        uploadDialog = new MaterialDialog(this);
        uploadDialog.setTitle("正在上传中");
        View v = LayoutInflater.from(this).inflate(R.layout.upload_view_save, null);
        pb = (ProgressBar) v.findViewById(R.id.progress);
        count = (TextView) v.findViewById(R.id.end_size);
        current = (TextView) v.findViewById(R.id.current_size);
        // The first total shown is the file length on disk; onProgress later replaces it with the
        // uploader's total.
        count.setText(setSize(new File(recordPath).length()));
        uploadDialog.setContentView(v);
        count.setText(setSize(new File(recordPath).length()));
        dialog = new CustomDialog.Builder(ChantRecordSaveActivity.this)
                .setMessage("文件保存成功,是否上传?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The progress dialog is shown before upFile so that onProgress updates
                        // views that are already visible.
                        uploadDialog.show();
                        Log.d("上传MP3...","mBook.bookId"+mBook.bookId);
                        upload.upFile(recordPath,"MP3","",Integer.parseInt(mBook.bookId));
                    }
                }).create();
    }

    /**
     * Matches on both bookId and chapterId and converts the first hit to a ChapterModel; it runs
     * in onCreate and again on save to get the chapter name.
     */
    private ChapterModel getChapter() {
        return ModelUtils.dbToChapterModel(realm.where(ChapterDB.class).equalTo("bookId", Integer.parseInt(bookId)).equalTo("chapterId", Integer.parseInt(mChapterId)).findFirst());
    }

    boolean isSave = false;
    /**
     * One handler for the three buttons, reached through the generated binder's listeners; the
     * view ID picks the branch.
     */
    @OnClick({R.id.next, R.id.save, R.id.record_btn_play})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.save:

                if (isSave) {
                    T.showLong(this, "已经保存过该录音！");
                } else {
                    if (isLook) {
                        // tapes is set only by the second launcher, so look mode relies on a tape
                        // having been passed.
                        UpLoadActivity.startActivity(ChantRecordSaveActivity.this, tapes.getBelongBook(), bookId, mChapterId, null, tapes.getId());
                    } else {

                        // The max-id query, the insert and the field writes all happen inside one
                        // Realm transaction, which is committed before MyActivity opens with the
                        // new ID.
                        realm.beginTransaction();
                        Number id = realm.where(RecordModel.class).max("id");
                        int tmpId;
                        // When this activity already holds a record, the same row is reused and
                        // only the upload flag, file path and time are refreshed.
                        if (rm == null) {
                            rm = realm.createObject(RecordModel.class);
                            // A new ID is one past the current maximum, or 1 for an empty table:
                            // with a maximum of 7 the record gets 8.
                            if (id == null) {
                                tmpId = 1;
                            } else {
                                tmpId = id.intValue() + 1;
                            }
                            rm.setId(tmpId);
                            rm.setBookId(mBook.bookId);
                            rm.setBookName(mBook.bookName);
                            rm.setChapterId(mChapterId);
                            rm.setChapterName(getChapter().chapterName);
                            rm.setSpeed(speed);
                            rm.setSave(true);
                            // The user ID is read from shared preferences as text, defaults to "0"
                            // when absent, and is parsed to int.
                            rm.setUid(Integer.parseInt(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "0").toString()));
                        } else {
                            tmpId = rm.getId();
                        }
                        rm.setUpload(false);
                        rm.setFilePath(recordPath);

                        // The stored time is the file's last-modified time, not the save time,
                        // formatted in the default time zone.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String tm = df.format(new Date(new File(recordPath).lastModified()));
                        rm.setTime(tm);
                        realm.commitTransaction();
                        MyActivity.startMyActivity(this, false, mBook.bookName, mBook.bookId, mChapterId, tmpId);
                        finish();
                    }

                }
                break;
            case R.id.record_btn_play:
                // The clicked view is the play button itself, so its own pause and play flags
                // decide the action.
                PlayButton pb = (PlayButton) v;
                // From paused it starts the player and the ticker; from playing it only pauses,
                // and the ticker keeps running but onNext skips updates while the player is not
                // playing.
                if (pb.isPuase()) {
                    androidMediaPlayer.start();
                    pb.setPuase(false);
                    pb.setPlay(true);
                    startTime();
                } else {
                    if (pb.isPlay() && !pb.isPuase()) {
                        androidMediaPlayer.pause();
                        pb.setPuase(true);
                        pb.setPlay(false);
                    }
                }

                break;
            case R.id.next:
                if (isLook) {
                    PandaDialog pandaDialog=new PandaDialog(this);
                    pandaDialog.setText("暂不支持导出功能");
                    pandaDialog.show();
                } else {
                    BookDB bookDB = realm.where(BookDB.class).equalTo("bookId", Integer.parseInt(bookId)).findFirst();
                    // The end chapter ID is compared as text, so mChapterId must match its decimal
                    // form exactly.
                    if (mChapterId.equals(bookDB.getEndChapterId() + "")) {//判断是否是最后一章
                        T.showLong(this, "当前已经是最后一章");
                    } else {
                        // Sends an empty message 0 to the application's handler when one is
                        // registered, then closes this screen.
                        if (((GXApplication) getApplication()).getHandler() != null)
                            ((GXApplication) getApplication()).getHandler().sendEmptyMessage(0);
                        finish();
                    }
                }

                break;
        }
    }

    /**
     * Index into model.sentence of the sentence being matched; it is reset to 0 on seek, on
     * completion and when the ticker is unsubscribed, so matching restarts from the first
     * sentence.
     */
    private int  sentenceId = 0;


    private void initMediaPlayer() throws IOException {
        androidMediaPlayer = new AndroidMediaPlayer();

        // Dragging pauses the player; on release it seeks to the bar value, which is in
        // milliseconds because the bar max is the duration, and it resumes only if the button is
        // still in play state.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (androidMediaPlayer.isPlaying()){
                    androidMediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!androidMediaPlayer.isPlaying()){
                    // calculationLyc only moves forward, so without this reset a backward seek
                    // would leave the index past the current position and show no matching text.
                    sentenceId=0;
                    androidMediaPlayer.seekTo(seekBar.getProgress());
                    if (record_btn_play.isPlay()) {
                        androidMediaPlayer.start();
                    }
                }

            }

        });
        FileInputStream fis = new FileInputStream(recordPath);
        try {
            androidMediaPlayer.setDataSource(fis.getFD());
        } finally {
            fis.close();
        }
        // At the end of the file the button returns to paused, the ticker is cancelled and the bar
        // goes back to zero.
        androidMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                sentenceId = 0;
                record_btn_play.setPuase(true);
                record_btn_play.setPlay(false);
                RxUtils.unsubscribe(startTime);
                seekBar.setProgress(0);
            }
        });
        androidMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The duration in milliseconds becomes the bar max, so bar progress and seekTo
                // share the same millisecond scale.
                seekBar.setMax((int) ChantRecordSaveActivity.this.androidMediaPlayer.getDuration());
                end_time.setLong(ChantRecordSaveActivity.this.androidMediaPlayer.getDuration());
                start_time.setLong(0);
                seekBar.setProgress(0);
                record_btn_play.setPuase(true);
                record_btn_play.setPlay(false);
            }
        });
        // Preparation is asynchronous; until onPrepared runs the bar has no max set from the file
        // and the button is not yet set to paused.
        androidMediaPlayer.prepareAsync();
    }

    @Override
    protected void onPause() {
        // Leaving the screen always pauses playback and sets the button to paused, so returning
        // needs a fresh tap on play.
        androidMediaPlayer.pause();
        record_btn_play.setPuase(true);
        record_btn_play.setPlay(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    RecordModel rm = null;
    private Tapes tapes;
    @Override
    protected void onDestroy() {

        // The player is stopped only if it is playing, then it is released and the ticker is
        // cancelled.
        if (androidMediaPlayer != null && androidMediaPlayer.isPlaying())
            androidMediaPlayer.stop();

        androidMediaPlayer.release();
        RxUtils.unsubscribe(startTime);
        super.onDestroy();
    }


    /**
     * Creates the 200 ms ticker only when none is active, so pressing play after a pause does not
     * stack subscriptions; ticks are observed on the main thread so views can be updated, and the
     * subscriber requests one item at a time.
     */
    private void startTime() {
        if (RxUtils.isUnsubscribe(startTime)) {
            startTime = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            sentenceId=0;
                            seekBar.setProgress(0);
                            start_time.setLong(0);
                        }
                    })
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onStart() {
                            request(1);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (androidMediaPlayer.isPlaying()) {
                                seekBar.setProgress((int) androidMediaPlayer.getCurrentPosition());
                                start_time.setLong((int) androidMediaPlayer.getCurrentPosition());
                                // Operator precedence makes the argument position + (t / speed):
                                // with t = 2000, speed = 2 and position 1000 the value passed on
                                // is 2000.
                                int t= DateUtils.stringToLong(model.sentence.get(0).getBeginTime(""));
                                calculationLyc((int) androidMediaPlayer.getCurrentPosition()+t/Integer.parseInt(speed));
                            }
                            request(1);
                        }
                    });
        }
    }

    /**
     * Moves sentenceId forward at most one sentence per call and shows a sentence's word only
     * while the position is inside its range. With speed 2 and a sentence from 4000 to 6000, the
     * range is 2000 to 3000: 2999 shows it, while 3000 advances to the next sentence and shows
     * nothing on that tick.
     */
    private void calculationLyc(final int currentProgress) {
        Logger.d("sentenceId = %s", sentenceId);
        // Past the last sentence the index wraps to 0, and nothing is shown on that tick.
        if (model.sentence.size() == sentenceId) {
            sentenceId = 0;
        } else {
            int begin  = DateUtils.stringToLong(model.sentence.get(sentenceId).getBeginTime("范读"))/Integer.parseInt(speed);
            int end  = DateUtils.stringToLong(model.sentence.get(sentenceId).getEndTime("范读"))/Integer.parseInt(speed);

            if (currentProgress >= end) {
                sentenceId++;
            } else {
                if (currentProgress >= begin && end >= currentProgress) {
                    lyc_text.setText(model.sentence.get(sentenceId).word);
                }
            }

        }
    }

}
