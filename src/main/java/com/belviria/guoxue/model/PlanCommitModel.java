/*
 * Mutable holder for unlockid, levelUp, medal, exp and Numberofdefeats, each with a plain getter
 * and setter and no validation; toString renders all five.
 */
package com.belviria.guoxue.model;

public class PlanCommitModel {
    private int unlockid;
    private boolean levelUp;
    private int medal;
    private int exp;
    /**
     * Numberofdefeats is a String, unlike the int counters beside it, matching the String field of
     * the same name in PlanModel and StageModel.
     */
    private String Numberofdefeats;

    public void setUnlockid(int unlockid) {
        this.unlockid = unlockid;
    }

    public int getUnlockid() {
        return unlockid;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public int getMedal() {
        return medal;
    }

    @Override
    public String toString() {
        // The field order here differs from the declaration order: Numberofdefeats comes before
        // exp.
        return "PlanCommitModel{" +
                "unlockid=" + unlockid +
                ", levelUp=" + levelUp +
                ", medal=" + medal +
                ", Numberofdefeats='" + Numberofdefeats + '\'' +
                ", exp=" + exp +
                '}';
    }

    public boolean isLevelUp() {
        return levelUp;
    }

    public void setLevelUp(boolean levelUp) {
        this.levelUp = levelUp;
    }

    public String getNumberofdefeats() {
        return Numberofdefeats;
    }

    public void setNumberofdefeats(String Numberofdefeats) {
        this.Numberofdefeats = Numberofdefeats;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getExp() {
        return exp;
    }
}
