/*
 * Provides logging helpers tagged "HaiChecker" and a permission check that, below API 23, probes
 * the microphone by trying to record. The static audio settings feed that probe, and
 * bufferSizeInBytes keeps the last computed minimum buffer size.
 */
package com.belviria.guoxue.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class Test {
    //音频源：麦克风
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //录音频率，每秒的采样率,可设置频率：44100、22050、11025
    public static int sampleRateInHz = 44100;
    //通道配置：双声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //编码制式
    //AudioFormat.ENCODING_PCM_16BIT //保证兼容
    //AudioFormat.ENCODING_PCM_8BIT  //不保证兼容
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSizeInBytes = 0;

    public static void log(String test, String msg) {
        Log.w("HaiChecker", test+"测试："+msg);
    }

    public static void e(String test, String msg) {
        Log.e("HaiChecker", test+"测试："+msg);
    }

    /**
     * Returns true only when access is known at the time of the call. From API 23 it asks the
     * system. If the permission is not granted, it requests it and returns false, and the outcome
     * arrives later in the activity's permission result callback with reqCode. Below API 23
     * premission is not consulted; recording is attempted instead.
     */
    public static boolean isHasPermission(Activity context, String premission, int reqCode) {
        boolean isHasPermission = false;
        if (Build.VERSION.SDK_INT >= 23) {
            int state = ContextCompat.checkSelfPermission(context, premission);
            if (state != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context,
                        new String[] { premission },
                        reqCode);
            } else {
                isHasPermission = true;
            }
        } else {
            //计算音频源读取到缓冲区的可能的最小的缓冲区大小
            bufferSizeInBytes = 0;
            // This is the minimum buffer for 44100 Hz stereo 16-bit capture, and it is used as the
            // AudioRecord buffer size.
            bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                    channelConfig, audioFormat);
            //AudioRecord对象
            AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes);

            //启动录音
            try {
            audioRecord.startRecording();

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            //判断是否启动成功
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
               //启动失败，说明没有录音权限
                isHasPermission = false;
                try {
                    audioRecord.stop();
                    isHasPermission = false;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    // release runs in finally, so the recorder's resources are freed even if stop
                    // throws.
                    audioRecord.release();
                }
            } else {
                // The recorder only serves as a probe, so it is stopped and released right away.
                audioRecord.stop();
                audioRecord.release();
                //如果可以，则进入初始化状态，说明已经获得了权限
                isHasPermission = true;
            }
        }
        return isHasPermission;
    }
}
