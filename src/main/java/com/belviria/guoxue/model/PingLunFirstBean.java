/*
 * Bundles a list of PingLunBean with a String time; getComments returns the list itself, not a
 * copy.
 */
package com.belviria.guoxue.model;

import java.util.List;

/**
 * 一页评论, time 为下一页的游标
 */
public class PingLunFirstBean {

    String time;
    List<PingLunBean> comments;

    public String getTime() {
        return time;
    }

    public List<PingLunBean> getComments() {
        return comments;
    }
}
