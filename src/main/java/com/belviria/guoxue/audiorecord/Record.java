/*
 * Builds one MP3 from several recording segments. Each start() or continueRecord() records a new
 * timestamped file in Constant.DIR.record with a fresh Mp3Recorder. Each puase() stops that
 * recorder, cuts the segment with Mp3Split and adds the cut file to moreRecordFileArray.
 * stop(true) merges the list into fileName + ".mp3" with Mp3Merge, and stop then deletes the
 * segment files whether or not they were merged. A timer adds 200 ms to second on each tick while
 * recording, and setStartTime() copies that into startTime, which puase() needs to be non-zero.
 */
package com.belviria.guoxue.audiorecord;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.rxjava.RxUtils;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.mp3.Mp3Merge;
import com.belviria.guoxue.utils.mp3.Mp3Split;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 录音处理
 */
public class Record {

    private String fileName;

    private boolean isRecording;// 是否正在录制
    private boolean isPuase;// 是否暂停
    /**
     * Set once the current recorder has been told to stop, so recodeStop() acts once per segment.
     */
    private boolean isStopRecord;//是否释放录制

    private Context mContext;
    /**
     * Recorded milliseconds, counted in 200 ms steps by the timer.
     */
    private long second = 0;
    /**
     * Copy of second made by setStartTime(); while it is 0, puase() does nothing.
     */
    private long startTime;//开始的时间点
    private Mp3Merge mp3Merge;

    Subscription startTimeObservable;

    /**
     * 当前录制文件名
     */
    private String ROOTNAME = "";
    public String getRecordPath() {
        return recordPath;
    }

    private String recordPath;

    /**
     * 路径：path
     */
    private String path;
    private File recordFiles;

    /**
     * 单次录制文件
     */
    private File oneRecordFile;
    /**
     * 多次录制文件合集
     */
    private ArrayList<File> moreRecordFileArray;
    /**
     * 多次录制文件下标
     */
    private int index;

    private int minute;
    private String length1;

    /**
     * 录音
     */
    private Mp3Recorder recorder;

    public Record(Context context, String fileName) {
        this.fileName = fileName;
        this.path = Constant.DIR.record;
        recordFiles = new File(path);

        if (!recordFiles.exists()) {
            recordFiles.mkdirs();
        }
        moreRecordFileArray = new ArrayList<>();
    }

