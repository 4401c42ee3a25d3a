/*
 * Records mono 16-bit PCM from the microphone on a worker thread and encodes it to MP3 through the
 * native mp3lame library, reporting states and errors to an optional Handler as the MSG_ codes.
 * Encoded bytes are appended to filePath + ".tmp". Each posDown() sets a mark, and the next
 * non-empty encoder output copies the .tmp bytes since the previous mark into the mp3 at filePath;
 * the rest is copied when the loop ends. stop(), pause() and restore() only flip volatile flags
 * that the worker loop polls. The worker calls init before encode and flush, and calls close last.
 */
package com.belviria.guoxue.audiorecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音处理类
 */
public class Mp3Recorder {
    // 文件目录
    private String filePath;
    // 录制
    private volatile boolean isRecording = false;
    // 是否暂停
    private volatile boolean isPause = false;

    /**
     * Running total of encoded bytes written to .tmp; currPos and lastPos are offsets into that
     * file.
     */
    private long count;
    private int sampleRate;
    /**
     * May be null, and every send checks it; messages are sent from the worker thread and handled
     * on the Handler's own Looper.
     */
    private Handler handler;//录音和MP3转换需要的回调接口
    private final String TAG = Mp3Recorder.class.getSimpleName();


    static {
        // Loads the native code behind the static native methods once, when the class is
        // initialised.
        System.loadLibrary("mp3lame");
    }

    /**
     * Error codes are negative and state codes positive; each is sent as the what of an empty
     * message.
     */
    public static final int MSG_ERROR_AUDIO_RECORD = -4;
    public static final int MSG_ERROR_AUDIO_ENCODE = -5;
    public static final int MSG_ERROR_CREATE_FILE = -2;
    public static final int MSG_ERROR_CLOSE_FILE = -7;
    public static final int MSG_ERROR_GET_MIN_BUFFERSIZE = -1;
    public static final int MSG_ERROR_REC_START = -3;
    public static final int MSG_ERROR_WRITE_FILE = -6;
    public static final int MSG_REC_DOING = 2;
    public static final int MSG_REC_PAUSE = 4;
    public static final int MSG_REC_STARTED = 1;
    public static final int MSG_REC_RESTORE = 5;
    public static final int MSG_REC_STOPPED = 3;
    public static final int MSG_REC_REAL_TIME_DECIBEL = 6;

    /**
     * Offset in .tmp where the final copy into the mp3 starts when recording ends.
     */
    private long currPos = 0;//前一次暂停的位置
    /**
     * Earlier value of currPos, used as the seek start when a mark is handled.
     */
    private long lastPos = 0;//最后一次暂停的位置
    /**
     * Bytes encoded since the last mark; set to 0 when a mark is handled.
     */
    private long outhCount = 0;//确认停止时写出的字节
    /**
     * Set by posDown() on any thread and cleared by the worker after its copy; volatile so the
     * worker sees the change.
     */
    private volatile boolean currPosEan = false;//是否可以标记未当前最后一次暂停的位置


    public Mp3Recorder(String filePath) {
        this.filePath = filePath;
        this.sampleRate = 44100;
    }

    public Mp3Recorder(String filePath, int mSampleRate) {
        this.filePath = filePath;
        sampleRate = mSampleRate;
    }

    /**
     * The mark takes effect at the next non-empty encoder output, and several calls before then
     * count as one.
     */
    public void posDown() {
        currPosEan = true;
    }

