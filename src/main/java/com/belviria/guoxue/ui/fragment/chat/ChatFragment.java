/*
 * Keeps one list of conversations that backs ChatListAdapter. refresh rebuilds that list in place
 * from the chat client's full conversation map: it drops conversations with no last message, sorts
 * the rest by last-message time and notifies the adapter. The message listener is added when the
 * view is created and removed in onDestroy. It reacts only to new messages, by posting refresh to
 * the UI thread; read, delivery, command and change events are ignored.
 */
package com.belviria.guoxue.ui.fragment.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ChatListAdapter;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天: the chat tab. Lists the logged-in user's conversations that hold a message, newest first;
 * a row opens ChatActivity.
 * The list is read again on every resume and whenever a message arrives.
 */
public class ChatFragment extends BaseFragment {
    RecyclerView recyclerView;
    List<EMConversation> list;
    ChatListAdapter adapter;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created once and handed to the adapter, so refresh must clear and refill
        // this same object rather than assign a new one.
        list = new ArrayList<>();
        adapter = new ChatListAdapter(getActivity(), list);
        recyclerView = (RecyclerView) view.findViewById(R.id.chat_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The listener is registered only after the list and adapter exist, because a message
        // arriving at once calls refresh, which uses both.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the list, so messages sent or read on other screens show up when
        // the tab returns.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    void refresh() {
        list.clear();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skipping empty conversations also means the comparator below never sees a null last
            // message.
            if (c.getLastMessage() != null) list.add(c);
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // b is compared before a, so newer times sort first: for a at 100 and b at 200,
                // Long.compare(200, 100) is positive, which puts b ahead of a.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The callback may arrive off the main thread, so refresh is posted to the UI thread.
            // Once the fragment is detached, getActivity is null and the event is dropped; the
            // next onResume rebuilds the list anyway.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
}
