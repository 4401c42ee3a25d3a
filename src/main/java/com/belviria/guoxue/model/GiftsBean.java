/*
 * Serializable record of one gift a user sent: giver id, avatar, name, total popularity value,
 * goods id, goods image and a count, all kept as Strings. Setters store values unchanged; the two
 * image getters, getGiveUidImgUrl and getGoodsImg, pass the stored path through
 * GetAccessKey.HttpGetImgURL.main on every call, while the other getters return fields as stored.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.io.Serializable;

/**
 * Java serialization covers all seven fields, since each is a String and none is transient.
 */
public class GiftsBean implements Serializable {

    /**
     * giveUid : 10
     * totalPopularityValue : 19
     * goodsId : 16
     * goodsImg : 图片路径
     * toatlNumber : 6
     */
    /**
     * 送礼物user的id
     */
    String giveUid;
    /**
     * 送礼物用户的头像
     */
    String giveUidImgUrl;
    /**
     * 送礼物用户的名称
     */
    String giveUidName;
    /**
     * 总的经验值
     */
    String totalPopularityValue;
    /**
     * 礼物的id
     */
    String goodsId;
    /**
     * 物品的图片路径
     */
    String goodsImg;
    /**
     * 物品的数量
     */
    String toatlNumber;

    public String getGiveUid() {
        return giveUid;
    }

    public void setGiveUid(String giveUid) {
        this.giveUid = giveUid;
    }

    /**
     * Returns the converted path, not the raw field, so a value set with setGiveUidImgUrl need not
     * equal what this returns.
     */
    public String getGiveUidImgUrl() {
        String newgiveUidImgUrl = GetAccessKey.HttpGetImgURL.main(giveUidImgUrl);
        return newgiveUidImgUrl;
    }

    public void setGiveUidImgUrl(String giveUidImgUrl) {
        this.giveUidImgUrl = giveUidImgUrl;
    }

    public String getGiveUidName() {
        return giveUidName;
    }

    public void setGiveUidName(String giveUidName) {
        this.giveUidName = giveUidName;
    }

    public String getTotalPopularityValue() {
        return totalPopularityValue;
    }

    public void setTotalPopularityValue(String totalPopularityValue) {
        this.totalPopularityValue = totalPopularityValue;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Same conversion as getGiveUidImgUrl, applied to the goods image path.
     */
    public String getGoodsImg() {
        String newGoodsImg = GetAccessKey.HttpGetImgURL.main(goodsImg);
        return newGoodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getToatlNumber() {
        return toatlNumber;
    }

    public void setToatlNumber(String toatlNumber) {
        this.toatlNumber = toatlNumber;
    }

    /**
     * Prints the raw stored image paths, not the converted values that getGiveUidImgUrl and
     * getGoodsImg return.
     */
    @Override
    public String toString() {
        return "GiftsBean{" +
                "giveUid='" + giveUid + '\'' +
                ", giveUidImgUrl='" + giveUidImgUrl + '\'' +
                ", giveUidName='" + giveUidName + '\'' +
                ", totalPopularityValue='" + totalPopularityValue + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", toatlNumber='" + toatlNumber + '\'' +
                '}';
    }
}
