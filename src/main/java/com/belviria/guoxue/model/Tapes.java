/*
 * Serializable data holder for one tape record: names, counts, share link, local file path and
 * ids. Each field sits behind a plain getter and setter that store and return the value unchanged.
 * Unlike TapesInfoModel, no getter here converts a value through GetAccessKey, and the count-like
 * fields are Strings rather than ints. The fields have package access, so classes in this package
 * can also read and write them directly.
 */
package com.belviria.guoxue.model;

import java.io.Serializable;

/**
 * Description : 跨章节频道所用
 */

public class Tapes implements Serializable {

    /**
     * Starts at 1, not 0, so a new instance reports speed 1 until setSpeed is called; setSpeed
     * stores any int without a range check. TapesInfoModel keeps its speed as the String "1".
     */
    int speed = 1;
    String nickName;

    /**
     * tapeId is a String identifier separate from the int id declared below; the two are set and
     * read independently.
     */
    String tapeId;
    String belongBook;
    String chapterName;
    /**
     * commentCount, shareCount, size, listened and gifts are Strings here but ints in
     * TapesInfoModel, so copying between the two classes needs parsing in one direction and
     * conversion in the other.
     */
    String commentCount;
    String shareCount;
    String top;
    String size;
    String commitTime;
    String chapterId;
    String shareUrl;
    String listened;
    String compent;
    String tapesName;
    String gifts;
    /**
     * bookId is an int, as are uid and id below, matching the int bookId and uid in RecordList.
     */
    int bookId;

    /**
     * Stored and returned as given, with no check that the path exists.
     */
    String filePath;

    int uid;

    int id;

    /**
     * Explicit no-argument constructor; every field keeps its initializer, so speed is 1, ints are
     * 0 and strings are null.
     */
    public Tapes() {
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTapeId() {
        return tapeId;
    }

    public void setTapeId(String tapeId) {
        this.tapeId = tapeId;
    }

    public String getBelongBook() {
        return belongBook;
    }

    public void setBelongBook(String belongBook) {
        this.belongBook = belongBook;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getListened() {
        return listened;
    }

    public void setListened(String listened) {
        this.listened = listened;
    }

    public String getCompent() {
        return compent;
    }

    public void setCompent(String compent) {
        this.compent = compent;
    }

    public String getTapesName() {
        return tapesName;
    }

    public void setTapesName(String tapesName) {
        this.tapesName = tapesName;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    @Override
    public String toString() {
        // Lists all twenty fields; string fields are wrapped in quotes, so a null one prints as
        // 'null'.
        return "Tapes{" +
                "tapeId='" + tapeId + '\'' +
                ", belongBook='" + belongBook + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", shareCount='" + shareCount + '\'' +
                ", top='" + top + '\'' +
                ", size='" + size + '\'' +
                ", commitTime='" + commitTime + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", listened='" + listened + '\'' +
                ", compent='" + compent + '\'' +
                ", tapesName='" + tapesName + '\'' +
                ", gifts='" + gifts + '\'' +
                ", nickName='" + nickName + '\'' +
                ", speed=" + speed +
                ", id=" + id +
                ", uid=" + uid +
                ", bookId=" + bookId +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
