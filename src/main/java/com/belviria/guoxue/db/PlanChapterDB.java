/*
 * Realm model for a plan chapter: an id, its name and the word id range it spans, sharing names
 * with DBHelper's planchapterconfigvo columns.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class PlanChapterDB extends RealmObject{


    /**
     * DBManager.selectAllPlanChapter filters on this id using a book's beginChapterId to
     * endChapterId, both inclusive.
     */
    private int planChapterId;
    private int beginWordId;
    private int endWordId;
    private String planChapterName;

    public int getPlanChapterId() {
        return planChapterId;
    }

    public void setPlanChapterId(int planChapterId) {
        this.planChapterId = planChapterId;
    }

    public int getBeginWordId() {
        return beginWordId;
    }

    public void setBeginWordId(int beginWordId) {
        this.beginWordId = beginWordId;
    }

    public int getEndWordId() {
        return endWordId;
    }

    public void setEndWordId(int endWordId) {
        this.endWordId = endWordId;
    }

    public String getPlanChapterName() {
        return planChapterName;
    }

    public void setPlanChapterName(String planChapterName) {
        this.planChapterName = planChapterName;
    }

}
