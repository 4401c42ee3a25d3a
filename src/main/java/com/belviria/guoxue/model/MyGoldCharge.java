/*
 * Exposes one coin top-up offer read-only: four package-visible fields with getters and no
 * setters.
 */
package com.belviria.guoxue.model;

/**
 * 金币充值套餐
 */
public class MyGoldCharge {

    String id;
    int value;
    String price;
    String icon;

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }
}
