/*
 * FriendListBean's user fields plus a followed flag, false until set.
 */
package com.belviria.guoxue.model;

/**
 * 搜索到的用户
 */
public class FindFriendsBean extends FriendListBean {

    boolean followed;

    public boolean isFollowed() {
        return followed;
    }
}
