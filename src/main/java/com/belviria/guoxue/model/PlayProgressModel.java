/*
 * Persists one playback position in Realm, so it outlives the app process. Each field with its
 * getter and setter becomes a column, and Realm relies on the implicit public no-arg constructor
 * to create instances.
 */
package com.belviria.guoxue.model;

import io.realm.RealmObject;

public class PlayProgressModel extends RealmObject {

    private int id;
    private int bookId;
    private int chapterId;
    private String musicType;
    private int progress;
    private int beginChapterId;
    private int endChapterId;
    private String url;
    private int uid;
    private String tapeId;
    private String nickName;
    /**
     * An int here but a String in RecordModel, so a value copied between the two needs a
     * conversion.
     */
    private int speed;
    private int hid;
    private String playType;

    public int getId() {
        return id;
    }

    /**
     * On an object already managed by Realm, each setter writes through to the database and must
     * run inside a write transaction; on an unmanaged object it only changes the field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getBeginChapterId() {
        return beginChapterId;
    }

    public void setBeginChapterId(int beginChapterId) {
        this.beginChapterId = beginChapterId;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTapeId() {
        return tapeId;
    }

    public void setTapeId(String tapeId) {
        this.tapeId = tapeId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
