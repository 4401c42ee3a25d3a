/*
 * Realm-persisted plan record: ids, counts, experience and medal values, two chapter ints, three
 * strings for name, title and type, and sysflag, each with a plain getter and setter. Managed
 * instances read and write the database through these accessors.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class PlanDB extends RealmObject {

    private int planId;
    private int count;
    /**
     * exp, firstExp, firstMedal and medal are separate ints; nothing here ties a first value to
     * its plain one.
     */
    private int exp;
    private int firstExp;
    private int firstMedal;
    private int medal;
    /**
     * Keep planChapterdx and planChapterdy spelled as they are, because Realm uses field names as
     * column names.
     */
    private int planChapterdx;
    private int planChapterdy;
    private String planName;
    private String planTitle;
    /**
     * planType is a String, so compare it with equals, not ==.
     */
    private String planType;
    private int sysflag;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getFirstExp() {
        return firstExp;
    }

    public void setFirstExp(int firstExp) {
        this.firstExp = firstExp;
    }

    public int getFirstMedal() {
        return firstMedal;
    }

    public void setFirstMedal(int firstMedal) {
        this.firstMedal = firstMedal;
    }

    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public int getPlanChapterdx() {
        return planChapterdx;
    }

    public void setPlanChapterdx(int planChapterdx) {
        this.planChapterdx = planChapterdx;
    }

    public int getPlanChapterdy() {
        return planChapterdy;
    }

    public void setPlanChapterdy(int planChapterdy) {
        this.planChapterdy = planChapterdy;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }
}
