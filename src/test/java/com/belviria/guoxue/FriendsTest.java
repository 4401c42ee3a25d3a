/*
 * Drives the friend screens under Robolectric against the servers Harness starts. The tests
 * register users through Harness.user and set up follows with the chat REST client. They then
 * build an activity, tap its views, and check rows, toasts and the intents it starts.
 * Harness.start runs before each test and rebuilds the REST client around that test's Application,
 * while Harness.stop runs once after the class. Replies arrive on other threads, so Harness.settle
 * follows any action that calls the server before its result is asserted.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.ui.activity.chat.ChatActivity;
import com.belviria.guoxue.ui.activity.chat.FindFriendActivity;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.chat.SearchFriendActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The friend list and finding friends: search, follow, phone contacts, Weibo and invites. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Read when the test instance is made, after Robolectric has built this test's Application, so
     * the REST clients created with it belong to the current test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: the servers persist across the class, but the REST client must be
     * rebuilt around the new Application.
     */
    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    /**
     * Static and run once after the last test, so users registered earlier stay on the server
     * until then; that is why the tests use different phone numbers.
     */
    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    /**
     * The index is a child position among the views laid out, not an adapter position, so it works
     * for rows that are on screen.
     */
    private static String nickname(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.nickname)).getText().toString();
    }

    /** The friend list shows whom I follow; the search narrows it by nickname; a row opens the chat. */
    @Test
    public void friendListSearchesAndOpensAChat() throws Exception {
        // Harness.user overwrites the stored uid on every call, so 孔丘, registered last, is the
        // stored login when the follows and the screen run.
        String zilu = Harness.user("13902150052", "子路");
        String yanhui = Harness.user("13902150053", "颜回");
        Harness.user("13902150051", "孔丘");
        // Blocking on the single reply makes both follow relations exist on the server before the
        // list screen asks for them.
        APIService.createChat(context).follow(zilu).toBlocking().single();
        APIService.createChat(context).follow(yanhui).toBlocking().single();

        // setup() takes the activity through create, start and resume; the friend request it sends
        // answers off the main thread, hence the settle.
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        Harness.settle();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.friend_recycler);
        // Two rows, for the two users 孔丘 follows; 孔丘 itself is not listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        EditText search = (EditText) screen.findViewById(R.id.search);
        search.setText("颜");
        // An editor action with IME_ACTION_SEARCH fires the field's listener the way the
        // keyboard's search key would, so no button is involved.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.settle();
        // "颜" matches 颜回 and not 子路, leaving one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("颜回", nickname(rows, 0));

        // The click goes to the first laid-out row after filtering, so it reaches 颜回 and not the
        // first friend of the full list.
        rows.getChildAt(0).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the friend's uid under "id", not by nickname.
        assertEquals(yanhui, chat.getStringExtra("id"));
    }

    /** Opened to pick a share recipient, the list hands the tapped friend's uid back under 100. */
    @Test
    public void friendListPicksAShareRecipient() throws Exception {
        // 子贡 is registered after 曾参, so 子贡 is the stored login and 曾参 its only friend.
        String zengshen = Harness.user("13902150062", "曾参");
        Harness.user("13902150061", "子贡");
        APIService.createChat(context).follow(zengshen).toBlocking().single();
        // A bare Activity acts as the caller, so the request that the static helper starts can be
        // read from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendListActivity.startFriendListActivity(caller, "学而时习之");
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The helper starts the list for a result with request code 100, the same number the list
        // returns as its result code below.
        assertEquals(100, asked.requestCode);

        // Building the list from the caller's intent carries over whatever extras the helper set,
        // which changes what a tap does.
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class, asked.intent).setup().get();
        Harness.settle();
        ((RecyclerView) screen.findViewById(R.id.friend_recycler)).getChildAt(0).performClick();
        // Here a tap returns result code 100, with the friend's uid under "result", and finishes
        // instead of opening a chat.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals(zengshen, shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertTrue(screen.isFinishing());
    }

    /** An empty friend search asks for a nickname; a user search without a match says so. */
    @Test
    public void emptyAndUnmatchedSearchesSaySo() throws Exception {
        // A login must exist before the friend list is built.
        Harness.user("13902150101", "公冶长");
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        ((EditText) friends.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The field is empty, so the action stops at the toast ("nickname cannot be empty") before
        // any request is made and no settle is needed.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // This screen searches all users on the server rather than the friend list, and the
        // keyword matches none of them.
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.find_edit);
        keyword.setText("没有这个人");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.settle();
        // The toast reports that no matching user was found; it appears only after the reply,
        // hence the settle above.
        assertEquals("没有搜索到相关用户", ShadowToast.getTextOfLatestToast());
    }

    /** Searching all users by nickname finds one, and following from the row marks it followed. */
    @Test
    public void searchFindsAUserAndFollows() throws Exception {
        // 子游 is registered last and is the login; 子夏 is the user to be found.
        String zixia = Harness.user("13902150072", "子夏");
        Harness.user("13902150071", "子游");
        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        // The second row of the find screen opens the user search, checked through the intent it
        // starts.
        find.findViewById(R.id.friend_relative2).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SearchFriendActivity.class.getName(), next.getComponent().getClassName());

        // Built from that intent, so the search screen receives the same extras a real tap would
        // give it.
        SearchFriendActivity screen = Robolectric.buildActivity(SearchFriendActivity.class, next).setup().get();
        EditText keyword = (EditText) screen.findViewById(R.id.find_edit);
        keyword.setText("子夏");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.settle();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.search_recycler);
        assertEquals("子夏", nickname(rows, 0));
        View follow = rows.getChildAt(0).findViewById(R.id.guan_zhu);
        // Before following, the follow button is in the selected state; a successful follow clears
        // that state.
        assertTrue(follow.isSelected());
        follow.performClick();
        Harness.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rows.getChildAt(0).findViewById(R.id.guan_zhu).isSelected());
        // Confirms the follow on the server as well: the first uid in getFriendList("2") for the
        // login is 子夏.
        assertEquals(zixia, APIService.createChat(context).getFriendList("2").toBlocking().single().getData().get(0).getUid());
    }

    /** With READ_CONTACTS granted, the contacts row lists the users whose phones are in the contacts, to follow. */
    @Test
    public void phoneContactsListTheirUsers() throws Exception {
        // 子思, registered last, is the login; 子张's phone is the one the contacts provider below
        // lists.
        Harness.user("13902150082", "子张");
        Harness.user("13902150081", "子思");
        // Registers a provider under the Phone content authority, so the screen's contacts query
        // reaches this object instead of a real contacts store.
        ShadowContentResolver.registerProviderInternal(Phone.CONTENT_URI.getAuthority(), new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            // Ignores the uri, projection, selection and order, and returns two rows: 子张's number
            // and a number that no registered user has.
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
                rows.addRow(new Object[]{1, "张", "13902150082"});
                rows.addRow(new Object[]{2, "无名", "13902159999"});
                return rows;
            }

            // The remaining methods are required by ContentProvider; they return empty results
            // because the screen only queries.
            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        FindFriendActivity screen = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        // Tapping the contacts row first asks for READ_CONTACTS rather than reading the contacts.
        screen.findViewById(R.id.photo_rl).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is made before the callback is delivered, so a permission check inside the
        // callback sees READ_CONTACTS as granted.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The callback is passed the request code the activity used, so it matches the pending
        // request.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Harness.settle();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.listview3);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // One row: 无名's number matches no user, and the login 子思 is not among the contacts.
        assertEquals(1, rows.getChildCount());
        assertEquals("子张", nickname(rows, 0));
        // Follows 子张 from the contact row; the toast and the cleared selection mirror the search
        // screen's follow.
        rows.getChildAt(0).findViewById(R.id.guan_zhu).performClick();
        Harness.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rows.getChildAt(0).findViewById(R.id.guan_zhu).isSelected());
    }

    /** Weibo friends need a bound Weibo account; inviting by WeChat shares the app. */
    @Test
    public void weiboNeedsBindingAndInviteShares() throws Exception {
        Harness.user("13902150091", "冉有");
        FindFriendActivity screen = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        // With no account bound, this row shows a dialog asking to bind one instead of listing
        // friends.
        screen.findViewById(R.id.xin_lang_rl).performClick();
        Harness.settle();
        // The message is read from the custom dialog's own text view, not from a standard
        // AlertDialog.
        assertEquals("请先绑定新浪微博", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString());

        // The invite button opens a popup window, which is reached through the Application's
        // shadow rather than the activity's.
        screen.findViewById(R.id.add_friend).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wx).performClick();
        Harness.settle();
        // The toast reports the share as a success.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
