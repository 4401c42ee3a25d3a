/*
 * Holds a list of Tapes with transfer, collect and tapes totals, plus a user's profile fields such
 * as level, exp, name, signature and head image. Accessors return their fields unchanged, except
 * getHeadUrl, which passes the stored value through GetAccessKey.HttpGetImgURL.main on every call.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.util.List;

public class MyWorksBean {

    /**
     * tapes and the profile fields are public, so callers can bypass the accessors. Reading
     * headUrl directly gives the stored value, not the one getHeadUrl builds.
     */
    public List<Tapes> tapes;
    int transferTotal;
    int collectTotal;

    public int getTapesTotal() {
        return tapesTotal;
    }

    public void setTapesTotal(int tapesTotal) {
        this.tapesTotal = tapesTotal;
    }

    /**
     * Declared after its accessors; field order here has no effect on behaviour.
     */
    int tapesTotal;


    public int getTransferTotal() {
        return transferTotal;
    }

    public void setTransferTotal(int transferTotal) {
        this.transferTotal = transferTotal;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    public List<Tapes> getTapes() {
        return tapes;
    }

    public void setTapes(List<Tapes> tapes) {
        this.tapes = tapes;
    }

    /**
     * Counts, levels and experience are kept as strings, and nothing here converts them to
     * numbers.
     */
    public String follower;
    public String level;
    public String nextLevelExp;
    public String headUrl;
    public String listened;
    public String follow;
    public String exp;
    public String userName;
    public String userId;
    public String personSignature;

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(String nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public String getHeadUrl() {
        // The stored value is not returned as is but handed to HttpGetImgURL.main on each call.
        // Repeated calls repeat that work, and setHeadUrl followed by getHeadUrl need not give
        // back the same string.
        String newHeadUrl = GetAccessKey.HttpGetImgURL.main(headUrl);
        return newHeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getListened() {
        return listened;
    }

    public void setListened(String listened) {
        this.listened = listened;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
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

    public String getPersonSignature() {
        return personSignature;
    }

    public void setPersonSignature(String personSignature) {
        this.personSignature = personSignature;
    }

}
