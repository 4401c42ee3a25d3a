/*
 * One backpack entry: goods id, price, held count in proCount, and a nested MallSecond whose name
 * and icon the gift screen shows.
 */
package com.belviria.guoxue.model;

/**
 * 背包中的一种道具
 */
public class MyPackFirst {

    String goodsId;
    String price;
    int proCount;
    MallSecond propertyConfig;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPrice() {
        return price;
    }

    public int getProCount() {
        return proCount;
    }

    public MallSecond getPropertyConfig() {
        return propertyConfig;
    }
}
