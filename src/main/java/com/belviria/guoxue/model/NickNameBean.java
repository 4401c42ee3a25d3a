/*
 * Read-only holder for a user's nickname, head image URL and sex, the last stored as an int.
 */
package com.belviria.guoxue.model;

/**
 * 按 id 取得的用户昵称与头像
 */
public class NickNameBean {

    String nickName;
    String headUrl;
    int sex;

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getSex() {
        return sex;
    }
}
