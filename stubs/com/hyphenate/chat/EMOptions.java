/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see EMClient. */
package com.hyphenate.chat;

public class EMOptions {
    boolean acceptInvitationAlways;
    boolean autoLogin;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }
}
