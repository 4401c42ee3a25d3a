/*
 * Holds a list of Tapes with a tape total and a time, both kept as strings. Its accessors store
 * and return fields unchanged.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class MyWroksBean {

    List<Tapes> tapes;
    /**
     * Unlike MyWorksBean, the total is a String here, so callers must parse it before doing
     * arithmetic.
     */
    String tapesTotal;
    String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Tapes> getTapes() {
        return tapes;
    }

    public void setTapes(List<Tapes> tapes) {
        this.tapes = tapes;
    }

    public String getTapesTotal() {
        return tapesTotal;
    }

    public void setTapesTotal(String tapesTotal) {
        this.tapesTotal = tapesTotal;
    }
}
