/*
 * Plain data holder grouping a list of GiftsBean gift records, a list of RecentBean entries and a
 * time string. Each setter stores the reference it is given and each getter returns that same
 * reference without copying or checks, so a caller that mutates a returned list changes this
 * object.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class DetailsBean {

    List<GiftsBean> giveAwayList;
    List<RecentBean> recentUser;
    /**
     * 时间
     */
    String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<RecentBean> getRecentUser() {
        return recentUser;
    }

    public void setRecentUser(List<RecentBean> recentUser) {
        this.recentUser = recentUser;
    }

    public List<GiftsBean> getGiveAwayList() {
        return giveAwayList;
    }

    public void setGiveAwayList(List<GiftsBean> giveAwayList) {
        this.giveAwayList = giveAwayList;
    }

}
