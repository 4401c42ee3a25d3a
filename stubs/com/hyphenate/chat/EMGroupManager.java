/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see EMClient. No groups exist. */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
