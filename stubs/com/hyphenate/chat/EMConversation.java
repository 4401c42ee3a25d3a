/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see EMClient. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** One peer's conversation on a device: the messages loaded into memory, and the stored history behind them. */
public class EMConversation {
    private final String owner;
    private final String peer;
    final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public String getUserName() {
        return peer;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMClient.class) {
            return new ArrayList<>(loaded);
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMClient.class) {
            List<EMMessage> history = EMClient.history(owner, peer);
            return history.isEmpty() ? null : history.get(history.size() - 1);
        }
    }

    /** Up to pageSize stored messages older than startMsgId, oldest first; they are loaded into memory too. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (EMClient.class) {
            List<EMMessage> history = EMClient.history(owner, peer);
            int end = 0;
            while (end < history.size() && !history.get(end).getMsgId().equals(startMsgId)) end++;
            List<EMMessage> page = new ArrayList<>(history.subList(Math.max(0, end - pageSize), end));
            for (int i = page.size() - 1; i >= 0; i--) {
                if (!loaded.contains(page.get(i))) loaded.add(0, page.get(i));
            }
            return page;
        }
    }
}
