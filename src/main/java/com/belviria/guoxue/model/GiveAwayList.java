/*
 * Holds one gift-giving entry with the same fields as GiftsBean, except that giveUid and goodsId
 * are ints here rather than Strings. Getters return fields as stored apart from getGiveUidImgUrl
 * and getGoodsImg, which route the stored path through GetAccessKey.HttpGetImgURL.main each time
 * they are called.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class GiveAwayList {
    // 送礼物user的id
    private int giveUid;
    // 送礼物用户的头像
    private String giveUidImgUrl;
    // 送礼物用户的名称
    private String giveUidName;
    // 总的经验值
    private String totalPopularityValue;
    // 礼物的id
    private int goodsId;
    // 物品的图片路径
    private String goodsImg;
    // 物品的数量
    private String toatlNumber;

    /**
     * giveUid is an int, so an id that was never set reads as 0 rather than null.
     */
    public void setGiveUid(int giveUid){
        this.giveUid=giveUid;
    }
    public int getGiveUid(){
        return this.giveUid;
    }
    public void setGiveUidImgUrl(String giveUidImgUrl){
        this.giveUidImgUrl=giveUidImgUrl;
    }
    /**
     * Recomputed on every call; the raw path lives only in the field and is never returned
     * directly.
     */
    public String getGiveUidImgUrl(){
        String newgiveUidImgUrl = GetAccessKey.HttpGetImgURL.main(this.giveUidImgUrl);
        return newgiveUidImgUrl;
    }
    public void setGiveUidName(String giveUidName){
        this.giveUidName=giveUidName;
    }
    public String getGiveUidName(){
        return this.giveUidName;
    }
    public void setTotalPopularityValue(String totalPopularityValue){
        this.totalPopularityValue=totalPopularityValue;
    }
    public String getTotalPopularityValue(){
        return this.totalPopularityValue;
    }
    public void setGoodsId(int goodsId){
        this.goodsId=goodsId;
    }
    public int getGoodsId(){
        return this.goodsId;
    }
    public void setGoodsImg(String goodsImg){
        this.goodsImg=goodsImg;
    }
    public String getGoodsImg(){
        String newgoodsImg = GetAccessKey.HttpGetImgURL.main(this.goodsImg);
        return newgoodsImg;
    }
    public void setToatlNumber(String toatlNumber){
        this.toatlNumber=toatlNumber;
    }
    public String getToatlNumber(){
        return this.toatlNumber;
    }
}
