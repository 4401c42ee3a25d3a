/*
 * Checks the main activity that a login opens, along with two broadcast entry points. Most tests
 * go through mainScreen, which registers a user, grants RECORD_AUDIO, builds MainActivity and
 * settles the looper so the profile request can land. The tests then click views and inspect
 * fragments, started intents, toasts and stored preferences. The now-playing test writes play
 * records into the app's Realm file, reopening it for each change. The notification test drives
 * NotificationBr against task and process lists set on the shadow ActivityManager.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.guoxue.br.NotificationBr;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.ui.activity.IndexActivity;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.ui.fragment.campaign.CampaignFragment;
import com.belviria.guoxue.ui.fragment.chant.ChantFragment;
import com.belviria.guoxue.ui.fragment.chat.ChatFragment;
import com.belviria.guoxue.ui.fragment.levels.LevelFragment;
import com.belviria.guoxue.ui.fragment.masterwork.MasterWorkFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import widget.SharedPreferencesUtils;

/** The main screen a login opens: its tabs, its profile header, its now-playing button, and coming back to the app. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Assigned in setUp, after Harness.start, so it is this test's Application.
     */
    private Context context;

    /**
     * Static and run once after the class; the servers started by the first setUp serve all its
     * tests.
     */
    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    /**
     * Harness.start must run before the context is read, since it resets the REST client that
     * later binds to this Application.
     */
    @Before
    public void setUp() throws Exception {
        Harness.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** The main screen as a login opens it, for a user just logged in who has let the app record. */
    private MainActivity mainScreen(String tel, String nickName) throws Exception {
        // Stores the new user's uid and chat password in preferences before the activity reads
        // them.
        Harness.user(tel, nickName);
        // Granted before the activity is built, so any permission check made during its creation
        // finds RECORD_AUDIO granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An explicit intent to MainActivity, the way a login starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        // Lets the profile request made at startup reach the header before the caller asserts on
        // it.
        Harness.settle();
        return main;
    }

    /** The five tabs show their pages and headers; friends and profile open their screens; two backs leave. */
    @Test
    public void mainScreenSwitchesItsFiveTabs() throws Exception {
        MainActivity main = mainScreen("13800000141", "孟子");
        // tabs, pages and headers are parallel arrays. Index i gives a tab, the fragment it shows,
        // and the header view that must be visible; jandrandc serves three tabs.
        int[] tabs = {R.id.home_radio_masterwork, R.id.home_radio_chat, R.id.home_radio_chant, R.id.home_radio_level, R.id.home_radio_campaign};
        Class<?>[] pages = {MasterWorkFragment.class, ChatFragment.class, ChantFragment.class, LevelFragment.class, CampaignFragment.class};
        int[] headers = {R.id.jandrandc, R.id.chat, R.id.jandrandc, R.id.jandrandc, R.id.look};
        // Before any click, the container holds pages[2], the chant page, so the screen opens on
        // its third tab.
        assertTrue(pages[2].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.linear_container)));
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Harness.settle();
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.linear_container)));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertEquals(View.VISIBLE, main.findViewById(headers[i]).getVisibility());
            // Exactly one tab is selected: the one just clicked.
            for (int other : tabs) {
                assertEquals(other == tabs[i], main.findViewById(other).isSelected());
            }
        }

        main.findViewById(R.id.to_friend_list).performClick();
        assertEquals(FriendListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A settle between the two clicks lets the click debouncer re-arm on the main looper, so
        // the second click is not dropped.
        Harness.settle();
        main.findViewById(R.id.head_image).performClick();
        assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press shows a toast asking for a second press to exit, and keeps the
        // activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The header shows the server's nickname, level and experience with a round head, and follows later changes. */
    @Test
    public void profileHeaderFollowsTheServerAndTheStoredValues() throws Exception {
        MainActivity main = mainScreen("13800000151", "荀子");
        assertEquals("荀子", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
        // The nickname reaches the preferences from the server's profile; a new user starts at
        // level "1" with "100" to the next level.
        assertEquals("荀子", SharedPreferencesUtils.getParam(context, Constant.SP.nickName, ""));
        assertEquals("1", SharedPreferencesUtils.getParam(context, Constant.SP.level, ""));
        assertEquals("100", SharedPreferencesUtils.getParam(context, Constant.SP.nextExp, ""));
        // Children 1 and 2 of the progress view hold the level and the "exp/nextExp" text; a new
        // user shows "0/100".
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.progress);
        assertEquals("1", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("0/100", ((TextView) bar.getChildAt(2)).getText().toString());
        assertNotNull(((ImageView) main.findViewById(R.id.head_image)).getDrawable());

        // These preferences are written after the screen was created, and only the looper is run;
        // the screen picks up the changes by itself, giving 荀卿 and "40/100".
        SharedPreferencesUtils.setParam(context, Constant.SP.nickName, "荀卿");
        SharedPreferencesUtils.setParam(context, Constant.SP.exp, "40");
        Harness.settle();
        assertEquals("荀卿", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
        assertEquals("40/100", ((TextView) bar.getChildAt(2)).getText().toString());
    }

    /**
     * The now-playing button reopens what the player plays, a master's work or a user's recording; with nothing
     * played, or a played recording whose chapter is not stored, it says so.
     */
    @Test
    public void nowPlayingButtonReopensThePlayedWork() throws Exception {
        MainActivity main = mainScreen("13800000161", "墨子");
        // The Realm holds no play record yet, so the button only toasts that nothing is playing.
        main.findViewById(R.id.master_work_play).performClick();
        assertEquals("没有正在播放的音频", ShadowToast.getTextOfLatestToast());
        Harness.settle();

        // Opens the same file name the app uses, "guoxue.realm", so the record written here is the
        // one the button reads.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        PlayProgressModel played = realm.createObject(PlayProgressModel.class);
        played.setId(1);
        played.setBookId(1);
        played.setChapterId(1);
        // Music type "0" with chapters 1 to 2 makes the button open MasterDetailsActivity with
        // that span.
        played.setMusicType("0");
        played.setBeginChapterId(1);
        played.setEndChapterId(2);
        realm.commitTransaction();
        realm.close();
        main.findViewById(R.id.master_work_play).performClick();
        Harness.settle();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The chapter ids travel as strings, not ints.
        assertEquals("1", details.getStringExtra("beginChapterId"));
        assertEquals("2", details.getStringExtra("endChapterId"));
        // The record holds only bookId 1, yet the book name arrives as 三字経 before any BookDB row
        // is written, so the screen resolves the name from book 1 itself.
        assertEquals("三字经", ((GoodBookModel) details.getParcelableExtra("GoodBookModel")).getBookName());
        Harness.settle();

        realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        // BookDB and ChapterDB rows for book 1, chapter 1 give the recording page its book and
        // chapter names.
        BookDB book = realm.createObject(BookDB.class);
        book.setBookId(1);
        book.setBookName("三字经");
        ChapterDB chapter = realm.createObject(ChapterDB.class);
        chapter.setBookId(1);
        chapter.setChapterId(1);
        chapter.setChapterName("人之初");
        // Music type "1" with a tape id and a nickname switches the button to the recording page.
        played.setMusicType("1");
        played.setTapeId("7");
        played.setNickName("杨朱");
        realm.commitTransaction();
        realm.close();
        main.findViewById(R.id.master_work_play).performClick();
        Harness.settle();
        details = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherWorksDetailActivity.class.getName(), details.getComponent().getClassName());
        CollectShareBean work = (CollectShareBean) details.getSerializableExtra("CollectShareBean");
        // Checks four bean fields in one string: book, chapter name, tape id and the reader's
        // nickname.
        assertEquals("三字经 人之初 7 杨朱", work.getBelongBook() + " " + work.getChapterName() + " " + work.getTapeId() + " " + work.getUserName());
        Harness.settle();

        realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        // No ChapterDB row exists for chapter 99, so the lookup the recording page needs fails.
        played.setChapterId(99);
        realm.commitTransaction();
        realm.close();
        // Clears earlier toasts; otherwise the toast from the first click would satisfy the
        // assertion below.
        ShadowToast.reset();
        main.findViewById(R.id.master_work_play).performClick();
        assertEquals("没有正在播放的音频", ShadowToast.getTextOfLatestToast());
        // Nothing is started for the missing chapter.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The player's notification brings the app to the front unless the app is in front; WeChat's refresh reaches both registrars. */
    @Test
    public void notificationBringsTheAppToTheFront() {
        // MainActivity on top of the task list means the app is in front, so the receiver starts
        // nothing.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(context, MainActivity.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));
        new NotificationBr().onReceive(context, new Intent(context, NotificationBr.class));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With another app's activity on top, the receiver relaunches through IndexActivity.
        top.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        new NotificationBr().onReceive(context, new Intent(context, NotificationBr.class));
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver's context, not
        // from an activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The app's own task on top while its process is in the background, or no task at all: it relaunches too.
        top.topActivity = new ComponentName(context, MainActivity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED marks the process as in the background even though its task is on top.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        // Runs the check twice: first with the app's task on top, then with an empty task list.
        for (List<ActivityManager.RunningTaskInfo> tasks : Arrays.asList(Collections.singletonList(top), Collections.<ActivityManager.RunningTaskInfo>emptyList())) {
            shadowOf(manager).setTasks(tasks);
            new NotificationBr().onReceive(context, new Intent(context, NotificationBr.class));
            launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(launch);
            assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
        }

        // Restricting the intent to this package limits the query to the app's own manifest
        // receivers.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(context.getPackageName());
        List<String> registrars = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(refresh, 0)) {
            registrars.add(info.activityInfo.name);
        }
        // Both AppRegister classes, one in the root package and one under pay, must declare this
        // action.
        assertTrue(registrars.contains(AppRegister.class.getName()));
        assertTrue(registrars.contains(com.belviria.guoxue.pay.AppRegister.class.getName()));
    }
}
