// Stand-in for the com.czt.mp3recorder.MP3Recorder (microphone to MP3 through LAME) the app was built with:
// records and encodes through the app's own audiorecord.Mp3Recorder and its LAME glue (libmp3lame.so).
// Everything is encoded to "<file>.tmp"; jiluyixia() commits what was recorded since the last commit to <file>;
// reStart() after puase() drops what was not committed; stop(true) commits the rest and keeps <file>,
// stop(false) and del() discard the take.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belviria.guoxue.audiorecord.Mp3Recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private final Mp3Recorder recorder;
    private boolean save;

    public MP3Recorder(final File file, final Handler handler) {
        this.file = file;
        recorder = new Mp3Recorder(file.getAbsolutePath());
        recorder.setHandle(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Mp3Recorder.MSG_REC_STOPPED) {
                    new File(file.getAbsolutePath() + ".tmp").delete();
                    if (!save) {
                        file.delete();
                    }
                }
                if (handler != null) {
                    handler.sendMessage(Message.obtain(msg));
                }
            }
        });
    }

    public void start() throws IOException {
        save = true;
        recorder.start();
    }

    public void jiluyixia() {
        recorder.posDown();
    }

    public void puase() {
        recorder.pause();
    }

    public void reStart() {
        recorder.restore();
    }

    public void stop(boolean save) {
        this.save = save;
        recorder.stop();
    }

    public void del() {
        stop(false);
        file.delete();
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    public boolean isPuase() {
        return recorder.isPaus();
    }
}
