/*
 * Public-field holder for one ranking entry: user and book ids, nickname, chapter text, total and
 * weekly listen and gift figures as Strings, and an avatar path.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class MasterRankModel {

    public int uid;
    /**
     * 书籍的id
     */
    public int tapesId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 讲到哪一章 （正文）(第十五回 - 三十七回)
     */
    public String chapter;
    /**
     * 收听总榜
     */
    public String totalListend;
    /**
     * 礼物总榜
     */
    public String totalGifts;
    /**
     * 周榜
     */
    public String weeklyTotalListend;
    public String weeklyTotalGifts;
    /**
     * 周榜中收听和礼物的数量值
     */
    public String weeklyListend;
    public String weeklyGifts;
    /**
     * 用户头像的地址
     */
    public String imgUrl;

    /**
     * The only method; it returns imgUrl converted by GetAccessKey.HttpGetImgURL.main, while
     * reading the field directly yields the raw path.
     */
    public String getimgUrl() {
        String newimaUrl = GetAccessKey.HttpGetImgURL.main(imgUrl);
        return newimaUrl;
    }
}
