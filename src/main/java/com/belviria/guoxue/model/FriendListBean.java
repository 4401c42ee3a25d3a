/*
 * Five read-only user strings (uid, nickName, headUrl, sex, signature) with getters only; nothing
 * here assigns them, and FindFriendsBean extends it.
 */
package com.belviria.guoxue.model;

/**
 * 关注/粉丝/黑名单列表中的用户
 */
public class FriendListBean {

    String uid;
    String nickName;
    String headUrl;
    String sex;
    String signature;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }
}
