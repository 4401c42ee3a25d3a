/*
 * Holds three int counts, for blacklist, follows and fans per the field comments, each with a
 * plain getter and setter; a count that was never set reads as 0, Java's int default, rather than
 * as missing.
 */
package com.belviria.guoxue.model;

public class DynamicBean {
    /**
     * 黑名单的数量
     */
    int black;
    /**
     * 收藏的数量
     */
    int follows;
    /**
     * 粉丝的数量
     */
    int fens;

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getFens() {
        return fens;
    }

    public void setFens(int fens) {
        this.fens = fens;
    }
}
