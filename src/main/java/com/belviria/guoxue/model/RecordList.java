/*
 * Realm-stored record of three ints, hideItem, bookId and uid, reached only through getters and
 * setters. As a RealmObject subclass it keeps the implicit public no-argument constructor that
 * Realm needs.
 */
package com.belviria.guoxue.model;

import io.realm.RealmObject;

/**
 * Description : 隐藏条目记录
 */

public class RecordList extends RealmObject{

    private int hideItem;
    private int bookId;
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getHideItem() {
        return hideItem;
    }

    public void setHideItem(int hideItem) {
        this.hideItem = hideItem;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }
}
