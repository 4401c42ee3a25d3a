/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see EMClient. */
package com.hyphenate.chat;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type { TXT, IMAGE }

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private final String msgId = String.valueOf(ids.incrementAndGet());
    private final long msgTime = System.currentTimeMillis();
    private final Type type;
    private final EMMessageBody body;
    String from;
    private final String to;

    EMMessage(Type type, EMMessageBody body, String from, String to) {
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    /** A text message from the user logged in on this device to toPeer. */
    public static EMMessage createTxtSendMessage(String content, String toPeer) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), toPeer);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The conversation's peer as seen from the user logged in on this device. */
    public String getUserName() {
        return from != null && from.equals(EMClient.getInstance().getCurrentUser()) ? to : from;
    }
}
