/*
 * Holds a user's profile as plain mutable properties: social account names, level and experience,
 * contact number, signature, sex and a District object. Every value except district is kept as a
 * String, including counts and experience figures, so callers parse them when they need numbers.
 * Getters and setters pass values straight through, with one exception: getHeadUrl rewrites the
 * stored avatar address through GetAccessKey.HttpGetImgURL.main on each call, while toString
 * prints the raw stored fields.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class BasicInfo {
    /**
     * Fields have no access modifier, so code in this package can read headUrl directly and get
     * the raw stored value instead of the getHeadUrl result.
     */
    String qq;
    String blacker;
    String level;
    String headUrl;
    String nickName;
    String sex;
    District district;
    String userTel;
    String follows;
    String wechat;
    String followed;
    String sina;
    String exp;
    String nextExp;
    String personSignature;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getBlacker() {
        return blacker;
    }

    public void setBlacker(String blacker) {
        this.blacker = blacker;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public String getHeadUrl() {
        // Computed again on every call and never cached; the field keeps what setHeadUrl stored,
        // so setHeadUrl followed by getHeadUrl returns the converted form, not necessarily the
        // argument that was set.
        String newheadUrl = GetAccessKey.HttpGetImgURL.main(headUrl);
        return newheadUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getNextExp() {
        return nextExp;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }

    public String getPersonSignature() {
        return personSignature;
    }

    public void setPersonSignature(String personSignature) {
        this.personSignature = personSignature;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields, in an order different from their declarations, shows headUrl
        // as stored rather than converted, and renders district through its own toString.
        return "BasicInfo{" +
                "qq='" + qq + '\'' +
                ", level='" + level + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", follows='" + follows + '\'' +
                ", wechat='" + wechat + '\'' +
                ", userTel='" + userTel + '\'' +
                ", followed='" + followed + '\'' +
                ", personSignature='" + personSignature + '\'' +
                ", district=" + district +
                ", exp='" + exp + '\'' +
                ", sina='" + sina + '\'' +
                ", nextExp='" + nextExp + '\'' +
                ", blacker='" + blacker + '\'' +
                '}';
    }
}
