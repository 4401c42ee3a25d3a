/*
 * Holder of province, city and county strings; the class only has getters, and nothing in it
 * assigns them.
 */
package com.belviria.guoxue.model;

/**
 * 地区
 */
public class District {

    String province;
    String city;
    String county;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
