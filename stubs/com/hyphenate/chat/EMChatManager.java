/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see EMClient. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Loads every stored conversation of the logged-in user, each with its newest message in memory. */
    public void loadAllConversations() {
        synchronized (EMClient.class) {
            String user = client.getCurrentUser();
            Map<String, List<EMMessage>> store = user == null ? null : EMClient.stores.get(user);
            if (store == null) return;
            for (Map.Entry<String, List<EMMessage>> e : store.entrySet()) {
                if (e.getValue().isEmpty() || conversations.containsKey(e.getKey())) continue;
                EMConversation c = new EMConversation(user, e.getKey());
                c.loaded.add(e.getValue().get(e.getValue().size() - 1));
                conversations.put(e.getKey(), c);
            }
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMClient.class) {
            loadAllConversations();
            return new HashMap<>(conversations);
        }
    }

    /** The conversation with peer, or null when no message was ever exchanged. */
    public EMConversation getConversation(String peer) {
        synchronized (EMClient.class) {
            loadAllConversations();
            return conversations.get(peer);
        }
    }

    /** Sends as the logged-in user: stored on both sides, then handed to the receiver's devices. */
    public void sendMessage(EMMessage message) {
        final List<EMChatManager> receivers = new ArrayList<>();
        synchronized (EMClient.class) {
            String user = client.getCurrentUser();
            if (user == null) return;
            message.from = user;
            store(user, message.getTo(), message);
            EMClient.history(message.getTo(), user).add(message);
            // Delivery happens at once and reaches only EMClient instances logged in within this
            // process. The Hyphenate SDK sends through its server instead. A receiver not logged
            // in here still finds the message in its stored history at its next load.
            for (EMClient device : EMClient.online) {
                if (message.getTo().equals(device.getCurrentUser())) {
                    device.chatManager().store(message.getTo(), user, message);
                    receivers.add(device.chatManager());
                }
            }
        }
        for (final EMChatManager receiver : receivers) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener l : receiver.listeners) {
                        l.onMessageReceived(Collections.singletonList(message));
                    }
                }
            }).start();
        }
    }

    /** Stores messages received elsewhere; a message already held is skipped. */
    public void importMessages(List<EMMessage> messages) {
        synchronized (EMClient.class) {
            String user = client.getCurrentUser();
            for (EMMessage m : messages) {
                String peer = user.equals(m.getFrom()) ? m.getTo() : m.getFrom();
                store(user, peer, m);
            }
        }
    }

    public boolean deleteConversation(String peer, boolean deleteMessages) {
        synchronized (EMClient.class) {
            boolean had = conversations.remove(peer) != null;
            Map<String, List<EMMessage>> store = EMClient.stores.get(client.getCurrentUser());
            if (deleteMessages && store != null) had |= store.remove(peer) != null;
            return had;
        }
    }

    /** Adds message to the stored history and to the conversation's messages in memory. */
    private void store(String user, String peer, EMMessage message) {
        List<EMMessage> history = EMClient.history(user, peer);
        if (!history.contains(message)) history.add(message);
        EMConversation c = conversations.get(peer);
        if (c == null) conversations.put(peer, c = new EMConversation(user, peer));
        if (!c.loaded.contains(message)) c.loaded.add(message);
    }
}
