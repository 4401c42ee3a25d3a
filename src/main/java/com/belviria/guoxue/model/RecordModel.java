/*
 * Persists one local recording in Realm: its book and chapter, its audio file path, its speed and
 * time, and two flags for whether it was saved and uploaded. MyActivity receives an id of this
 * class in its Intent when it offers to upload a recording.
 */
package com.belviria.guoxue.model;

import io.realm.RealmObject;

public class RecordModel extends RealmObject {

    private int id;
    private int uid;
    /**
     * The field keeps the is prefix while the accessors are isSave and setSave; Realm stores it
     * under the field name.
     */
    private boolean isSave;
    /**
     * MyActivity asks to upload only when the isUpload extra it receives is false.
     */
    private boolean isUpload;
    /**
     * bookId and chapterId are Strings here but ints in PlayProgressModel, so matching records
     * across the two needs a conversion.
     */
    private String bookId;
    private String bookName;
    private String chapterId;
    private String chapterName;
    private String speed;
    private String filePath;
    /**
     * Stored as text; nothing here parses or orders it.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
