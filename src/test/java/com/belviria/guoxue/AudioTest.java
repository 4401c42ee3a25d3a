package com.belviria.guoxue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belviria.guoxue.audiorecord.Mp3Recorder;

import com.belviria.guoxue.iflytek.ScoreComponent;
import com.belviria.guoxue.iflytek.result.Result;
import com.belviria.guoxue.iflytek.util.XmlResultParser;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.utils.mp3.Mp3Merge;
import com.belviria.guoxue.utils.mp3.Mp3Split;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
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

    /** C18: Mp3Recorder encodes the microphone to MP3; Mp3Split cuts seconds 0-1 and 1-2, Mp3Merge joins them back. */
    @Test
    public void recordingIsCutAndJoinedBack() throws Exception {
        microphone(true);
        final List<Integer> stopped = new ArrayList<>();
        File take = new File(Constant.DIR.record + "take.mp3");
        Mp3Recorder recorder = new Mp3Recorder(take.getPath());
        recorder.setHandle(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Mp3Recorder.MSG_REC_STOPPED) stopped.add(msg.what);
            }
        });
        recorder.start();
        File tmp = new File(take.getPath() + ".tmp");
        for (int i = 0; i < 500 && tmp.length() < 12000; i++) Thread.sleep(10);
        recorder.stop();
        waitFor(stopped);
        byte[] recorded = Files.readAllBytes(take.toPath());
        assertEquals(0xFF, recorded[0] & 0xFF);
        assertEquals(0xFB, recorded[1] & 0xFF);

        File copy = new File(Constant.DIR.record + "copy.mp3");
        Files.copy(take.toPath(), copy.toPath());
        String first = new Mp3Split(copy.getPath(), null).cutMp3Record("first", 0, 1.0);
        String second = new Mp3Split(take.getPath(), null).cutMp3Record("second", 1.0, 2.0);
        File joined = new File(Constant.DIR.record + "joined.mp3");
        new Mp3Merge(Constant.DIR.record).merge(new ArrayList<>(Arrays.asList(new File(first), new File(second))), joined);

        byte[] bytes = Files.readAllBytes(joined.toPath());
        assertTrue(bytes.length > 7000 && bytes.length < recorded.length);
        assertArrayEquals(Arrays.copyOf(recorded, bytes.length), bytes);
    }
}
