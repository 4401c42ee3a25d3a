/*
 * Read-only search result for one user: two ids, userId and uid, both Strings, plus nickname,
 * image, sex as a String, and followed, which is false unless set.
 */
package com.belviria.guoxue.model;

/**
 * 按手机号或第三方账号找到的用户
 */
public class SearchThirdBean {

    String userId;
    String uid;
    String nickName;
    String userImg;
    String sex;
    boolean followed;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getSex() {
        return sex;
    }

    public boolean isFollowed() {
        return followed;
    }
}
