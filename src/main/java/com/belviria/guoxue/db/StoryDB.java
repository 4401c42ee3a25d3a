/*
 * Realm-persisted story with an int storyId, title and content strings, sysflag, and bookId,
 * chapterId, planId and explainId ints, each behind a plain getter and setter.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class StoryDB extends RealmObject {

    private int storyId;
    private String title;
    /**
     * title and content are nullable Strings, while any int field left unset reads 0.
     */
    private String content;
    private int sysflag;
    private int bookId;
    private int chapterId;
    private int planId;
    private int explainId;

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getExplainId() {
        return explainId;
    }

    public void setExplainId(int explainId) {
        this.explainId = explainId;
    }
}
