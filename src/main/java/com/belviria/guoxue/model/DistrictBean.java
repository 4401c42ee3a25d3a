/*
 * A province name and its cities, each cityBean holding a city name and its area names as strings.
 */
package com.belviria.guoxue.model;

import java.util.List;

/**
 * One province of assets/district.txt: [{name, city:[{name, area:[..]}]}].
 */
public class DistrictBean {
    String name;
    List<cityBean> city;

    public String getName() {
        return name;
    }

    public List<cityBean> getCity() {
        return city;
    }

    /**
     * Static nested, so no DistrictBean instance is needed; lists that are never filled stay null.
     */
    public static class cityBean {
        String name;
        List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
