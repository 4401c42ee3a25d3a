/*
 * Carries a list of CollectShareBean tapes with three int totals and a time string. Each accessor
 * reads or writes its field directly, with no checks or conversion.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class MyShare {

    List<CollectShareBean> tapes;
    int transferTotal;
    int collectTotal;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    String time;
    int tapesTotal;

    public List<CollectShareBean> getTapes() {
        return tapes;
    }

    public void setTapes(List<CollectShareBean> tapes) {

        this.tapes = tapes;
    }

    public int getTransferTotal() {
        return transferTotal;
    }

    public void setTransferTotal(int transferTotal) {
        this.transferTotal = transferTotal;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTapesTotal() {
        return tapesTotal;
    }

    public void setTapesTotal(int tapesTotal) {
        this.tapesTotal = tapesTotal;
    }

}
