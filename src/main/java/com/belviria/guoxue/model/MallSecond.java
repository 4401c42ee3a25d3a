/*
 * Public-field description of one shop prop: id, name, type, stacking rules, purchase limit, four
 * free-form parameters, price, icon path and system flag. Only the icon has accessors.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class MallSecond {

    //-------属性ID
    public int propId;
    //-------属性名
    public String propName;
    //-------属性类型
    public String propType;
    //-------是否可以叠加
    public int isOverlay;
    //-------如果可以叠加，最大数量，大于0表示有叠加的最大数量，为-1表示无上限
    public int overlayCount;
    //-------购买限制
    public int buyLimit;
    //-------参数1
    public String parameter1;
    //-------参数2
    public String parameter2;
    //-------参数3
    public String parameter3;
    //-------参数4
    public String parameter4;
    //-------价格
    public int price;
    //-------道具图片
    public String propIcon;
    //-------系统标记
    public int sysflag;

    public void setpropIcon(String propIcon) {
        this.propIcon = propIcon;
    }

    /**
     * Reads the public field but returns it converted through GetAccessKey.HttpGetImgURL.main, so
     * code that reads propIcon directly gets the raw path instead.
     */
    public String getpropIcon() {
        String newPropIcon = GetAccessKey.HttpGetImgURL.main(this.propIcon);
        return newPropIcon;
    }
}
