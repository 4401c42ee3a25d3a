/*
 * Stand-in for the Hyphenate (Easemob) chat SDK and its cloud, which can't be had here. An in-process chat
 * service: accounts (an account is made by its first login and then needs the same password), each account's
 * conversations with every message in them, and the devices (EMClient instances) logged in. A message sent
 * from a device is stored in the sender's and the receiver's conversation and handed to the message listeners
 * of every device on which the receiver is logged in. getInstance() is this app's device.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    /** The cloud: passwords and every account's conversations (peer -> messages, oldest first). */
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, Map<String, List<EMMessage>>> stores = new HashMap<>();
    static final List<EMClient> online = new ArrayList<>();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    EMOptions options;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void login(String user, String password, EMCallBack callBack) {
        synchronized (EMClient.class) {
            String known = passwords.get(user);
            if (user == null || user.isEmpty() || (known != null && !known.equals(password))) {
                callBack.onError(202, "invalid user or password");
                return;
            }
            passwords.put(user, password);
            currentUser = user;
            chatManager.conversations.clear();
            if (!online.contains(this)) online.add(this);
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        logout(unbindToken);
        callBack.onSuccess();
    }

    public int logout(boolean unbindToken) {
        synchronized (EMClient.class) {
            online.remove(this);
            currentUser = null;
            chatManager.conversations.clear();
        }
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The stored messages between user and peer, made when absent. Callers hold EMClient.class. */
    static List<EMMessage> history(String user, String peer) {
        Map<String, List<EMMessage>> store = stores.get(user);
        if (store == null) stores.put(user, store = new HashMap<>());
        List<EMMessage> messages = store.get(peer);
        if (messages == null) store.put(peer, messages = new ArrayList<>());
        return messages;
    }
}
