/*
 * Public-field holder pairing a coin count with a list of MallSecond items.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class MallFirst {
    //--------博悦币的数量
    public int coinsNumber;
    //--------属性道具
    public List<MallSecond> propertyConfig;
}
