/*
 * Robolectric tests that drive the chant screens end to end: the book shelf, a book's workspace
 * with its plans and chapter list, recording and saving a chapter, model reading, self-read plans,
 * and sharing a completed plan by chat. Before every test, signInAndImport starts Harness, fetches
 * the OSS access key, signs in a new random user and downloads the listed books, so each test
 * opens on the same shelf; stopServers calls Harness.stop once after all tests. Asynchronous work
 * is waited out with await, run and frames, which step the main looper alongside real sleeps.
 * layout gives a RecyclerView a size so its rows exist before they are clicked.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.Service.ChantService;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.model.PlanTransmitModel;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.StageModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.oss.OSSDownload;
import com.belviria.guoxue.oss.SuperOSSDownload;
import com.belviria.guoxue.service.ChantBookDownLoadService;
import com.belviria.guoxue.ui.activity.chant.ChantPlanPlayAndSelfReadActivity;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chant.ChantRecordSaveActivity;
import com.belviria.guoxue.ui.activity.chant.ChantWorksActivity;
import com.belviria.guoxue.ui.activity.chant.SelfReadActivity;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.fragment.chant.ChantFragment;
import com.belviria.guoxue.utils.ConfigManager;
import widget.SharedPreferencesUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


/** Chant screens, against the backend and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChantAreaTest {
    /**
     * Application used by every helper; set in signInAndImport.
     */
    private Application context;
    /**
     * Book list from getUpdateList("1"); the tests work on its first entry.
     */
    private List<OSSFileModel> books;

    @AfterClass
    public static void stopServers() throws Exception {
        // Runs once, after the class's last test.
        Harness.stop();
    }

    /** A phone user who granted the microphone, the OSS keys, and the books imported into Realm, as after the start. */
    @Before
    public void signInAndImport() throws Exception {
        Harness.start();
        context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Resets the static retry count and clears the key id, so the await below passes only once
        // Main has fetched a key in this run.
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.HttpGetJsonURL.AccessKeyId = null;
        GetAccessKey.Main();
        await(() -> GetAccessKey.HttpGetJsonURL.AccessKeyId != null);
        // A random phone number per run: "139" plus 8 digits from 10000000 up; Math.random() = 0.5
        // gives 10000000 + 44999999, i.e. "13954999999".
        Harness.user("139" + (10000000 + (int) (Math.random() * 89999999)), "诵读者");
        // Blocking call, so books is filled before the download starts.
        books = APIService.createCommonService(context).getUpdateList("1").toBlocking().single().getData();
        final String[] done = {null};
        OSSDownload download = new OSSDownload(context);
        // The callback records which outcome arrived; await waits for either, and the assertion
        // then demands success.
        download.setOssDownload(new SuperOSSDownload() {
            @Override
            public void onSuccess(String versionCode) {
                done[0] = "ok";
            }

            @Override
            public void onError(String err) {
                done[0] = "error";
            }
        });
        download.downLoadFileToJson(books, context, "1");
        await(() -> done[0] != null);
        assertEquals("ok", done[0]);
    }

    /** ButterKnife's click debouncer is static and is re-armed by a task on the main looper; let it run before the next test. */
    @After
    public void rearmClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks done up to 400 times, idling the main looper and sleeping 25 ms between checks (about
     * 10 s), then asserts it, so a condition that never holds fails the test; an exception from
     * done propagates.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    private static void layout(RecyclerView list) {
        // Both measure specs are 0, i.e. UNSPECIFIED; the fixed 1080×1920 layout then makes the
        // list create its rows, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private ChantWorksActivity workspace(int bookId) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(ChantWorksActivity.class, new Intent(context, ChantWorksActivity.class).putExtra("bookId", bookId)).setup().get();
    }

    /**
     * Each round advances the looper clock and real time by 200 ms together, so delayed posts and
     * background threads keep pace; 3000 gives 15 rounds.
     */
    private static void run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(200);
        }
    }

    /** Runs the main looper as a screen does, drawing the window every frame (Robolectric itself draws nothing). */
    private static void frames(View root, long millis) throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        long start = System.nanoTime();
        for (long t = 0; t < millis; ) {
            Thread.sleep(16);
            // Real elapsed milliseconds, capped at millis so the loop ends exactly there.
            long now = Math.min(millis, (System.nanoTime() - start) / 1000000);
            // Advances the looper clock by the real time since the last frame, so after the loop
            // it has moved forward millis in total.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - t));
            t = now;
            // Drawing every frame lets views that change during draw move on as they would on
            // screen.
            root.draw(canvas);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A book's plans are listed; a plan opens its play screen, whose comment button opens the explanations. */
    @Test
    public void planOpensItsPlayScreenWithTheExplanationDrawer() throws Exception {
        // Every media source reports 60 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        int bookId = books.get(0).bookId;
        ChantWorksActivity works = workspace(bookId);
        RecyclerView plans = (RecyclerView) works.findViewById(R.id.recycler);
        // The plan list fills from a request, so this waits for an adapter with at least one row.
        await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        layout(plans);
        plans.getChildAt(0).findViewById(R.id.item).performClick();
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals(bookId, open.getIntExtra("bookId", 0));
        PlanTransmitModel plan = (PlanTransmitModel) open.getSerializableExtra("model");

        // Built from the very intent the workspace started, so it gets the plan chosen above.
        ActivityController<ChantPlanPlayAndSelfReadActivity> controller = Robolectric.buildActivity(ChantPlanPlayAndSelfReadActivity.class, open).setup();
        ChantPlanPlayAndSelfReadActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        RecyclerView explanations = (RecyclerView) screen.findViewById(R.id.layout_chant_menu_recycler_comment);
        assertTrue(explanations.getAdapter().getItemCount() > 0);
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.id_drawerlayout2);
        screen.findViewById(R.id.chant_play_btn_comment).performClick();
        // One second of looper time for the drawer's open animation; computeScroll then applies
        // its settled position before isDrawerVisible is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        // planType is the failure message, naming the kind of plan that failed to open the drawer.
        assertTrue(plan.planType, drawer.isDrawerVisible(Gravity.RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** A chapter is recorded, paused by cancel and gone on with, reviewed with its ticker, saved as a local record,
     * and stays marked in the list; once the record screen is gone, the review's next chapter just closes the review. */
    @Test
    public void recordedChapterIsSavedAndStaysMarked() throws Exception {
        // Every media source reports 10 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        int bookId = books.get(0).bookId;
        ActivityController<ChantWorksActivity> worksController = Robolectric.buildActivity(ChantWorksActivity.class, new Intent(context, ChantWorksActivity.class).putExtra("bookId", bookId)).setup();
        ChantWorksActivity works = worksController.get();
        // Switches the workspace to its record tab, which shows the chapter list.
        works.findViewById(R.id.chant_works_frame_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chapters = (RecyclerView) works.findViewById(R.id.RecyclerView);
        layout(chapters);
        chapters.getChildAt(0).performClick();
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals(bookId, open.getIntExtra("bookId", 0));
        String chapterId = open.getStringExtra("chapterId");

        // Back with nothing recorded closes the screen without a prompt.
        ChantRecordActivity idle = Robolectric.buildActivity(ChantRecordActivity.class, open).setup().get();
        idle.onBackPressed();
        assertTrue(idle.isFinishing());

        ActivityController<ChantRecordActivity> recordController = Robolectric.buildActivity(ChantRecordActivity.class, open).setup();
        ChantRecordActivity record = recordController.get();
        record.findViewById(R.id.chant_play_btn_play).performClick();
        View save = record.findViewById(R.id.chant_record_btn_save);
        // Three seconds of recording must be enough for the save button to appear.
        run(3000);
        assertEquals(View.VISIBLE, save.getVisibility());
        // Cancel pauses the take and asks whether to re-record; 取消 keeps it, and play goes on with it.
        record.findViewById(R.id.chant_record_btn_cancel).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("取消", text(ask, R.id.custom_dialog_positive));
        assertEquals("重录", text(ask, R.id.custom_dialog_negative));
        ask.findViewById(R.id.custom_dialog_positive).performClick();
        run(1000);
        // Size of the take after the pause: the first file in the record directory whose name ends
        // in -record.mp3.
        long firstPart = new File(Constant.DIR.record).listFiles((dir, name) -> name.endsWith("-record.mp3"))[0].length();
        record.findViewById(R.id.chant_play_btn_play).performClick();
        // frames instead of run, so the screen is drawn while the second part records for 6 s.
        frames(record.getWindow().getDecorView(), 6000);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // The save dialog's negative button opens the review screen with the record path.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        Intent review = shadowOf(record).getNextStartedActivity();
        String path = review.getStringExtra("recordPath");
        // Saving stops the recorder: it ends the take with both parts and removes the .tmp.
        await(() -> !new File(path + ".tmp").exists());
        // The finished take must exceed the first part by more than 6000 bytes, so the second part
        // was appended.
        assertTrue(path, new File(path).length() > firstPart + 6000);
        assertEquals(chapterId, review.getStringExtra("mChapterId"));

        // The record screen is destroyed before the review is built; the next-chapter check
        // further down depends on it being gone.
        recordController.pause().stop().destroy();
        ActivityController<ChantRecordSaveActivity> saveController = Robolectric.buildActivity(ChantRecordSaveActivity.class, review).setup();
        ChantRecordSaveActivity saved = saveController.get();
        shadowOf(Looper.getMainLooper()).idle();
        saved.findViewById(R.id.record_btn_play).performClick();
        run(1400);
        // After 1.4 s of playback the start time has left 00:00; the text itself is the failure
        // message.
        assertTrue(text(saved.getWindow().getDecorView(), R.id.start_time), !"00:00".equals(text(saved.getWindow().getDecorView(), R.id.start_time)));
        saved.findViewById(R.id.save).performClick();
        Intent mine = shadowOf(saved).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), mine.getComponent().getClassName());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        // The id in the MyActivity intent is the key of the saved RecordModel.
        RecordModel kept = realm.where(RecordModel.class).equalTo("id", mine.getIntExtra("id", 0)).findFirst();
        assertEquals(path, kept.getFilePath());
        assertEquals(chapterId, kept.getChapterId());
        saveController.pause().stop().destroy();

        // With the record screen gone, the save screen's next chapter just closes it.
        ChantRecordSaveActivity again = Robolectric.buildActivity(ChantRecordSaveActivity.class, review).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());

        // Pausing and resuming the workspace reloads the chapter list: the recorded first chapter
        // shows its marker, the second keeps it INVISIBLE.
        worksController.pause().resume();
        assertEquals(View.VISIBLE, chapters.getChildAt(0).findViewById(R.id.item_chant_record_text_option).getVisibility());
        assertEquals(View.INVISIBLE, chapters.getChildAt(1).findViewById(R.id.item_chant_record_text_option).getVisibility());
    }

    /** The shelf lists the books with their cups and offers a book's audio for download; a workspace opens the featured recording. */
    @Test
    public void shelfOffersTheAudioAndTheWorkspaceItsFeaturedRecording() throws Exception {
        OSSFileModel book = books.get(0);
        // Removes both of the book's audio files, named bookId followed by fileKey or fileKey2, so
        // the shelf sees neither on disk.
        new File(Constant.DIR.chant + book.bookId + book.fileKey).delete();
        new File(Constant.DIR.chant + book.bookId + book.fileKey2).delete();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChantFragment()).commitNow();
        RecyclerView shelf = (RecyclerView) main.findViewById(R.id.recycler);
        run(1000);
        layout(shelf);
        assertEquals(books.size(), shelf.getAdapter().getItemCount());
        assertEquals("0/2", text(shelf.getChildAt(0), R.id.number));
        // A tap counts once the book's audio size has arrived.
        await(() -> {
            // A synthetic tap at (100, 50) inside the first row, down at time 0 and up at 10 ms,
            // repeated each round until a dialog shows.
            shelf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
            shelf.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 50, 0));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask.getWindow().getDecorView(), R.id.custom_dialog_message).startsWith(book.bookName + " 需下载"));
        // The dialog's negative button starts ChantBookDownLoadService with the book as a
        // ChantModel.
        ask.findViewById(R.id.custom_dialog_negative).performClick();
        Intent download = shadowOf(context).getNextStartedService();
        assertEquals(ChantBookDownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals(books.get(0).bookId, ((ChantModel) download.getParcelableExtra("data")).bookId);

        ChantWorksActivity works = workspace(books.get(0).bookId);
        works.findViewById(R.id.my_nied_listener).performClick();
        // The activity is started asynchronously; peek waits for it without consuming it, so
        // getNextStartedActivity still returns it.
        await(() -> shadowOf(works).peekNextStartedActivity() != null);
        Intent featured = shadowOf(works).getNextStartedActivity();
        assertEquals(MasterDetailsActivity.class.getName(), featured.getComponent().getClassName());
        assertEquals(books.get(0).bookId, ((GoodBookModel) featured.getParcelableExtra("GoodBookModel")).getWorkId());
    }

    /** The model-reading page counts down, reads the chapter along its audio, and its comment button opens the explanations. */
    @Test
    public void modelReadingFollowsTheAudioAndOpensTheExplanations() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Opens the record screen directly for chapter "1" of the first book.
        Intent open = new Intent(context, ChantRecordActivity.class).putExtra("bookId", books.get(0).bookId).putExtra("chapterId", "1");
        ActivityController<ChantRecordActivity> controller = Robolectric.buildActivity(ChantRecordActivity.class, open).setup();
        ChantRecordActivity record = controller.get();
        record.findViewById(R.id.chant_record_image_model).performClick();
        // Four seconds for the countdown and the start of playback.
        run(4000);
        View page = null;
        // Of the pager's first two children, the one holding R.id.toast is the model-reading page.
        for (int i = 0; i < 2; i++) {
            View child = ((ViewGroup) record.findViewById(R.id.view_pager)).getChildAt(i);
            if (child.findViewById(R.id.toast) != null) page = child;
        }
        assertTrue(((SeekBar) page.findViewById(R.id.chant_play_progress_current)).getProgress() > 0);
        RecyclerView explanations = (RecyclerView) record.findViewById(R.id.layout_chant_menu_recycler_comment);
        assertTrue(explanations.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.chant_play_btn_comment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = (DrawerLayout) record.findViewById(R.id.id_drawerlayout2);
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(Gravity.RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** Opens the book's self-read plan (the second one) after the first plan and `rounds` of it are done, and reads on at speed 4 until a round ends. */
    private ChantPlanPlayAndSelfReadActivity readSelfReadPlanAtSpeed4(String uid, int rounds) throws Exception {
        OSSFileModel book = books.get(0);
        ChantService chant = APIService.createChantService(context);
        List<StageModel> stages = chant.getPlans("" + book.bookId, uid).toBlocking().single().getData();
        // Posts all planReadCount rounds of the first plan so it counts as done, then rounds
        // rounds of the second.
        for (int round = 1; round <= stages.get(0).planReadCount; round++) chant.postProgress(stages.get(0).planId, "", uid, "" + round).toBlocking().single();
        for (int round = 1; round <= rounds; round++) chant.postProgress(stages.get(1).planId, "", uid, "" + round).toBlocking().single();
        ChantWorksActivity works = workspace(book.bookId);
        RecyclerView plans = (RecyclerView) works.findViewById(R.id.recycler);
        // Waits for at least two plans, since the second row is clicked.
        await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 1);
        layout(plans);
        plans.getChildAt(1).findViewById(R.id.item).performClick();
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals("自读", ((PlanTransmitModel) open.getSerializableExtra("model")).planType);

        ChantPlanPlayAndSelfReadActivity screen = Robolectric.buildActivity(ChantPlanPlayAndSelfReadActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // Four seconds of drawn frames; at normal speed the duration label then reads 00:04.
        frames(root, 4000);
        assertEquals("00:04", text(root, R.id.chant_play_text_duration));
        // Two taps on the speed button reach speed 4, and the same 4 s line now reads 00:01 (4 s ÷
        // 4).
        root.findViewById(R.id.image_speed).performClick();
        root.findViewById(R.id.image_speed).performClick();
        assertEquals("00:01", text(root, R.id.chant_play_text_duration));
        // Six more seconds of drawn frames at speed 4, in which a round ends.
        frames(root, 6000);
        return screen;
    }

    /** A self-read plan sweeps its lines at the chosen speed, and its round ends, is uploaded and marked. */
    @Test
    public void selfReadPlanSweepsItsLinesAndEndsTheRound() throws Exception {
        String uid = SharedPreferencesUtils.getParam(context, Constant.SP.uid, "").toString();
        View root = readSelfReadPlanAtSpeed4(uid, 0).getWindow().getDecorView();
        // With no rounds posted beforehand, the server now gives the self-read plan a
        // currentReadRound of 1.
        assertEquals(1, APIService.createChantService(context).getPlans("" + books.get(0).bookId, uid).toBlocking().single().getData().get(1).currentReadRound);
        ViewGroup rounds = (ViewGroup) root.findViewById(R.id.layout_plan_linear_progress);
        // The first round's icon shows as completed, the second keeps the not-yet icon.
        assertEquals(R.mipmap.icon_chant_completed, shadowOf(((ImageView) rounds.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_sd_jh_jd_bottom_nor, shadowOf(((ImageView) rounds.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }

    /** The last round completes the plan; its dialog shares the completion by chat to every fan, then to one picked friend. */
    @Test
    public void completedPlanIsSharedToTheFans() throws Exception {
        String uid = SharedPreferencesUtils.getParam(context, Constant.SP.uid, "").toString();
        // Signs the chat client in with the stored uid and password; the callbacks are empty, so
        // the test does not wait for the outcome.
        EMClient.getInstance().login(uid, SharedPreferencesUtils.getParam(context, Constant.SP.easemobPass, "").toString(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // A second user, whose id names the conversation checked below.
        String fan = Harness.user("137" + (10000000 + (int) (Math.random() * 89999999)), "粉丝");
        // The follow call is made before the first user's uid is written back into preferences.
        APIService.createChat(context).follow(uid).toBlocking().single();
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, uid);
        // Two rounds are posted first, and the third, read here, brings up the completion dialog
        // checked below.
        ChantPlanPlayAndSelfReadActivity screen = readSelfReadPlanAtSpeed4(uid, 2);
        Dialog complete = ShadowDialog.getLatestDialog();
        assertTrue(complete.isShowing());
        assertTrue(text(complete.getWindow().getDecorView(), R.id.layout_chant_dialog_text_title), text(complete.getWindow().getDecorView(), R.id.layout_chant_dialog_text_title).startsWith("通关《"));
        complete.findViewById(R.id.layout_login_dialog_button_share).performClick();
        await(() -> shadowOf(context).getLatestPopupWindow() != null);
        // The popup's qun_fa entry opens the send dialog for all fans.
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.qun_fa).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.share_send_edit)).setText("一起读");
        send.findViewById(R.id.share_send_ok).performClick();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Messages in the fan's conversation: the first carries the completion text, the last the
        // note typed above.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(fan).getAllMessages();
        assertTrue(((EMTextMessageBody) sent.get(0).getBody()).getMessage().startsWith("通关《"));
        assertEquals("一起读", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());

        Harness.settle();
        complete.findViewById(R.id.layout_login_dialog_button_share).performClick();
        PopupWindow first = shadowOf(context).getLatestPopupWindow();
        // Share opens a new popup, so this waits until the latest popup is no longer the first
        // one.
        await(() -> shadowOf(context).getLatestPopupWindow() != first);
        shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.si_xing).performClick();
        // The si_xing entry starts FriendListActivity for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FriendListActivity.class.getName(), pick.getComponent().getClassName());
        // Returns a friend id with request code 100; the screen then shows a send dialog for that
        // friend.
        shadowOf(screen).receiveResult(pick, 100, new Intent().putExtra("result", "10999"));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_send_ok).performClick();
        List<EMMessage> toFriend = EMClient.getInstance().chatManager().getConversation("10999").getAllMessages();
        // The second message in the friend's conversation must be the share link string.
        assertEquals("http://share.example/", ((EMTextMessageBody) toFriend.get(1).getBody()).getMessage());
        Harness.settle();
    }

    /** The older self-read page (nothing starts it) opens a downloaded book's plan and lists its sentences under the plan's title. */
    @Test
    public void olderSelfReadPageListsThePlansSentences() throws Exception {
        OSSFileModel book = books.get(0);
        // Reads the downloaded book's config by its keyAndType, the same name the page receives as
        // fileName.
        BookModel config = new ConfigManager<BookModel>().get(book.keyAndType, BookModel.class);
        PlanTransmitModel plan = new PlanTransmitModel();
        // The second plan config, the one the page is opened with.
        plan.planId = config.getPlanConfigs().get(1).planId;
        plan.totalTimes = 3;
        ActivityController<SelfReadActivity> controller = Robolectric.buildActivity(SelfReadActivity.class,
                new Intent(context, SelfReadActivity.class).putExtra("fileName", book.keyAndType).putExtra("model", plan)).setup();
        RecyclerView lines = (RecyclerView) controller.get().findViewById(R.id.recycler);
        layout(lines);
        // Row 0 holds the plan title; sentence i follows in row i + 1.
        assertEquals(config.getPlanConfigs().get(1).planTitle, ((TextView) lines.getChildAt(0).findViewById(R.id.item_self_read_value)).getText());
        for (int i = 0; i < config.getPlanConfigs().get(1).sentence.size(); i++)
            assertEquals(config.getPlanConfigs().get(1).sentence.get(i).word, ((TextView) lines.getChildAt(i + 1).findViewById(R.id.item_self_read_value)).getText());
        Harness.settle();
        controller.pause().stop().destroy();
    }
}
