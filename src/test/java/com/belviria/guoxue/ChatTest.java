package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belviria.guoxue.ui.activity.chat.ChatActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/** Chat between two accounts: this device's chat screen and the peer's device. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    private static final EMCallBack NONE = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** H2: what is typed and sent reaches the peer's device; the peer's answer shows on the open chat screen. */
    @Test
    public void chatScreenSendsToThePeerAndShowsItsAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String peerUid = Harness.user("13900000002", "乙");
        String myUid = Harness.user("13900000001", "甲");
        EMClient.getInstance().login(myUid, "chat", NONE);
        EMClient peer = new EMClient();
        peer.login(peerUid, "chat", NONE);
        final List<EMMessage> peerGot = new CopyOnWriteArrayList<>();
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

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("id", peerUid)).setup().get();
        Harness.settle();
        assertEquals("乙", ((TextView) screen.findViewById(R.id.chat_other)).getText().toString());
        ListView messages = (ListView) screen.findViewById(R.id.chat_act_recycler);
        int before = messages.getAdapter().getCount();

        ((EditText) screen.findViewById(R.id.chat_edit)).setText("学而时习之");
        screen.findViewById(R.id.send).performClick();
        Harness.settle();
        assertEquals(1, peerGot.size());
        assertEquals(myUid, peerGot.get(0).getFrom());
        assertEquals("学而时习之", ((EMTextMessageBody) peerGot.get(0).getBody()).getMessage());
        assertEquals("", ((EditText) screen.findViewById(R.id.chat_edit)).getText().toString());
        assertEquals(before + 1, messages.getAdapter().getCount());

        peer.chatManager().sendMessage(EMMessage.createTxtSendMessage("不亦说乎", myUid));
        Harness.settle();
        assertEquals(before + 2, messages.getAdapter().getCount());
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(peerUid).getAllMessages().size());
    }
}
