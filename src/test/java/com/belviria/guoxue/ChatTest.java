/*
 * Drives the real chat screens under Robolectric against two clients: the EMClient singleton plays
 * this device and each new EMClient plays a peer's device. Each test first creates its accounts
 * with Harness.user, which returns the uid used for login and in intents. It then logs the clients
 * in, opens ChatActivity or MainActivity, and calls Harness.settle after every send, click or load
 * before asserting. The helpers bubble, device, chatWith and texts let tests address list rows by
 * message index, create a logged-in peer, open a chat, and read a list's messages as one
 * concatenated string.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.ui.activity.chat.ChatActivity;
import com.belviria.guoxue.ui.activity.chat.ShowPhotoActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.utils.Expression;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/** Chat between two accounts: this device's chat screen and the peer's device. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * JUnit runs start before every test but runs the static stop only once, after the last test
     * in the class.
     */
    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    /**
     * Passed to every login, so any error the client reports becomes an AssertionError carrying
     * its text; success and progress are ignored.
     */
    private static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** What is typed and sent reaches the peer's device; the peer's answer shows on the open chat screen. */
    @Test
    public void chatScreenSendsToThePeerAndShowsItsAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String peerUid = Harness.user("13900000002", "乙");
        String myUid = Harness.user("13900000001", "甲");
        // The singleton stands for this device and the separately built client for the peer's
        // device; both stay logged in for the rest of the test.
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient peer = new EMClient();
        peer.login(peerUid, "chat", NONE);
        // The listener appends while the test reads. A copy-on-write list keeps those reads
        // consistent even if the callback runs on another thread.
        final List<EMMessage> peerGot = new CopyOnWriteArrayList<>();
        // Only received chat messages are recorded; command messages, acks and changes are
        // ignored.
        peer.chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {
                peerGot.addAll(messages);
            }

            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            public void onMessageReadAckReceived(List<EMMessage> messages) {
            }

            public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });

        // The "id" extra names the peer, and setup() carries the activity through create, start
        // and resume before any view is read.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("id", peerUid)).setup().get();
        Harness.settle();
        // The title shows the nickname given to Harness.user for the peer's account.
        assertEquals("乙", ((TextView) screen.findViewById(R.id.chat_other)).getText().toString());
        ListView messages = (ListView) screen.findViewById(R.id.chat_act_recycler);
        // Later counts are measured against this baseline, so rows that are present before any
        // message, such as headers, do not affect them.
        int before = messages.getAdapter().getCount();

        ((EditText) screen.findViewById(R.id.chat_edit)).setText("学而时习之");
        screen.findViewById(R.id.send).performClick();
        Harness.settle();
        // Exactly one message arrives, which shows one click sends once.
        assertEquals(1, peerGot.size());
        assertEquals(myUid, peerGot.get(0).getFrom());
        assertEquals("学而时习之", ((EMTextMessageBody) peerGot.get(0).getBody()).getMessage());
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) screen.findViewById(R.id.chat_edit)).getText().toString());
        // The sent message is also appended to this screen's own list.
        assertEquals(before + 1, messages.getAdapter().getCount());

        // The peer answers; the second argument is the recipient's uid.
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("不亦说乎", myUid));
        Harness.settle();
        assertEquals(before + 2, messages.getAdapter().getCount());
        // This device's conversation with the peer holds both the sent message and the reply, so
        // its count is 2.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(peerUid).getAllMessages().size());
    }

    /** The chat tab lists the conversation under the peer's nickname, shows its newest message, opens the chat with that peer. */
    @Test
    public void chatTabListsTheConversationAndOpensIt() throws Exception {
        String peerUid = Harness.user("13900000012", "丙");
        EMClient peer = device(peerUid);
        String myUid = Harness.user("13900000011", "丁");
        // The message is sent before MainActivity exists, so the tab must list a conversation that
        // already exists, not only ones that arrive while it is open.
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("温故而知新", myUid));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.settle();
        // Switching to the chat tab builds the conversation list.
        main.findViewById(R.id.home_radio_chat).performClick();
        Harness.settle();
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.chat_list_recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("丙", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("温故而知新", ((TextView) row.findViewById(R.id.chat_message)).getText().toString());
        // A newer message from the same peer replaces the text in the existing first row instead
        // of adding a row.
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("可以为师矣", myUid));
        Harness.settle();
        assertEquals("可以为师矣", ((TextView) rows.getChildAt(0).findViewById(R.id.chat_message)).getText().toString());

        // The row captured before the update is still the one clicked, and it starts ChatActivity
        // for that peer.
        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peerUid, chat.getStringExtra("id"));
        assertEquals("1", chat.getStringExtra("sex"));
    }

    /** Pulling the chat down puts the five older messages above the ones shown, none twice. */
    @Test
    public void pullingTheChatDownLoadsOlderMessages() throws Exception {
        String peerUid = Harness.user("13900000022", "戊");
        String myUid = Harness.user("13900000021", "己");
        EMClient peer = device(peerUid);
        // Seven messages, "1" to "7", are sent before this device logs in.
        for (int i = 1; i <= 7; i++) peer.chatManager().sendMessage(EMMessage.createTxtSendMessage(i + "", myUid));
        // After login, loadAllConversations loads the seven as stored history; message "8" then
        // arrives live.
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient.getInstance().chatManager().loadAllConversations();
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("8", myUid));

        ChatActivity screen = chatWith(peerUid);
        ListView messages = (ListView) screen.findViewById(R.id.chat_act_recycler);
        // texts concatenates message bodies, so "78" means only the last two messages are listed
        // when the chat opens.
        assertEquals("78", texts(messages));
        // A synthetic drag from y=10 down to y=600 over 100 ms pulls the list down from its top.
        messages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        messages.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        messages.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        Harness.settle();
        // The five older messages "2" to "6" are put above the two already shown, giving 7 of the
        // 8 in order with no repeats; "1" stays unloaded.
        assertEquals("2345678", texts(messages));
    }

    /** The emoji panel puts an emoji's tag into the input; sent, the tag reaches the peer and the bubble shows its picture. */
    @Test
    public void emojiPanelSendsAnEmoji() throws Exception {
        String peerUid = Harness.user("13900000062", "樊迟");
        String myUid = Harness.user("13900000061", "宰予");
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient peer = device(peerUid);
        ChatActivity screen = chatWith(peerUid);

        // The toggle opens the emoji panel. Advancing the main looper by 100 ms runs anything
        // posted with a delay before the panel is read.
        screen.findViewById(R.id.on_off).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Harness.settle();
        RecyclerView panel = (RecyclerView) screen.findViewById(R.id.biao_qing_recycler);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Clicking panel child 1 inserts the text tag Expression.describe[1] into the input, not a
        // picture.
        panel.getChildAt(1).performClick();
        EditText input = (EditText) screen.findViewById(R.id.chat_edit);
        assertEquals(Expression.describe[1], input.getText().toString());
        screen.findViewById(R.id.send).performClick();
        Harness.settle();
        // On the peer's client the conversation is keyed by the sender's uid, and its last message
        // carries the raw tag text.
        EMMessage got = peer.chatManager().getConversation(myUid).getLastMessage();
        assertEquals(Expression.describe[1], ((EMTextMessageBody) got.getBody()).getMessage());
        Spanned bubble = (Spanned) ((TextView) bubble((ListView) screen.findViewById(R.id.chat_act_recycler), 0).findViewById(R.id.message)).getText();
        // When rendered, the bubble swaps the tag for one ImageSpan.
        assertEquals(1, bubble.getSpans(0, bubble.length(), ImageSpan.class).length);
    }

    /** Empty input sends nothing; a message from another user stays out of this chat and goes to its own conversation. */
    @Test
    public void chatKeepsToItsPeer() throws Exception {
        String otherUid = Harness.user("13900000053", "季路");
        String peerUid = Harness.user("13900000052", "公西华");
        String myUid = Harness.user("13900000051", "曾皙");
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient other = device(otherUid);
        ChatActivity screen = chatWith(peerUid);
        ListView messages = (ListView) screen.findViewById(R.id.chat_act_recycler);

        // A send click with empty input must not create a message or a conversation.
        screen.findViewById(R.id.send).performClick();
        // The message from a third account is addressed to this user but not to the open chat's
        // peer.
        other.chatManager().sendMessage(EMMessage.createTxtSendMessage("盍各言尔志", myUid));
        Harness.settle();
        // The open chat stays empty, no conversation with its peer exists, and the stray message
        // sits in the sender's own conversation.
        assertEquals("", texts(messages));
        assertNull(EMClient.getInstance().chatManager().getConversation(peerUid));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(otherUid).getAllMessages().size());
    }

    /**
     * List positions include header views, whose items may be null, so those are skipped; every
     * other item is cast as a text message.
     */
    private static String texts(ListView messages) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < messages.getCount(); i++) {
            Object item = messages.getItemAtPosition(i);
            if (item != null) texts.append(((EMTextMessageBody) ((EMMessage) item).getBody()).getMessage());
        }
        return texts.toString();
    }

    /** The chat menu opens the peer's profile; blocking the peer deletes the conversation and closes the chat. */
    @Test
    public void chatMenuOpensTheProfileAndBlocks() throws Exception {
        String peerUid = Harness.user("13900000032", "庚");
        String myUid = Harness.user("13900000031", "辛");
        EMClient.getInstance().login(myUid, "chat", NONE);
        // Sending one message first means a conversation with the peer exists, so blocking has
        // something to delete.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("有朋自远方来", peerUid));
        ChatActivity screen = chatWith(peerUid);

        // The menu button shows a popup, and the test clicks an entry from the popup most recently
        // shown.
        screen.findViewById(R.id.to_act).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.to_other_act).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peerUid, profile.getStringExtra("otherId"));

        // The menu is opened again, and the block entry is taken from the fresh popup.
        screen.findViewById(R.id.to_act).performClick();
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.black).performClick();
        Harness.settle();
        // Blocking shows this toast, removes the conversation from this device, and finishes the
        // chat screen.
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        assertNull(EMClient.getInstance().chatManager().getConversation(peerUid));
        assertTrue(screen.isFinishing());
    }

    /** In a bubble, another user's shared tape opens its details, a shared book the master work, a picture the viewer. */
    @Test
    public void bubbleLinksAndPicturesOpenTheirScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test writes into the Realm file the app uses. Book 1 with begin chapter 1 is what
        // the shared-book link later resolves to.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        realm.beginTransaction();
        BookDB book = realm.createObject(BookDB.class);
        book.setBookId(1);
        book.setBookName("三字经");
        book.setBeginChapterId(1);
        book.setEndChapterId(2);
        realm.commitTransaction();
        String peerUid = Harness.user("13900000042", "壬");
        // The tape is created through the app's API service, and the call blocks until the
        // returned data, used as the tape id, is available.
        String tapeId = APIService.createMyService(context).tapesCommit("t.mp3", "1", "1", "", peerUid, "第一章", "1")
                .toBlocking().single().getData();
        String myUid = Harness.user("13900000041", "癸");
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient peer = device(peerUid);
        // Both links share the base from the guoxue.api system property. The first names the new
        // tape and its owner, the second book 1 with type=1.
        String link = System.getProperty("guoxue.api") + "/View/share/audio.do?tapesId=";
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage(link + tapeId + "&uid=" + peerUid, myUid));
        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage(link + "1&uid=1&type=1", myUid));
        // No screen of the app sends pictures; the peer's client does.
        Constructor<EMImageMessageBody> body = EMImageMessageBody.class.getDeclaredConstructor(String.class);
        Constructor<EMMessage> picture = EMMessage.class.getDeclaredConstructor(EMMessage.Type.class, EMMessageBody.class, String.class, String.class);
        body.setAccessible(true);
        picture.setAccessible(true);
        peer.chatManager().sendMessage(picture.newInstance(EMMessage.Type.IMAGE, body.newInstance("http://127.0.0.1/p.png"), peerUid, myUid));

        ChatActivity screen = chatWith(peerUid);
        ListView messages = (ListView) screen.findViewById(R.id.chat_act_recycler);
        // Clicking the first bubble's text resolves the tape link and opens its details with a
        // CollectShareBean holding the tape id and its book id 1.
        bubble(messages, 0).findViewById(R.id.message).performClick();
        Harness.settle();
        Intent tape = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherWorksDetailActivity.class.getName(), tape.getComponent().getClassName());
        CollectShareBean shared = (CollectShareBean) tape.getSerializableExtra("CollectShareBean");
        assertEquals(tapeId, shared.getTapeId());
        assertEquals(1, shared.getBookId());

        bubble(messages, 1).findViewById(R.id.message).performClick();
        Harness.settle();
        Intent master = shadowOf(screen).getNextStartedActivity();
        assertEquals(MasterDetailsActivity.class.getName(), master.getComponent().getClassName());
        // The book name and begin chapter come from the Realm row written above, the chapter as
        // the string "1".
        assertEquals("三字经", master.getStringExtra("bookName"));
        assertEquals("1", master.getStringExtra("beginChapterId"));

        // The third message is the picture; its image view is shown, and clicking it passes the
        // picture's URL to the photo viewer.
        View shown = bubble(messages, 2).findViewById(R.id.message_image);
        assertEquals(View.VISIBLE, shown.getVisibility());
        shown.performClick();
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p.png", photo.getStringExtra("imageUrl"));
        // The picture's row, reused for a text message, shows no picture.
        View reused = messages.getAdapter().getView(messages.getHeaderViewsCount(), bubble(messages, 2), messages);
        assertEquals(View.GONE, reused.findViewById(R.id.message_image).getVisibility());
    }

    /**
     * ListView children cover only visible rows, so the index is shifted by the header count and
     * the first visible position; with one header and position 0 shown, message 2 is child 3.
     */
    private static View bubble(ListView messages, int index) {
        return messages.getChildAt(index + messages.getHeaderViewsCount() - messages.getFirstVisiblePosition());
    }

    /** Another device, with uid logged in. */
    private static EMClient device(String uid) {
        EMClient device = new EMClient();
        device.login(uid, "chat", NONE);
        return device;
    }

    /**
     * Opens ChatActivity for the peer and settles before returning, so the initial messages are
     * already listed.
     */
    private static ChatActivity chatWith(String peerUid) throws InterruptedException {
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("id", peerUid)).setup().get();
        Harness.settle();
        return screen;
    }
}
