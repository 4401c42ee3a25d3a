/*
 * Exercises the app's own profile hub, other users' profiles and the screens reached from them
 * under Robolectric, with a backend that Harness starts before every test and stops once after the
 * class. Each test creates users with Harness.user, seeds server data through the APIService
 * clients and local Realm rows, builds the activity, clicks views, and calls Harness.settle before
 * it reads views or queries the server back. The assertions treat the user created last as the one
 * the screens act for; one test overrides this by writing the uid preference directly. Tests that
 * need OSS keys first run GetAccessKey.Main and settle until an access key id appears.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.my.AttentedActivity;
import com.belviria.guoxue.ui.activity.my.BlackActivity;
import com.belviria.guoxue.ui.activity.my.FansActivity;
import com.belviria.guoxue.ui.activity.my.FansRankActivity;
import com.belviria.guoxue.ui.activity.my.MyPackActivity;
import com.belviria.guoxue.ui.activity.my.OtherGiftsActivity;
import com.belviria.guoxue.ui.activity.my.PingLunActivity;
import com.belviria.guoxue.ui.activity.my.SelectDistrictActivity;
import com.belviria.guoxue.ui.activity.my.UpLoadActivity;
import com.belviria.guoxue.ui.activity.my.GiveGivesActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.activity.my.PayWayActivity;
import com.belviria.guoxue.ui.activity.my.SettingActivity;
import com.belviria.guoxue.ui.activity.my.WorksDetailActivity;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.ui.activity.register.LoginActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import widget.SharedPreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own profile and other users' screens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Application context from Robolectric, shared by the API clients, the Realm configurations
     * and SharedPreferencesUtils.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, while Harness.stop runs once after the whole class; one test
        // also stops it partway through.
        Harness.start();
        context = RuntimeEnvironment.getApplication();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        Harness.stop();
    }

    /** ButterKnife's click debouncer is re-armed by a task on the main looper. */
    @After
    public void rearmClicks() {
        // Runs any tasks still queued on the main looper, so a test's first click is not dropped
        // because the previous test left the debouncer unarmed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Commits a tape for uid with the given file key and blocks on the call; toBlocking().single()
     * throws unless exactly one response arrives, and callers use the returned data as the tape
     * id.
     */
    private String tape(String uid, String key) {
        return APIService.createMyService(context).tapesCommit(key, "100", "1", "好", uid, "人之初", "1").toBlocking().single().getData();
    }

    /** The book and chapter of the seeded 三字经, as after its download. */
    private Realm withBook() {
        // Opens the same Realm file as recording(), so both seeds are visible to the screens; the
        // createObject calls must sit inside the transaction. Book id 1 and chapter id 1 match
        // tapeOf() and the tapes' chapter, and the missing-book test is the one that skips this
        // seed.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        BookDB book = realm.createObject(BookDB.class);
        book.setBookId(1);
        book.setBookName("三字经");
        ChapterDB chapter = realm.createObject(ChapterDB.class);
        chapter.setBookId(1);
        chapter.setChapterId(1);
        chapter.setChapterName("人之初");
        realm.commitTransaction();
        return realm;
    }

    /** A recording saved and not uploaded, as the chant screens leave it. */
    private Realm recording(String uid, int id, String path) {
        // The uid goes through Integer.parseInt, so a non-numeric id from Harness.user would throw
        // NumberFormatException here. Save true with upload false is the state
        // savedRecordingIsUploaded later expects to flip to uploaded.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        RecordModel record = realm.createObject(RecordModel.class);
        record.setId(id);
        record.setUid(Integer.parseInt(uid));
        record.setBookId("1");
        record.setBookName("三字经");
        record.setChapterId("1");
        record.setChapterName("人之初");
        record.setSpeed("1");
        record.setSave(true);
        record.setUpload(false);
        record.setFilePath(path);
        record.setTime("2026-01-01 08:00:00");
        realm.commitTransaction();
        return realm;
    }

    /** The hub shows the own header and tab totals, its tabs switch, and settings send feedback and log out. */
    @Test
    public void ownProfileShowsHeaderTabsAndSettings() throws Exception {
        // One tape is committed before the hub opens, so the works total below reads 1.
        String uid = Harness.user("13500000001", "甲");
        tape(uid, "tapes/a.mp3");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The hub's profile and totals arrive from the server, so the header is read only after
        // settling.
        Harness.settle();
        assertEquals("甲", ((TextView) my.findViewById(R.id.my_name)).getText().toString());
        assertEquals("国学编号：" + uid, ((TextView) my.findViewById(R.id.uid)).getText().toString());
        assertEquals("我的作品(1)", ((TextView) my.findViewById(R.id.total_works)).getText().toString());
        // Switching tabs starts another load; the black count is 0 because this user has blocked
        // no one.
        my.findViewById(R.id.dynamic_frame).performClick();
        Harness.settle();
        assertEquals("0", ((TextView) my.findViewById(R.id.black_num)).getText().toString());
        my.findViewById(R.id.setting).performClick();
        // The shadow records the started intent rather than launching it, so the test builds
        // SettingActivity from that intent itself.
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SettingActivity> settingController = Robolectric.buildActivity(SettingActivity.class, next).setup();
        SettingActivity setting = settingController.get();
        ((EditText) setting.findViewById(R.id.feedback)).setText("多些古诗");
        setting.findViewById(R.id.send).performClick();
        // Waits for the toast text, then reads the content of the last report the backend
        // received.
        Harness.await(() -> "已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("多些古诗", Harness.backend.reports().get(Harness.backend.reports().size() - 1).get("content"));
        // Phone and password are stored first so the logout has values to clear; the assertion on
        // passWord then expects the empty default.
        SharedPreferencesUtils.setParam(context, Constant.SP.phoneNum, "13500000001");
        SharedPreferencesUtils.setParam(context, Constant.SP.passWord, "pw13500000001");
        setting.findViewById(R.id.logout).performClick();
        // Runs what the logout click queued on the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getParam(context, Constant.SP.passWord, ""));
        // The hub finishing together with the settings screen is what the exit-receiver count
        // below relates to.
        assertTrue(setting.isFinishing() && my.isFinishing());
        // A closed screen stops listening for the exit broadcast.
        int listening = exitReceivers();
        // Only the settings controller is destroyed, so the count must fall by exactly one while
        // the hub's receiver stays registered.
        settingController.destroy();
        assertEquals(listening - 1, exitReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter has the exit action; the test
     * compares counts before and after a destroy, so receivers of other live screens cancel out.
     */
    private int exitReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction("com.example.app.exit")) count++;
        }
        return count;
    }

    /** After a recording is saved the hub offers its upload, and the works tab lists it once beside the server's tapes. */
    @Test
    public void savedRecordingIsOfferedForUploadAndListedOnce() throws Exception {
        // The server tape plus the unsaved local recording with id 7 make the two rows expected
        // below.
        String uid = Harness.user("13500000002", "乙");
        tape(uid, "tapes/b.mp3");
        recording(uid, 7, null);
        // Extras mirror the recording: id 7 matches the Realm row, and isUpload false is what
        // leads the hub to open the upload offer.
        Intent saved = new Intent(context, MyActivity.class).putExtra("isUpload", false).putExtra("bookName", "三字经")
                .putExtra("bookId", "1").putExtra("cid", "1").putExtra("id", 7);
        MyActivity my = Robolectric.buildActivity(MyActivity.class, saved).setup().get();
        Harness.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        ListView list = my.findViewById(R.id.listview);
        // Two rows are one server tape and the local recording; after switching to shares and back
        // the count is still 2, so the recording is not added a second time.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        my.findViewById(R.id.my_share_text).performClick();
        Harness.settle();
        my.findViewById(R.id.my_works_text).performClick();
        Harness.settle();
        list = my.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** An own tape and another user's tape, opened from their lists, start playing. */
    @Test
    public void ownAndOtherUsersTapesOpenAndPlay() throws Exception {
        // The retry counter is reset before fetching keys, and the loop settles at most 200 times
        // waiting for an access key id without asserting that one arrived.
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.Main();
        for (int i = 0; i < 200 && GetAccessKey.HttpGetJsonURL.AccessKeyId == null; i++) Harness.settle();
        withBook();
        // The other user is created first and this user last, so the screens act as this user.
        String other = Harness.user("13500000004", "丁");
        tape(other, "tapes/d.mp3");
        String me = Harness.user("13500000003", "丙");
        tape(me, "tapes/c.mp3");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        ListView list = my.findViewById(R.id.listview);
        // The first tape is child 1 and position 1, because position 0 of this list is not a tape
        // row.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent ownTape = shadowOf(my).getNextStartedActivity();
        WorksDetailActivity own = Robolectric.buildActivity(WorksDetailActivity.class, ownTape).setup().get();
        Harness.settle();
        assertEquals("丙", ((TextView) own.findViewById(R.id.nickname)).getText().toString());
        // The detail screen starts MusicService, which is how the test sees playback begin.
        assertEquals(MusicService.class.getName(), shadowOf(own).getNextStartedService().getComponent().getClassName());
        // The viewer is now a recent listener, so the listener section shows on the first load.
        assertEquals(View.VISIBLE, footer(own.findViewById(R.id.listview)).findViewById(R.id.ting_zong).getVisibility());

        OtherActivity profile = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", other)).setup().get();
        Harness.settle();
        assertEquals("丁", ((TextView) profile.findViewById(R.id.my_name)).getText().toString());
        // The follow button toggles: the first click makes checkFollowed return 1 and the second
        // returns it to 0.
        profile.findViewById(R.id.follow).performClick();
        Harness.settle();
        assertEquals(1, (int) APIService.createMyService(context).checkFollowed(other, me).toBlocking().single().getData());
        profile.findViewById(R.id.follow).performClick();
        Harness.settle();
        assertEquals(0, (int) APIService.createMyService(context).checkFollowed(other, me).toBlocking().single().getData());
        ListView others = profile.findViewById(R.id.listview);
        others.performItemClick(others.getChildAt(1), 1, 0);
        OtherWorksDetailActivity detail = Robolectric.buildActivity(OtherWorksDetailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        Harness.settle();
        assertEquals("丁", ((TextView) detail.findViewById(R.id.nickname)).getText().toString());
        assertEquals(MusicService.class.getName(), shadowOf(detail).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, footer(detail.findViewById(R.id.listview)).findViewById(R.id.ting_zong).getVisibility());

        // With the server gone, the own tape's screen opens without its details.
        Harness.stop();
        Robolectric.buildActivity(WorksDetailActivity.class, ownTape).setup();
        Harness.settle();
    }

    /**
     * Builds the last adapter position afresh with no convertView, so callers get the footer as
     * the adapter binds it now, not the on-screen child.
     */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** A profile the user comes back to, after opening another one, follows its own user. */
    @Test
    public void profileReturnedToFollowsItsOwnUser() throws Exception {
        String first = Harness.user("13500000031", "乾");
        String second = Harness.user("13500000032", "坤");
        String me = Harness.user("13500000033", "震");
        // The first profile is kept in a controller so it can be paused, stopped and brought back
        // after the second profile opens.
        ActivityController<OtherActivity> back = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", first)).setup();
        Harness.settle();
        back.pause().stop();
        Robolectric.buildActivity(OtherActivity.class, new Intent(context, OtherActivity.class).putExtra("otherId", second)).setup();
        Harness.settle();
        // Restart, start and resume replay the return to a stopped activity.
        back.restart().start().resume();
        Harness.settle();
        assertEquals("乾", ((TextView) back.get().findViewById(R.id.my_name)).getText().toString());
        back.get().findViewById(R.id.follow).performClick();
        Harness.settle();
        // The two checkFollowed results show which user the returned screen's follow reached: 1
        // for the first profile and 0 for the second.
        assertEquals(1, (int) APIService.createMyService(context).checkFollowed(first, me).toBlocking().single().getData());
        assertEquals(0, (int) APIService.createMyService(context).checkFollowed(second, me).toBlocking().single().getData());
    }

    /** A tape of a book the viewer has not downloaded asks for the download instead of opening. */
    @Test
    public void anotherUsersTapeOfAMissingBookAsksForIt() throws Exception {
        String other = Harness.user("13500000023", "亥");
        tape(other, "tapes/j.mp3");
        // No withBook() seed here, so the local Realm has no book for the tape's chapter.
        Harness.user("13500000022", "甲子");
        OtherActivity profile = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", other)).setup().get();
        Harness.settle();
        ListView others = profile.findViewById(R.id.listview);
        others.performItemClick(others.getChildAt(1), 1, 0);
        // Nothing is started; the toast is the only visible outcome.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("暂无书本信息，请去下载", ShadowToast.getTextOfLatestToast());
    }

    /** Another user's follows and fans rows open that user's lists, and the profile's settings view the settings. */
    @Test
    public void anotherUsersFollowsAndFansRowsOpenTheirLists() throws Exception {
        String other = Harness.user("13500000006", "己");
        Harness.user("13500000005", "戊");
        OtherActivity profile = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", other)).setup().get();
        Harness.settle();
        // The dynamic tab is opened so the follows and fans rows are present to click.
        profile.findViewById(R.id.dynamic_frame).performClick();
        Harness.settle();
        // Clears intents started so far, so the intent read next comes from the follows click.
        shadowOf(profile).clearNextStartedActivities();
        profile.findViewById(R.id.attented).performClick();
        Intent follows = shadowOf(profile).getNextStartedActivity();
        // Idling between the two clicks re-arms the click debouncer, without which the fans click
        // would not start anything.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.fans).performClick();
        Intent fans = shadowOf(profile).getNextStartedActivity();
        assertEquals(AttentedActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // Both lists receive the viewed user's id, not the viewer's.
        assertEquals(other, follows.getStringExtra("userId"));
        assertEquals(other, fans.getStringExtra("userId"));
        profile.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /** A gift from the backpack goes to the tape's author and the pack shows one fewer. */
    @Test
    public void giftFromThePackLowersItsCount() throws Exception {
        String author = Harness.user("13500000008", "辛");
        String tapeId = tape(author, "tapes/e.mp3");
        String me = Harness.user("13500000007", "庚");
        // The third buyGoods argument, 2, is the count the pack shows before the gift.
        assertEquals("200", APIService.createMallService(context).buyGoods(me, "1", "2").toBlocking().single().getCode());
        CollectShareBean tapes = new CollectShareBean();
        tapes.setTapeId(tapeId);
        GiveGivesActivity give = Robolectric.buildActivity(GiveGivesActivity.class,
                new Intent(context, GiveGivesActivity.class).putExtra("tapes", tapes).putExtra("giveUid", author)).setup().get();
        Harness.settle();
        RecyclerView pack = give.findViewById(R.id.give_recycler);
        // Measuring and laying out the RecyclerView creates its child views; without it getChildAt
        // returns null.
        pack.measure(0, 0);
        pack.layout(0, 0, 1080, 1920);
        assertEquals("2", ((TextView) pack.getChildAt(0).findViewById(R.id.item_goods_num)).getText().toString());
        pack.getChildAt(0).performClick();
        // The give button lives in the dialog opened by tapping the pack item, not in the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.give).performClick();
        Harness.settle();
        // Laid out again so the rebound first item shows the count after the gift, 2 minus 1.
        pack.measure(0, 0);
        pack.layout(0, 0, 1080, 1920);
        assertEquals("1", ((TextView) pack.getChildAt(0).findViewById(R.id.item_goods_num)).getText().toString());
    }

    /** Paying for a coin package is answered unpaid, the screen says so, and the balance stays. */
    @Test
    public void payingForCoinsAddsNone() throws Exception {
        String uid = Harness.user("13500000009", "壬");
        // The balance is read before paying so it can be compared after the unpaid answer.
        String before = APIService.createMyService(context).getRecharge(uid).toBlocking().single().getData().getCoinsNumber();
        PayWayActivity pay = Robolectric.buildActivity(PayWayActivity.class,
                new Intent(context, PayWayActivity.class).putExtra("id", 1).putExtra("price", "6")).setup().get();
        pay.findViewById(R.id.pay).performClick();
        Harness.settle();
        assertTrue(((TextView) pay.findViewById(R.id.pay_state)).getText().toString().contains("未支付"));
        assertEquals(before, APIService.createMyService(context).getRecharge(uid).toBlocking().single().getData().getCoinsNumber());
    }

    /**
     * Adapter count minus header and footer views; with a count of 3, one header and one footer
     * this gives 1 data row.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Exact 1080 by 1920 specs give the RecyclerView a real size, so layout creates child views
     * for the visible items and getChildAt can read them.
     */
    private static RecyclerView laidOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** A comment typed on a tape is sent and comes back in its list. */
    @Test
    public void commentIsPostedAndListed() throws Exception {
        String uid = Harness.user("13500000010", "癸");
        // The tape's id from the commit is the extra the comment screen loads its list with.
        String tapeId = tape(uid, "tapes/f.mp3");
        PingLunActivity comments = Robolectric.buildActivity(PingLunActivity.class,
                new Intent(context, PingLunActivity.class).putExtra("tapesId", tapeId)).setup().get();
        Harness.settle();
        ((EditText) comments.findViewById(R.id.chat_edit)).setText("读得好");
        comments.findViewById(R.id.send).performClick();
        Harness.settle();
        ListView list = comments.findViewById(R.id.chat_act_recycler);
        // One row after sending, read from child 1 because child 0 is the list's header.
        assertEquals(1, rows(list));
        assertEquals("读得好", ((TextView) list.getChildAt(1).findViewById(R.id.chat_message)).getText().toString());
    }

    /** A giver appears in the tape's ranking, and the giver's row lists what was given. */
    @Test
    public void giverIsRankedAndTheGiftsListed() throws Exception {
        String author = Harness.user("13500000012", "子");
        String tapeId = tape(author, "tapes/g.mp3");
        String me = Harness.user("13500000011", "丑");
        // Buys 3 of the item and gives all 3 to the author on this tape, so both the ranking and
        // the gift grid have data.
        APIService.createMallService(context).buyGoods(me, "1", "3").toBlocking().single();
        APIService.createMyService(context).giveGives(me, "1", author, "3", tapeId).toBlocking().single();
        FansRankActivity rank = Robolectric.buildActivity(FansRankActivity.class,
                new Intent(context, FansRankActivity.class).putExtra("uid", me).putExtra("tapes", tapeId)).setup().get();
        Harness.settle();
        ListView list = rank.findViewById(R.id.listview);
        // The giver appears as the first ranked row, child 1 after the header.
        assertEquals("丑", ((TextView) list.getChildAt(1).findViewById(R.id.nickname)).getText().toString());
        list.getChildAt(1).findViewById(R.id.object).performClick();
        OtherGiftsActivity gifts = Robolectric.buildActivity(OtherGiftsActivity.class, shadowOf(rank).getNextStartedActivity()).setup().get();
        Harness.settle();
        // The gift screen's title is the giver's nickname followed by 赠送.
        assertEquals("丑赠送", ((TextView) gifts.findViewById(R.id.title_name)).getText().toString());
        RecyclerView grid = laidOut((RecyclerView) gifts.findViewById(R.id.gifts_recycler));
        // The given count, 3, matches what was bought and given above.
        assertEquals("3", ((TextView) grid.getChildAt(0).findViewById(R.id.item_goods_num)).getText().toString());
    }

    /** A fan is followed back and then listed as followed; a blocked user is listed and unblocked; the pack lists what was bought. */
    @Test
    public void fansFollowsBlacklistAndPack() throws Exception {
        String fan = Harness.user("13500000014", "寅");
        String me = Harness.user("13500000013", "卯");
        // follow() takes only the target, so the stored uid is switched to the fan to follow as
        // the fan, then switched back to act as this user.
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, fan);
        APIService.createChat(context).follow(me).toBlocking().single();
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, me);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent(context, FansActivity.class).putExtra("userId", me)).setup().get();
        Harness.settle();
        RecyclerView list = laidOut((RecyclerView) fans.findViewById(R.id.friend_recycler));
        assertEquals("寅", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
        // Following back from the fans list is what makes the fan appear in the follows list
        // checked next.
        list.getChildAt(0).findViewById(R.id.attented).performClick();
        Harness.settle();
        AttentedActivity follows = Robolectric.buildActivity(AttentedActivity.class,
                new Intent(context, AttentedActivity.class).putExtra("userId", me)).setup().get();
        Harness.settle();
        list = laidOut((RecyclerView) follows.findViewById(R.id.friend_recycler));
        assertEquals("寅", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());

        // Blocking the fan through the API is what gives the blacklist its one row.
        APIService.createMyService(context).laHei(fan).toBlocking().single();
        BlackActivity black = Robolectric.buildActivity(BlackActivity.class).setup().get();
        Harness.settle();
        list = laidOut((RecyclerView) black.findViewById(R.id.friend_recycler));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.cancel_black).performClick();
        Harness.settle();
        // The same adapter is read after the unblock click without a new layout, so its item count
        // reflects the removal directly.
        assertEquals(0, list.getAdapter().getItemCount());

        // One purchase gives the pack one item.
        APIService.createMallService(context).buyGoods(me, "1", "1").toBlocking().single();
        MyPackActivity pack = Robolectric.buildActivity(MyPackActivity.class).setup().get();
        Harness.settle();
        assertEquals(1, ((RecyclerView) pack.findViewById(R.id.mypack_recyclerview)).getAdapter().getItemCount());
    }

    /** A tape shared to Weibo from its detail screen is listed in the own shares, and another user's photos in their album. */
    @Test
    public void sharesAndAnotherUsersAlbum() throws Exception {
        // Keys and the book seed are both needed before the detail screen can share.
        awaitKeys();
        withBook();
        String author = Harness.user("13500000021", "酉");
        String tapeId = tape(author, "tapes/i.mp3");
        // This photo key is the single item the album shows at the end of the test.
        APIService.createMyService(context).uploadPhotoKey(author, "img/a.png").toBlocking().single();
        Harness.user("13500000020", "戌");
        OtherWorksDetailActivity detail = Robolectric.buildActivity(OtherWorksDetailActivity.class,
                new Intent(context, OtherWorksDetailActivity.class).putExtra("CollectShareBean", tapeOf(author, tapeId))).setup().get();
        Harness.settle();
        detail.findViewById(R.id.transfer).performClick();
        // The share targets open in a popup window, found through the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xin_lang).performClick();
        Harness.settle();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        my.findViewById(R.id.my_share_text).performClick();
        Harness.settle();
        // One share from the detail screen gives a total of 1 and one listed row.
        assertEquals("我的转发(1)", ((TextView) my.findViewById(R.id.total_thanfrom)).getText().toString());
        assertEquals(1, rows((ListView) my.findViewById(R.id.listview)));
        // Ten shares more: the eleventh comes with the list's second page.
        for (int i = 0; i < 10; i++) {
            // Each call shares the same tape again as the stored user, bringing the total to 11.
            APIService.createMyService(context).collectAndTransferCommit(
                    SharedPreferencesUtils.getParam(context, Constant.SP.uid, "").toString(), "1", "tapes/i.mp3", tapeId, "1", "人之初", author).toBlocking().single();
        }
        MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        again.findViewById(R.id.my_share_text).performClick();
        Harness.settle();
        ListView shares = again.findViewById(R.id.listview);
        // The first page holds 10 rows; clicking the footer loads the second, bringing the count
        // to 11.
        assertEquals(10, rows(shares));
        footer(shares).performClick();
        Harness.settle();
        assertEquals(11, rows(shares));

        OtherActivity profile = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", author)).setup().get();
        Harness.settle();
        profile.findViewById(R.id.photo_gallery_frame).performClick();
        Harness.settle();
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.photo_recycler_view)).getAdapter().getItemCount());
    }

    /** Another user's tape of the seeded 三字经, as its list hands it to the detail screen. */
    private static CollectShareBean tapeOf(String author, String tapeId) {
        // Book id 1, chapter id 1 and the names match the withBook() seed, so the detail screen
        // finds the book locally.
        CollectShareBean tapes = new CollectShareBean();
        tapes.setTapeId(tapeId);
        tapes.setUserId(author);
        tapes.setBookId(1);
        tapes.setChapterId("1");
        tapes.setBelongBook("三字经");
        tapes.setChapterName("人之初");
        return tapes;
    }

    private void awaitKeys() throws Exception {
        // Same bounded wait as in ownAndOtherUsersTapesOpenAndPlay: reset the retry counter, start
        // the fetch, settle up to 200 times until an access key id is set.
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.Main();
        for (int i = 0; i < 200 && GetAccessKey.HttpGetJsonURL.AccessKeyId == null; i++) Harness.settle();
    }

    /** A saved recording goes up to OSS, becomes a tape on the server and is marked uploaded. */
    @Test
    public void savedRecordingIsUploaded() throws Exception {
        awaitKeys();
        String uid = Harness.user("13500000015", "辰");
        // The seed mp3 is copied into the app's files directory with REPLACE_EXISTING, so a
        // leftover copy from an earlier run is overwritten.
        File mp3 = new File(context.getFilesDir(), "rec.mp3");
        Files.copy(new File("stubs/seed/sanzijing.mp3").toPath(), mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Realm realm = recording(uid, 9, mp3.getPath());
        UpLoadActivity upload = Robolectric.buildActivity(UpLoadActivity.class,
                new Intent(context, UpLoadActivity.class).putExtra("id", 9)).setup().get();
        // The comment field is filled from the recording's book and chapter names before any
        // input.
        assertEquals("来听听我诵读的《三字经》人之初", ((EditText) upload.findViewById(R.id.comment)).getText().toString());
        // Focus is set on the comment field before the upload click.
        shadowOf(upload).setCurrentFocus(upload.findViewById(R.id.comment));
        upload.findViewById(R.id.upload).performClick();
        // Settles up to 40 times until the screen finishes; the assertion after it fails if the
        // upload never completed.
        for (int i = 0; i < 40 && !upload.isFinishing(); i++) Harness.settle();
        assertTrue(upload.isFinishing());
        // Read through the Realm instance returned by recording(), so the row's upload flag is
        // seen after the app's write.
        assertTrue(realm.where(RecordModel.class).equalTo("id", 9).findFirst().isUpload());
        assertEquals(1, APIService.createMyWorkService(context).getMyWorks(uid).toBlocking().single().getData().getTapesTotal());
    }

    /** A tape collected from its detail screen is listed in the own collections and on the collector's profile. */
    @Test
    public void collectedTapeIsListedOnBothProfiles() throws Exception {
        awaitKeys();
        withBook();
        String author = Harness.user("13500000017", "巳");
        String tapeId = tape(author, "tapes/h.mp3");
        String me = Harness.user("13500000016", "午");
        OtherWorksDetailActivity detail = Robolectric.buildActivity(OtherWorksDetailActivity.class,
                new Intent(context, OtherWorksDetailActivity.class).putExtra("CollectShareBean", tapeOf(author, tapeId))).setup().get();
        Harness.settle();
        // The collect click is the only thing that adds to this user's collections.
        detail.findViewById(R.id.collect).performClick();
        Harness.settle();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        my.findViewById(R.id.my_collect_text).performClick();
        Harness.settle();
        assertEquals("我的收藏(1)", ((TextView) my.findViewById(R.id.total_collect)).getText().toString());
        assertEquals(1, rows((ListView) my.findViewById(R.id.listview)));

        // A third user is created so the collector's profile is opened by someone else.
        Harness.user("13500000018", "未");
        OtherActivity profile = Robolectric.buildActivity(OtherActivity.class,
                new Intent(context, OtherActivity.class).putExtra("otherId", me)).setup().get();
        Harness.settle();
        profile.findViewById(R.id.my_collect_text).performClick();
        Harness.settle();
        assertEquals(1, rows((ListView) profile.findViewById(R.id.listview)));
        // The data tab on another user's profile shows that user's name.
        profile.findViewById(R.id.data_frame).performClick();
        Harness.settle();
        assertEquals("午", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }

    /** Gender and district are changed from the own data tab and read back from the server. */
    @Test
    public void genderAndDistrictAreEdited() throws Exception {
        String uid = Harness.user("13500000019", "申");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        my.findViewById(R.id.data_frame).performClick();
        Harness.settle();
        // The sex popup's option is found through the application shadow; after settling, the
        // server reports sex 2.
        my.findViewById(R.id.sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_nv).performClick();
        Harness.settle();

        my.findViewById(R.id.district).performClick();
        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerView);
        // The picker advances through province, city and county; each level settles before and
        // after its click, and rows 1, 0 and 1 lead to the district asserted below.
        for (int row : new int[]{1, 0, 1}) {
            Harness.settle();
            laidOut(list).getChildAt(row).performClick();
            Harness.settle();
        }
        // The third pick closes the picker after storing the district.
        assertTrue(picker.isFinishing());
        BasicInfo info = APIService.createMyService(context).getBasicInfo(uid).toBlocking().single().getData();
        assertEquals("2", info.getSex());
        assertEquals("浙江省杭州市西湖区", info.getDistrict().getProvince() + info.getDistrict().getCity() + info.getDistrict().getCounty());
    }

    /** Back at the provinces from the district level, the district picked next is the one stored. */
    @Test
    public void districtPickedAfterGoingBackToTheProvinces() throws Exception {
        String uid = Harness.user("13500000041", "戌");
        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerView);
        // Two levels are picked without settling, then the province tab goes back to the first
        // level.
        for (int row : new int[]{1, 0}) {
            laidOut(list).getChildAt(row).performClick();
        }
        picker.findViewById(R.id.province).performClick();
        // A full pick after going back stores the same district as a direct pick does, so the
        // earlier partial picks leave no trace in the result.
        for (int row : new int[]{1, 0, 1}) {
            laidOut(list).getChildAt(row).performClick();
        }
        Harness.settle();
        BasicInfo info = APIService.createMyService(context).getBasicInfo(uid).toBlocking().single().getData();
        assertEquals("浙江省杭州市西湖区", info.getDistrict().getProvince() + info.getDistrict().getCity() + info.getDistrict().getCounty());
    }

    /** With no saved recording under the id, the back button closes the upload screen. */
    @Test
    public void uploadScreenWithoutARecordingGoesBack() throws Exception {
        Harness.user("13500000042", "亥");
        UpLoadActivity upload = Robolectric.buildActivity(UpLoadActivity.class,
                new Intent(context, UpLoadActivity.class).putExtra("id", 99)).setup().get();
        upload.findViewById(R.id.my_back).performClick();
        assertTrue(upload.isFinishing());
    }

    /** QQ is bound through its sign-in from the own data tab, and unbound after the confirmation. */
    @Test
    public void qqIsBoundAndUnbound() throws Exception {
        String uid = Harness.user("13500000030", "酉");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Harness.settle();
        my.findViewById(R.id.data_frame).performClick();
        // Runs the tab's pending fragment transaction so its views exist before the phone row is
        // tapped.
        my.getSupportFragmentManager().executePendingTransactions();
        // The phone row, tapped before the profile has come back, does nothing.
        my.findViewById(R.id.chang_phone).performClick();
        // Tapped before settling, the phone row starts nothing.
        assertNull(shadowOf(my).getNextStartedActivity());
        Harness.settle();
        my.findViewById(R.id.bind_qq).performClick();
        Harness.settle();
        BasicInfo info = APIService.createMyService(context).getBasicInfo(uid).toBlocking().single().getData();
        // Binding QQ leaves a non-zero QQ value while WeChat stays 0.
        assertNotEquals("0", info.getQq());
        assertEquals("0", info.getWechat());

        my.findViewById(R.id.bind_qq).performClick();
        // Clicking the bound row again opens a confirmation; its negative button is the one that
        // unbinds, as the QQ value of 0 afterwards shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negative).performClick();
        Harness.settle();
        assertEquals("0", APIService.createMyService(context).getBasicInfo(uid).toBlocking().single().getData().getQq());
    }
}
