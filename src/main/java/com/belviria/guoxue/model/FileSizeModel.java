/*
 * Realm-persisted record that maps a book id to a long size; bookId is the primary key, so Realm
 * keeps at most one row per book id.
 */
package com.belviria.guoxue.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FileSizeModel extends RealmObject{
    @PrimaryKey
    private int bookId;
    private long size;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
