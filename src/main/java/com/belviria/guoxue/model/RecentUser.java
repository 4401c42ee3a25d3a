/*
 * Read-only pair of a user id and an image URL, both Strings.
 */
package com.belviria.guoxue.model;

/**
 * 最近收听的用户
 */
public class RecentUser {

    String id;
    String imgUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
