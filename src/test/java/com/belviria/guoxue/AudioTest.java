/*
 * Robolectric tests for the app's audio paths: pronunciation scoring through ScoreComponent, MP3
 * recording with Mp3Recorder followed by cutting with Mp3Split and joining with Mp3Merge, chapter
 * playback and broadcast commands in MusicService, and slice playback in PlanMediaPlayerDemo. The
 * microphone helper installs a synthetic ShadowAudioRecord source, and tearDown removes it after
 * every test so no recorder reads a source left by an earlier test. Results from other threads
 * reach the test through the main looper, so waitFor and play step that looper between real
 * sleeps. Listener and receiver callbacks append to plain lists, which the assertions then read.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belviria.guoxue.audiorecord.Mp3Recorder;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.iflytek.ScoreComponent;
import com.belviria.guoxue.iflytek.result.Result;
import com.belviria.guoxue.iflytek.util.XmlResultParser;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.service.MusicService.MusicAction;
import com.belviria.guoxue.utils.mp3.Mp3Merge;
import com.belviria.guoxue.utils.mp3.Mp3Split;
import com.belviria.guoxue.utils.mp3.PlanMediaPlayerDemo;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /** The stand-in microphone: a 220 Hz tone (a voice) or silence, delivered at the pace of a real microphone. */
    private static void microphone(final boolean voice) {
        // setSource is a static call on ShadowAudioRecord, so this source feeds every AudioRecord
        // read after it until tearDown clears it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running sample count kept across reads, so the sine's phase continues from one
            // buffer into the next instead of restarting at zero.
            long samples;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, samples++) {
                    // Sample n is 8000·sin(2π·220·n/16000), a 220 Hz wave at 16000 samples per
                    // second: n = 0 gives 0 and n = 18 gives about 7999, near the peak; silence
                    // writes zeros.
                    data[offset + i] = voice ? (short) (8000 * Math.sin(samples * 2 * Math.PI * 220 / 16000)) : 0;
                }
                // Reports the whole request as filled, so no read, blocking or not, comes back
                // short.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the static source so the next test starts from the default ShadowAudioRecord
        // behaviour.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Polls until the list has an entry or about 5 s pass (500 rounds of 10 ms); it never fails by
     * itself, so a caller that reads get(0) after a timeout gets an IndexOutOfBoundsException.
     */
    private static void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 500 && list.isEmpty(); i++) {
            Thread.sleep(10);
            // Runs whatever is queued on the main looper, such as the recorder handler's messages;
            // without it those posts would never run and the list would stay empty.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records the sentence from the current source for "2000", waits for the final evaluator
     * result or an error, parses the first entry with XmlResultParser and scales total_score by
     * 20.
     */
    private static float score(String sentence) throws InterruptedException {
        final List<String> results = new ArrayList<>();
        ScoreComponent component = new ScoreComponent(RuntimeEnvironment.getApplication());
        component.setEvaluatorListener(new EvaluatorListener() {
            public void onVolumeChanged(int volume, byte[] data) {}
            public void onBeginOfSpeech() {}
            public void onEndOfSpeech() {}
            public void onResult(EvaluatorResult result, boolean isLast) {
                // Only the last chunk is kept, so the first entry is the complete result string.
                if (isLast) results.add(result.getResultString());
            }
            public void onError(SpeechError error) {
                // An error also ends the wait, and its message becomes the entry that is parsed.
                results.add(error.getMessage());
            }
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
        });
        component.setRecordTime("2000");
        component.start(sentence);
        waitFor(results);
        // Destroyed only after the wait, so the evaluation is not cut off while it is still
        // running.
        component.onDestroy();
        Result result = new XmlResultParser().parse(results.get(0));
        // Worked example: a total_score of 5.0 becomes 100, the value the voiced case expects
        // within 0.1; 0.0 stays 0.
        return result.total_score * 20;
    }

    /** A sentence read aloud scores high, silence scores low. */
    @Test
    public void scoreComponentScoresASentenceFromTheMicrophone() throws InterruptedException {
        microphone(true);
        // The tone counts as a full reading of the sentence, scoring 100 within 0.1.
        assertEquals(100f, score("学而时习之"), 0.1f);
        // The source is swapped before the second call, so that recording reads only zeros.
        microphone(false);
        assertEquals(0f, score("学而时习之"), 0.1f);
    }

    /** Mp3Recorder encodes the microphone to MP3 (a mark on the way keeps each part once); Mp3Split cuts seconds 0-1 and 1-2, Mp3Merge joins them back;
     * trailing zero bytes change no cut. */
    @Test
    public void recordingIsCutAndJoinedBack() throws Exception {
        microphone(true);
        // Filled on the main looper when the recorder's handler sees MSG_REC_STOPPED; waitFor
        // drains those messages.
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
        // While recording, the encoder's output grows in a .tmp file beside the target; its size
        // paces the steps below.
        File tmp = new File(take.getPath() + ".tmp");
        // Waits for at least 6000 encoded bytes (giving up after about 5 s); posDown then marks
        // the boundary between the two parts.
        for (int i = 0; i < 500 && tmp.length() < 6000; i++) Thread.sleep(10);
        recorder.posDown();
        // Another wait, until the .tmp holds 12000 bytes, before stopping.
        for (int i = 0; i < 500 && tmp.length() < 12000; i++) Thread.sleep(10);
        recorder.stop();
        // The stop is confirmed only once its handler message has run on the main looper.
        waitFor(stopped);
        byte[] recorded = Files.readAllBytes(take.toPath());
        // The finished file holds exactly the .tmp's bytes, so the mark neither dropped nor
        // repeated any part.
        assertArrayEquals(Files.readAllBytes(tmp.toPath()), recorded);
        // 0xFF 0xFB is the MP3 frame sync of an MPEG-1 Layer III header without CRC, so the file
        // opens directly on an audio frame.
        assertEquals(0xFF, recorded[0] & 0xFF);
        assertEquals(0xFB, recorded[1] & 0xFF);

        File copy = new File(Constant.DIR.record + "copy.mp3");
        // The first slice is cut from a byte-identical copy and the second from the original, so
        // each Mp3Split reads its own file.
        Files.copy(take.toPath(), copy.toPath());
        // Each cut returns the path of its new slice, which the merge below reads back as a File.
        String first = new Mp3Split(copy.getPath(), null).cutMp3Record("first", 0, 1.0);
        String second = new Mp3Split(take.getPath(), null).cutMp3Record("second", 1.0, 2.0);
        File joined = new File(Constant.DIR.record + "joined.mp3");
        new Mp3Merge(Constant.DIR.record).merge(new ArrayList<>(Arrays.asList(new File(first), new File(second))), joined);

        byte[] bytes = Files.readAllBytes(joined.toPath());
        // Two one-second slices must exceed 7000 bytes yet stay shorter than the whole take, which
        // the waits above grew to about 12000 bytes or more.
        assertTrue(bytes.length > 7000 && bytes.length < recorded.length);
        // The joined file equals the start of the recording byte for byte, so both cuts fell on
        // frame boundaries and merging added no bytes of its own.
        assertArrayEquals(Arrays.copyOf(recorded, bytes.length), bytes);

        // A recording followed by zero bytes (no frame header) cuts as the clean one does.
        File padded = new File(Constant.DIR.record + "padded.mp3");
        // Appends 2048 zero bytes after the last frame; the 0–1 s cut of this file must equal the
        // first slice exactly.
        Files.write(padded.toPath(), Arrays.copyOf(recorded, recorded.length + 2048));
        String cut = new Mp3Split(padded.getPath(), null).cutMp3Record("paddedFirst", 0, 1.0);
        assertArrayEquals(Files.readAllBytes(new File(first).toPath()), Files.readAllBytes(new File(cut).toPath()));
    }

    /** Lets the player run for the given time, with the service's 100 ms ticker, and returns the last broadcast heard. */
    private static <T> T play(List<T> heard, int millis) throws InterruptedException {
        for (int t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return heard.isEmpty() ? null : heard.get(heard.size() - 1);
    }

    /** MusicService started as MasterDetailsActivity starts it plays the first of a work's chapters (2 and 3) in a local MP3, then pauses,
     * seeks, changes chapter, goes from the end of the last chapter back to the first, and so does the notification's next; after a stop it
     * starts again. */
    @Test
    public void musicServicePlaysAndAnswersItsBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the Realm named guoxue.realm and writes book 1 with chapters 2 and 3, each holding
        // one sentence.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(app).name("guoxue.realm").build());
        realm.beginTransaction();
        realm.createObject(BookDB.class).setBookId(1);
        for (int c = 2; c <= 3; c++) {
            ChapterDB chapter = realm.createObject(ChapterDB.class);
            chapter.setBookId(1);
            chapter.setChapterId(c);
            SentenceDb sentence = realm.createObject(SentenceDb.class);
            sentence.setBookId(1);
            sentence.setChapterId(c);
            // Chapter c's sentence runs from 4c−8 to 4c−4 seconds: chapter 2 spans
            // 00:00:00.0–00:00:04.0 and chapter 3 spans 00:00:04.0–00:00:08.0, so each lasts 4000
            // ms, the Duration asserted below; the string only stays well formed while 4c−4 is a
            // single digit, i.e. c ≤ 3.
            sentence.setBeginTime("00:00:0" + (4 * c - 8) + ".0");
            sentence.setEndTime("00:00:0" + (4 * c - 4) + ".0");
        }
        realm.commitTransaction();
        String mp3 = Constant.DIR.chant + "1audio.mp3";
        // The shadow player takes a 20 s duration with no prepare delay for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(20000, 0));
        final List<Intent> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter(MusicAction.MusicActionStart);
        filter.addAction(MusicAction.MusicActionSuspend);
        filter.addAction(MusicAction.MusicActionProgress);
        // Collects every start, suspend and progress broadcast in arrival order; play returns the
        // newest.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        // Under Robolectric this only records the start intent; the controller then builds the
        // service from it and runs onCreate and onStartCommand.
        MusicService.startService(app, mp3, "1", "2", "2", "3", "顺序播放", "0", null, 0);
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // After about 500 ms the newest progress gives the chapter's 4000 ms length and at least
        // 400 ms played.
        Intent progress = play(heard, 500);
        assertEquals(MusicAction.MusicActionProgress, progress.getAction());
        assertEquals(4000, progress.getIntExtra("Duration", 0));
        assertTrue(progress.getIntExtra("progress", 0) >= 400);

        // The service takes commands as Outh* actions and answers with the Music* actions
        // registered above.
        app.sendBroadcast(new Intent(MusicAction.OuthMusicActionSuspend));
        assertEquals(MusicAction.MusicActionSuspend, play(heard, 200).getAction());
        assertFalse(controller.get().isPlaying());

        // Continue carries a position inside the chapter; 300 ms later progress must lie in [2000,
        // 2500).
        app.sendBroadcast(new Intent(MusicAction.OuthMusicActionContinue).putExtra("progress", 2000));
        progress = play(heard, 300);
        assertEquals(MusicAction.MusicActionProgress, progress.getAction());
        assertTrue(progress.getIntExtra("progress", 0) >= 2000 && progress.getIntExtra("progress", 0) < 2500);

        MusicService.sendMessageChangeChapter(app, "3");
        progress = play(heard, 300);
        assertEquals("3", progress.getStringExtra("chapterId"));
        // Progress is counted from the chapter's start: chapter 3 begins 4000 ms into the file,
        // yet its progress is below 500.
        assertTrue(progress.getIntExtra("progress", -1) < 500);

        app.sendBroadcast(new Intent(MusicAction.OuthMusicActionSuspend));
        // Resuming at 3800 of a 4000 ms chapter leaves 200 ms, so within 600 ms playback passes
        // the end of chapter 3, the last one, and wraps to chapter 2 near its start.
        app.sendBroadcast(new Intent(MusicAction.OuthMusicActionContinue).putExtra("progress", 3800));
        progress = play(heard, 600);
        assertEquals("2", progress.getStringExtra("chapterId"));
        assertTrue(progress.getIntExtra("progress", -1) < 500);

        // The notification's pause, next and play: chapter 2 goes on to 3, and the last chapter back to the first.
        for (String next : new String[] {"3", "2"}) {
            String was = progress.getStringExtra("chapterId");
            // Index of this round's first broadcast, so the search below skips everything heard
            // before.
            int from = heard.size();
            app.sendBroadcast(new Intent(MusicAction.OuthMusicActionSuspend));
            app.sendBroadcast(new Intent(MusicAction.OuthMusicActionChangeChapter).putExtra("isNotofiction", false));
            // The change arrives while paused; this 100 ms lets the service handle it before
            // Continue resumes playback.
            play(heard, 100);
            app.sendBroadcast(new Intent(MusicAction.OuthMusicActionContinue));
            play(heard, 300);
            // The first progress that tells another chapter (a tick already on its way tells the old one).
            progress = heard.stream().skip(from).filter(h -> MusicAction.MusicActionProgress.equals(h.getAction())
                    && !was.equals(h.getStringExtra("chapterId"))).findFirst().get();
            assertEquals(next, progress.getStringExtra("chapterId"));
            assertTrue(progress.getIntExtra("progress", -1) < 500);
        }

        controller.destroy();
        // After destroy, startService still records a fresh start intent.
        MusicService.startService(app, mp3, "1", "2", "2", "3", "顺序播放", "0", null, 0);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    /** A user's tape (type "1", no chapter range), resumed partway as OtherWorksDetailActivity starts it, plays on through the
     * notification's next and reports the file's length, not the chapter's. */
    @Test
    public void tapeResumedPartwayPlaysOnThroughTheNotificationsNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(app).name("guoxue.realm").build());
        realm.beginTransaction();
        // Only a sentence for book 1, chapter 2 is written here: no book or chapter rows.
        SentenceDb sentence = realm.createObject(SentenceDb.class);
        sentence.setBookId(1);
        sentence.setChapterId(2);
        sentence.setBeginTime("00:00:00.0");
        sentence.setEndTime("00:00:04.0");
        realm.commitTransaction();
        String mp3 = Constant.DIR.chant + "1audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(20000, 0));
        final List<Intent> heard = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(MusicAction.MusicActionProgress));
        CollectShareBean tape = new CollectShareBean();
        tape.setBookId(1);
        tape.setChapterId("2");
        tape.setTapeId("7");
        tape.setUserId("5");

        // Type "1" with empty range strings and the tape bean, resuming at 3000 ms.
        MusicService.startService(app, mp3, "1", "2", "", "", "", "1", tape, 3000);
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        play(heard, 300);
        app.sendBroadcast(new Intent(MusicAction.OuthMusicActionChangeChapter).putExtra("isNotofiction", false));
        Intent progress = play(heard, 300);
        assertTrue(controller.get().isPlaying());
        // Starting at 3000 with about 600 ms played, at least 3300 shows the next did not send the
        // position back to the start.
        assertTrue(progress.getIntExtra("progress", 0) >= 3300);
        // Duration is the whole 20000 ms registered for the file, not the sentence's 4000 ms.
        assertEquals(20000, progress.getIntExtra("Duration", 0));
        controller.destroy();
    }

    /** PlanMediaPlayerDemo plays one sentence's slice (1 s to 2 s) of the book audio through the player stand-in and stops at its end. */
    @Test
    public void planPlayerPlaysOneSlice() throws Exception {
        File audio = new File(Constant.DIR.chant + "2audio.mp3");
        audio.getParentFile().mkdirs();
        // A one-byte file so the path exists on disk; its content plays no part, as the provider
        // below gives the media info.
        Files.write(audio.toPath(), new byte[1]);
        // Every source reports 4000 ms with no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        final List<Integer> positions = new ArrayList<>();
        final List<Integer> completed = new ArrayList<>();
        PlanMediaPlayerDemo player = new PlanMediaPlayerDemo();
        player.setOnLoadProgressSuccessListener(new PlanMediaPlayerDemo.OnLoadProgressSuccessListener() {
            public void onLoadSuccess(int start, int end, int all) {}
            public void onStartPlay() {}
        });
        player.setOnProgressListener((p, position, toEnd, isLastEnd) -> positions.add(position));
        player.setOnCompletionListener(mp -> completed.add(1));
        player.setDataSource(audio.getPath());
        // Bounds the slice to 1000–2000 ms of the 4000 ms file, the range the last assertion
        // checks.
        player.setTime(1000, 2000, 0, 4000);
        player.start();
        // Up to 30 rounds of about 100 ms each, stopping as soon as completion is reported.
        for (int i = 0; i < 30 && completed.isEmpty(); i++) play(positions, 100);
        assertEquals(1, completed.size());
        assertFalse(player.isPlaying());
        // Every reported position stays inside the slice: the first at or after 1000 ms, the last
        // before 2000 ms.
        assertTrue(positions.get(0) >= 1000 && positions.get(positions.size() - 1) < 2000);
    }
}
