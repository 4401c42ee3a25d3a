package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.belviria.guoxue.iflytek.ScoreComponent;
import com.belviria.guoxue.iflytek.result.Result;
import com.belviria.guoxue.iflytek.util.XmlResultParser;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AudioTest {

    /** The stand-in microphone: a 220 Hz tone (a voice) or silence, delivered at the pace of a real microphone. */
    private static void microphone(final boolean voice) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long samples;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, samples++) {
                    data[offset + i] = voice ? (short) (8000 * Math.sin(samples * 2 * Math.PI * 220 / 16000)) : 0;
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 500 && list.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static float score(String sentence) throws InterruptedException {
        final List<String> results = new ArrayList<>();
        ScoreComponent component = new ScoreComponent(RuntimeEnvironment.getApplication());
        component.setEvaluatorListener(new EvaluatorListener() {
            public void onVolumeChanged(int volume, byte[] data) {}
            public void onBeginOfSpeech() {}
            public void onEndOfSpeech() {}
            public void onResult(EvaluatorResult result, boolean isLast) {
                if (isLast) results.add(result.getResultString());
            }
            public void onError(SpeechError error) {
                results.add(error.getMessage());
            }
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
        });
        component.setRecordTime("2000");
        component.start(sentence);
        waitFor(results);
        component.onDestroy();
        Result result = new XmlResultParser().parse(results.get(0));
        return result.total_score * 20;
    }

    /** C16: a sentence read aloud scores high, silence scores low. */
    @Test
    public void scoreComponentScoresASentenceFromTheMicrophone() throws InterruptedException {
        microphone(true);
        assertEquals(100f, score("学而时习之"), 0.1f);
        microphone(false);
        assertEquals(0f, score("学而时习之"), 0.1f);
    }
}
