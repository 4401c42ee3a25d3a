/*
 * One comment's text, date, author and author image URL, all plain Strings; the date is not parsed
 * here.
 */
package com.belviria.guoxue.model;

/**
 * 一条评论
 */
public class PingLunBean {

    String comment;
    String commentDate;
    String commentUser;
    String commentUserUrl;

    public String getComment() {
        return comment;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public String getCommentUserUrl() {
        return commentUserUrl;
    }
}