    /**
     * 开始录音
     */
    public synchronized void start() {

        // isRecording is set here and cleared by the worker thread when it ends or fails.
        if (isRecording)
            return;
        isRecording = true;
        new Thread() {
            public void run() {
                //设置线程的优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                //配置AudioRecord
                int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a negative code for an unsupported rate or format, so
                // the worker ends before opening any file.
                if (bufferSize < 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_ERROR_GET_MIN_BUFFERSIZE);
                    }
                    isRecording = false;
                    return;
                }
                // Twice the minimum size gives the recorder slack while a chunk is being encoded.
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
                int bytesPerFrame = 1 * ((1 * 16) / 8); // 2 for mono 16bit
                // Five seconds of samples: at 44100 Hz, 44100 * 2 * 5 = 441000 shorts, of which
                // each read fills at most bufferSize.
                int frameSize = sampleRate * bytesPerFrame * 5;
                short[] buffer = new short[frameSize];
                int bytesRead = 0;
                // Room for the largest encoder output: with 441000 samples, 7200 + 441000 * 2 *
                // 1.25 = 1109700 bytes.
                byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];//存放 mp3数据
                File path = new File(Mp3Recorder.this.filePath).getParentFile();
                // getParentFile() returns null for a bare file name, so filePath must include a
                // directory.
                if (!path.exists())
                    path.mkdirs();
                FileOutputStream output = null;
                RandomAccessFile tmpReader = null;
                FileOutputStream mp3Outh = null;
                try {
                    // The .tmp file is created here first because RandomAccessFile in "r" mode
                    // needs an existing file; the mp3 at filePath is truncated.
                    output = new FileOutputStream(new File(Mp3Recorder.this.filePath + ".tmp"));//编码后的数据先写入tmp文件
                    tmpReader = new RandomAccessFile(Mp3Recorder.this.filePath + ".tmp", "r");//读取已经录制了的数据
                    mp3Outh = new FileOutputStream(new File(Mp3Recorder.this.filePath));

                } catch (FileNotFoundException e) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
                    }
                    // Streams opened before the failure are closed; the others are still null and
                    // closeQuietly skips them.
                    closeQuietly(output);
                    closeQuietly(tmpReader);
                    closeQuietly(mp3Outh);
                    audioRecord.release();
                    isRecording = false;
                    return;
                }
                /**
                 * 初始化lame
                 */
                Mp3Recorder.init(sampleRate, 1, sampleRate, 32);
                // Clears a pause left over from an earlier run so the loop starts by recording.
                isPause = false;
                try {
                    try {
                        try {
                            audioRecord.startRecording();
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_REC_STARTED);
                            }
                        } catch (IllegalStateException e) {
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_ERROR_REC_START);
                            }
                            closeQuietly(output);
                            closeQuietly(tmpReader);
                            closeQuietly(mp3Outh);
                            // This return still runs both finally blocks, which stop and release
                            // the AudioRecord and close the encoder, but MSG_REC_STOPPED is not
                            // sent.
                            return;
                        }
                        // Makes sure each pause and each resume posts a single message.
                        boolean isPlayPause = false;
                        while (isRecording) {
                            //暂停录音处理
                            if (isPause) {
                                if (!isPlayPause) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MSG_REC_PAUSE);
                                    }
                                    isPlayPause = true;
                                    Logger.d("录音处理:暂停录音");
                                }
                                // While paused nothing is read, and stop() still ends the loop
                                // because the while condition re-reads isRecording.
                                continue;
                            } else if (isPlayPause) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_REC_RESTORE);
                                }
                                Logger.d("录音处理:开始录音");
                                isPlayPause = false;
                                // On resume both marks move to the current end of .tmp, so .tmp
                                // bytes written between the last mark and the pause are not copied
                                // into the mp3.
                                lastPos = count;
                                currPos = count;
                            }
                            // With a short[] buffer, read returns the number of samples read, or a
                            // negative error code.
                            bytesRead = audioRecord.read(buffer, 0, bufferSize);
                            if (bytesRead < 0) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_ERROR_AUDIO_RECORD);
                                }
                                break;
                            } else {
                                // The same buffer serves as left and right input for mono; zero
                                // output means the encoder is holding the data for a later call.
                                int encResult = Mp3Recorder.encode(buffer, buffer, bytesRead, mp3buffer);
                                if (encResult < 0) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
                                    }
                                    break;
                                }
                                if (encResult != 0) {
                                    try {
                                        output.write(mp3buffer, 0, encResult);

                                        count += encResult;

                                        outhCount += encResult;
                                        // Example: marks at 0 and 5000 with count now 9000 give
                                        // lastPos 5000 and currPos 9000, and the .tmp bytes from
                                        // 5000 to its end are appended to the mp3.
                                        if (currPosEan == true) {
                                            lastPos = currPos;
                                            currPos = count;
                                            tmpReader.seek(lastPos);
                                            byte[] bytes = new byte[1024];
                                            int len;
                                            // The reader sees what output wrote because
                                            // FileOutputStream passes each write straight to the
                                            // file.
                                            while ((len = tmpReader.read(bytes)) != -1) {
                                                mp3Outh.write(bytes, 0, len);
                                            }
                                            outhCount = 0;
                                            currPosEan = false;
                                        }

                                    } catch (IOException e) {
                                        if (handler != null) {
                                            handler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        Logger.d("录音记录:结束录音");
                        // Drains the frames LAME still holds, then copies .tmp from the last mark
                        // (currPos) to its end into the mp3 file.
                        int flushResult = Mp3Recorder.flush(mp3buffer);
                        if (flushResult < 0 && handler != null) {
                            handler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
                        }
                        // On a failed flush, the final copy from currPos is skipped.
                        if (flushResult >= 0) {
                            try {
                                output.write(mp3buffer, 0, flushResult);
                                tmpReader.seek(currPos);
                                byte[] b = new byte[1024];
                                int len;
                                while ((len = tmpReader.read(b)) != -1) {
                                    mp3Outh.write(b, 0, len);
                                }
                            } catch (IOException e) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
                                }
                            }
                        }
                        try {
                            // If one close throws, the closes after it and the size log are
                            // skipped.
                            output.close();
                            tmpReader.close();
                            mp3Outh.close();
                            Logger.d("录音记录:tmp = %s   mp3 = %s", new File(Mp3Recorder.this.filePath + ".tmp").length(), new File(Mp3Recorder.this.filePath).length());
                        } catch (IOException e) {
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
                            }
                        }
                    } finally {
                        try {
                            audioRecord.stop();
                        } catch (IllegalStateException e) {
                            // stop() throws when recording never started.
                        }
                        audioRecord.release();
                    }
                } finally {
                    // Runs on every path after init, so the encoder is closed and isRecording
                    // cleared before MSG_REC_STOPPED is sent.
                    Mp3Recorder.close();
                    isRecording = false;
                }
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_REC_STOPPED);
                }
            }
        }.start();
    }

    /**
     * 停止录音
     */
    public void stop() {
        // The worker sees this at its next loop pass and then flushes, copies and closes, so the
        // files are complete only when MSG_REC_STOPPED arrives.
        isRecording = false;
    }

    /**
     * 暂停录音
     */
    public void pause() {
        // The worker keeps looping but reads nothing from the microphone until restore().
        isPause = true;
    }

    /**
     * 恢复录音
     */
    public void restore() {
        isPause = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public boolean isPaus() {
        // isPause can stay true after recording ends, so it is reported only while recording.
        return isRecording ? isPause : false;
    }

    /**
     * 观察者
     */
    public void setHandle(Handler mHandler) {
        // The worker reads this field at each send, so a new handler takes effect during a
        // recording.
        this.handler = mHandler;
    }

    /**
     * 初始化lame，质量为 7
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        // The worker calls this with the same rate in and out, one channel and 32 as the bitrate.
        init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
    }

    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    /**
     * The worker treats the result as the count of MP3 bytes placed in mp3buf, or an error when
     * negative.
     */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    /**
     * Called once per run after recording has ended.
     */
    public static native void close();

    public static native String getVersion();
}
