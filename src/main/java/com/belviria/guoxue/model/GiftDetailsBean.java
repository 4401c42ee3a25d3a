/*
 * Data holder for one medal entry: its name, the giving user's id, a count kept as a String and an
 * icon path. Every getter returns its field as stored except getPropIcon, which passes the stored
 * path through GetAccessKey.HttpGetImgURL.main and returns that result.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class GiftDetailsBean {

    /**
     * propName : 阅读勋章
     * giveUid : 10
     * totalNumber : 6
     * propIcon : 图片路径
     */

    /**
     * 勋章的名称
     */
    String propName;
    /**
     * 赠送的用户的id
     */
    int giveUid;
    /**
     * 数量
     */
    String totalNumber;
    /**
     * 勋章的图片
     */
    String propIcon;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public int getGiveUid() {
        return giveUid;
    }

    public void setGiveUid(int giveUid) {
        this.giveUid = giveUid;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Computed on every call, so the path stored by setPropIcon and the value returned here may
     * differ.
     */
    public String getPropIcon() {
        String newPropIcon = GetAccessKey.HttpGetImgURL.main(propIcon);
        return newPropIcon;
    }

    public void setPropIcon(String propIcon) {
        this.propIcon = propIcon;
    }
}
