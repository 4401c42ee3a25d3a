/*
 * Carries one entry with a user's name, id and head image, the book and chapter it belongs to,
 * tape names and ids, counts for listens, comments, shares and gifts, a share URL and an attached
 * GoodBook. It implements Serializable, so it can be written as a whole object graph that includes
 * the GoodBook reference. Almost every value is a String, even counts and times; only bookId and
 * speed are ints. Accessors store and return fields unchanged except getHeadUrl, which passes the
 * stored avatar address through GetAccessKey.HttpGetImgURL.main on each call.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.io.Serializable;

public class CollectShareBean implements Serializable {

    /**
     * Fields without modifiers are package-private, so code in this package can read headUrl
     * directly and get the raw value instead of the one getHeadUrl returns.
     */
    String shareCount;
    String commitTime;
    String listened;
    String tapesName;
    String commentCount;
    String gifts;
    /**
     * Serialization writes this referenced object too, so GoodBook must itself be serializable
     * whenever this field is non-null, or writing fails with NotSerializableException.
     */
    GoodBook goodBook;
    String follower;
    String tapeId;
    String belongBook;
    String headUrl;
    String chapterName;
    String follow;
    String userName;
    String userId;
    String collectAndTransferId;
    String chapterId;
    String tapesUid;
    String shareUrl;
    String compent;
    /**
     * bookId and speed are primitive ints, so an unset value reads as 0 rather than null, unlike
     * the String fields; bookId is protected, so subclasses in other packages can reach it as
     * well.
     */
    protected int bookId;
    int speed;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public GoodBook getGoodBook() {
        return goodBook;
    }

    public void setGoodBook(GoodBook goodBook) {
        this.goodBook = goodBook;
    }

    public String getTapeId() {
        return tapeId;
    }

    public void setTapeId(String tapeId) {
        this.tapeId = tapeId;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getBelongBook() {
        return belongBook;
    }

    public void setBelongBook(String belongBook) {
        this.belongBook = belongBook;
    }

    public String getHeadUrl() {
        // Recomputed on each call and not cached; the field keeps the raw value, so setHeadUrl
        // then getHeadUrl gives the converted form, not necessarily the argument.
        String newheadUrl = GetAccessKey.HttpGetImgURL.main(headUrl);
        return newheadUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectAndTransferId() {
        return collectAndTransferId;
    }

    public void setCollectAndTransferId(String collectAndTransferId) {
        this.collectAndTransferId = collectAndTransferId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTapesUid() {
        return tapesUid;
    }

    public void setTapesUid(String tapesUid) {
        this.tapesUid = tapesUid;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCompent() {
        return compent;
    }

    public void setCompent(String compent) {
        this.compent = compent;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getListened() {
        return listened;
    }

    public void setListened(String listened) {
        this.listened = listened;
    }

    public String getTapesName() {
        return tapesName;
    }

    public void setTapesName(String tapesName) {
        this.tapesName = tapesName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    @Override
    public String toString() {
        // Covers every field except speed, shows headUrl as stored rather than converted, and
        // renders goodBook through its own toString.
        return "CollectShareBean{" +
                "tapeId='" + tapeId + '\'' +
                ", follower='" + follower + '\'' +
                ", belongBook='" + belongBook + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", follow='" + follow + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", collectAndTransferId='" + collectAndTransferId + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", shareCount='" + shareCount + '\'' +
                ", commitTime='" + commitTime + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", tapesUid='" + tapesUid + '\'' +
                ", listened='" + listened + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", compent='" + compent + '\'' +
                ", tapesName='" + tapesName + '\'' +
                ", gifts='" + gifts + '\'' +
                ", goodBook=" + goodBook +
                ", bookId=" + bookId +
                '}';
    }
}