    public void setStartTime() {
        synchronized (this) {
            // Takes the same lock as the timer, so it never reads second in the middle of an
            // update.
            startTime = second;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isPuase() {
        return isPuase;
    }

    public boolean isStopRecord() {
        return isStopRecord;
    }

    public void c() {
    }

    /**
     * 计时
     */
    private void startTime() {
        // Dropping the old subscription first keeps a single timer, so each tick adds 200 ms once.
        RxUtils.unsubscribe(startTimeObservable);
        // Ticks every 200 ms; ticks while paused add nothing because of the isRecording check.
        startTimeObservable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                synchronized (Record.this) {
                    if (isRecording()) {
                        second += 200;
                    }
                }
            }
        });
    }

    /**
     * 开始录音+ 恢复录音
     */
    public void start() {
        synchronized (this) {
            // A start after puase() keeps the earlier segments so they are merged together.
            if (!isPuase()) {//不是暂停情况
                moreRecordFileArray.clear();//清空
            }
            isRecording = true;//是否正在录制
            isPuase = false;// 是否暂停
            isStopRecord = false;
            recordStart();

        }
    }
    /**
     * 开始录音
     */
    private void recordStart() {
        // The timestamp is followed by index and "root.mp3", so with index 2 the name ends in
        // "2root.mp3"; the index keeps two segments from the same second apart.
        ROOTNAME = new SimpleDateFormat("yyyy-MM-ddHH_mm_ss").format(new Date(System.currentTimeMillis())) + index + "root.mp3";
        oneRecordFile = new File(path + ROOTNAME);// 录制文件
        File fpath = new File(path);
        if (!fpath.exists()) {// 如果不存在+ 创建文件
            fpath.mkdirs();
        }
        if (!oneRecordFile.exists()) {
            try {
                oneRecordFile.createNewFile();// new -- 新建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A recorder is created for the current oneRecordFile; recodeStop() drops it so the next
        // segment gets its own.
        if (recorder == null) {// 为空新建
            recorder = new Mp3Recorder(oneRecordFile.getAbsolutePath());
            recorder.setHandle(new Handler() {
                @Override
                public void handleMessage(Message s) {
                    super.handleMessage(s);
                }
            });
        }
        // Returns at once; the audio is captured on the recorder's own thread.
        recorder.start();//开始录制
        startTime();
    }

    private void recodeStop(){
        if (recorder == null||isStopRecord) {
            return;
        }
        recorder.stop();
        recorder = null;
        isStopRecord = true;
    }

    /**
     * 暂停录音
     */
    public void puase() {
        synchronized (this) {//synchronized 同步处理 可重复
            // startTime changes only through setStartTime(), so a pause before that call is
            // ignored.
            if (startTime == 0) {//没在录制
                return;
            }
            if (isRecording()) {
                // Cleared so a flag left from the previous segment does not make recodeStop()
                // return early.
                isStopRecord = false;
                recodeStop();

                String dstName = "test"+index;

                Mp3Split mp3 = null;
                try {
                    mp3 = new Mp3Split(oneRecordFile.getAbsolutePath(),null);//mp3分割  分离文件
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Cuts the segment using 0.1 and startTime converted by DateUtils; the returned
                // path is what gets listed for merging.
                String split = mp3.cutMp3Record(dstName, 0.1, DateUtils.dateToDouble(startTime));//要分割的文件，截至录制时间 （毫秒处理）

                isRecording = false;//是否录制状态
                isPuase = true;
                // Both counters restart, so the next segment counts from 0 and needs
                // setStartTime() again before it can be paused.
                startTime = 0;
                second = 0;

                // Gives the next segment a new file name and cut name.
                index++;
                moreRecordFileArray.add(new File(split));//添加录音文件到集合里
                RxUtils.unsubscribe(startTimeObservable);
            }
        }
    }

    /**
     * 继续录制
     */
    public void continueRecord() {
        // Unlike start(), this runs without the lock, never clears the segment list, and calls
        // recordStart() before the flags change.
        recordStart();
        isPuase = false;
        isStopRecord = false;
        isRecording = true;
    }

    /**
     * 停止
     *
     * @param isSave 是否停止录音并且保存
     */
    public void stop(boolean isSave) {
        if (isRecording() || isPuase) {
            // Pausing first cuts the last segment and adds it to the list before the merge. A
            // recording already paused has all its segments listed, and puase() leaves them.
            puase();

            if (isSave) {
                getInputCollection(moreRecordFileArray);
            }
            deleteAll();
            // Stopped, not paused: the next start() begins a new recording.
            isPuase = false;
        }
    }

    /**
     * 合并文件
     *
     * @param path 要合并的文件
     */
    public void getInputCollection(ArrayList<File> path) {
        // The directory and name are joined with no separator, so Constant.DIR.record must end
        // with one.
        File file = new File(Constant.DIR.record + fileName+ ".mp3");
        mp3Merge = new Mp3Merge(Constant.DIR.record);
        mp3Merge.merge(path, file);
    }

    private void deleteAll() {//删除多余的文件
        // Results of delete() are ignored, and the list itself is left as it was.
        for (File aMoreRecordFileArray : moreRecordFileArray) {
            aMoreRecordFileArray.delete();
        }
    }

    /**
     * 集合测试
     *
     * @param args
     */
    public static void main(String[] args) {
        // Prints 0, 1, 2 and 3 on separate lines and touches no recording code.
        ArrayList<String> a = new ArrayList<>();
        a.add("0");
        a.add("1");
        a.add("2");
        a.add("3");
        for (String ss : a) {
            System.out.println(ss);
        }
    }
}
