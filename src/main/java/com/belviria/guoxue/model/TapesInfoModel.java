/*
 * Holds one tape's detail data: names, int counts, timing, share link, and lists of recent users
 * and give-away entries. Most accessors store and return values unchanged. getHeadUrl passes
 * headUrl through GetAccessKey.HttpGetImgURL.main, and getTapesName passes tapesName through
 * GetAccessKey.HttpGetAudioURL.main, on every call. getTapeName is the only way to read the raw
 * tapesName.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.util.List;

public class TapesInfoModel {

    private String belongBook;
    private String tapesName;
    private String headUrl;
    private String chapterName;
    private String nickName;
    private int fens;
    private int commentCount;
    private int shareCount;
    private String isFollow;
    private String top;
    private int size;
    private String commitTime;
    private String chapterId;
    private int listened;
    private String compent;
    private int gifts;
    /**
     * Defaults to the String "1", so getSpeed returns "1" until setSpeed is called; Tapes keeps
     * the same setting as an int.
     */
    private String speed = "1";
    private String giveTotalCount;

    /**
     * The list setters keep the caller's list reference without copying, and the getters hand back
     * that same list, so changes made through either side are shared.
     */
    private List<RecentUser> recentUser;

    private List<GiveAwayList> giveAwayList;


    public String getGiveTotalCount() {
        return giveTotalCount;
    }

    public void setGiveTotalCount(String giveTotalCount) {
        this.giveTotalCount = giveTotalCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setShareUrl is called.
     */
    private String shareUrl;


    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }


    public void setNickName(String name) {
        nickName = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setBelongBook(String name) {
        belongBook = name;
    }

    public String getBelongBook() {
        return belongBook;
    }

    public void setChapterName(String name) {
        chapterName = name;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setHeadUrl(String name) {
        headUrl = name;
    }

    public String getHeadUrl() {
        // Converted on every call and not cached; headUrl itself keeps the raw value given to
        // setHeadUrl.
        String newHeadUrl = GetAccessKey.HttpGetImgURL.main(headUrl);

        return newHeadUrl;
    }

    public void setFens(int name) {
        fens = name;
    }

    public int getFens() {
        return fens;
    }

    public void setCommentCount(int name) {
        commentCount = name;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setShareCount(int name) {
        shareCount = name;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setIsFollow(String name) {
        isFollow = name;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setTop(String name) {
        top = name;
    }

    public String getTop() {
        return top;
    }

    public void setSize(int name) {
        size = name;
    }

    public int getSize() {
        return size;
    }

    public void setCommitTime(String name) {
        commitTime = name;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setChapterId(String name) {
        chapterId = name;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setRecentUser(List<RecentUser> name) {
        recentUser = name;
    }

    public List<RecentUser> getRecentUser() {
        return recentUser;
    }

    public void setListened(int name) {
        listened = name;
    }

    public int getListened() {
        return listened;
    }

    public void setGiveAwayList(List<GiveAwayList> name) {
        giveAwayList = name;
    }

    public List<GiveAwayList> getGiveAwayList() {
        return giveAwayList;
    }

    public void setCompent(String name) {
        compent = name;
    }

    public String getCompent() {
        return compent;
    }

    public void setTapesName(String name) {
        tapesName = name;
    }

    public String getTapeName() {
        // Returns the raw tapesName; getTapesName below returns a converted form of the same
        // field, so the two getters differ only by that conversion.
        return tapesName;
    }

    public String getTapesName() {
        // Uses the audio variant HttpGetAudioURL, not the image one used for headUrl. A result
        // passed back to setTapesName would be converted again on the next call.
        String newTapesName = GetAccessKey.HttpGetAudioURL.main(tapesName);
        return newTapesName;
    }

    public void setGifts(int name) {
        gifts = name;
    }

    public int getGifts() {
        return gifts;
    }

}
