// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechEvaluator (cloud speech evaluation, ISE).
// It records from the microphone (android.media.AudioRecord, 16 kHz mono) as the SDK does, ends on
// speech_timeout, vad_bos (silence before speech) or vad_eos (silence after speech), and answers with
// the ISE result XML (read_sentence, total_score 0..5): the share of the text's syllables that the
// voiced time covers, at 250 ms a syllable. Silence scores 0.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_MS = 20;
    private static final int SYLLABLE_MS = 250;
    private static final double VOICE_RMS = 500;
    private static final int ERROR_AUDIO_RECORD = 20006;

    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread worker;

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            listener.onInit(0);
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    private int param(String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int startEvaluating(final String text, String ignored, final EvaluatorListener listener) {
        cancel();
        final int timeout = param("speech_timeout", -1);
        final int bos = param("vad_bos", 5000);
        final int eos = param("vad_eos", 1800);
        worker = new Thread() {
            @Override
            public void run() {
                evaluate(this, text, timeout, bos, eos, listener);
            }
        };
        worker.start();
        return 0;
    }

    private void evaluate(Thread self, String text, int timeout, int bos, int eos, final EvaluatorListener listener) {
        int frame = SAMPLE_RATE * FRAME_MS / 1000;
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(frame * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            record.release();
            post(self, () -> listener.onError(new SpeechError(ERROR_AUDIO_RECORD, "录音失败")));
            return;
        }
        post(self, listener::onBeginOfSpeech);
        short[] buffer = new short[frame];
        int elapsed = 0, voiced = 0, silence = 0;
        while (worker == self && (timeout <= 0 || elapsed < timeout)
                && !(voiced == 0 && silence >= bos) && !(voiced > 0 && silence >= eos)) {
            int read = record.read(buffer, 0, frame);
            if (read <= 0) {
                break;
            }
            double sum = 0;
            for (int i = 0; i < read; i++) {
                sum += (double) buffer[i] * buffer[i];
            }
            double rms = Math.sqrt(sum / read);
            int ms = read * 1000 / SAMPLE_RATE;
            elapsed += ms;
            if (rms >= VOICE_RMS) {
                voiced += ms;
                silence = 0;
            } else {
                silence += ms;
            }
            final int volume = (int) Math.min(30, rms / 1000);
            // The SDK passes the recorded audio as data; this stub passes null. Its volume is rms
            // / 1000 capped at 30, so an RMS of 4500 reports 4, and only near full-scale input
            // reaches 30.
            post(self, () -> listener.onVolumeChanged(volume, null));
        }
        record.stop();
        record.release();
        post(self, listener::onEndOfSpeech);
        final String xml = resultXml(text, elapsed, voiced);
        post(self, () -> {
            worker = null;
            listener.onResult(new EvaluatorResult(xml), true);
        });
    }

    private static String resultXml(String text, int elapsed, int voiced) {
        int syllables = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                syllables++;
            }
        }
        if (syllables == 0) {
            syllables = Math.max(1, text.trim().split("\\s+").length);
        }
        float score = 5f * Math.min(1f, voiced / (float) (syllables * SYLLABLE_MS));
        String content = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        String attributes = String.format(Locale.US,
                "beg_pos=\"0\" content=\"%s\" end_pos=\"%d\" time_len=\"%d\" total_score=\"%.6f\"",
                content, elapsed / 10, elapsed / 10, score);
        return "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"cn\" type=\"study\"><rec_paper>"
                + "<read_sentence " + attributes + " except_info=\"0\" is_rejected=\"" + (voiced == 0) + "\">"
                + "<sentence " + attributes + "/></read_sentence></rec_paper></read_sentence></xml_result>";
    }

    private void post(final Thread self, final Runnable callback) {
        main.post(() -> {
            if (worker == self) {
                callback.run();
            }
        });
    }

    public boolean isEvaluating() {
        return worker != null;
    }

    public void cancel() {
        worker = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
