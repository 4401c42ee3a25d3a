/*
 * Realm model combining one plan's fixed settings, such as count, experience, medals, chapter
 * coordinates, name and type, with mutable state fields such as unlock, reading, round and count
 * counters and the current sentence. bookId is a plain int, so a structural link to a book exists
 * only through BookDB's planConfigs list. The sentence and explain lists embed content for the
 * plan. Every accessor just reads or writes a field with no validation.
 */
package com.belviria.guoxue.db;

import io.realm.RealmList;
import io.realm.RealmObject;

public class PlanConfigsDB extends RealmObject{


    /**
     * Booleans default to false, so a newly created object has unlock and reading both false until
     * set.
     */
    private  boolean unlock;
    private  boolean reading;

    public int getNextRound() {
        return nextRound;
    }

    public void setNextRound(int nextRound) {
        this.nextRound = nextRound;
    }

    /**
     * nextRound, planReadCount, currentReadRound and currentReadCount are ints defaulting to 0,
     * and their setters enforce no bounds.
     */
    private  int nextRound;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    private int bookId;
    private int planId;
    /**
     * Fields from count through sysflag share names with the planconfigvo columns in DBHelper,
     * apart from fristExp and fristMedal.
     */
    private  int count;
    private int exp;
    private int fristExp;
    private int fristMedal;
    private int medal;
    private int planChapterdx;
    private int planChapterdy;
    private String planName;
    private String planTitle;
    private String planType;
    private int sysflag;

    /**
     * Getters return the stored list itself; on a managed object, changing it must happen inside a
     * Realm write transaction.
     */
    private RealmList<SentenceDb> sentence;

    public RealmList<ExplainDB> getExplain() {
        return explain;
    }

    public void setExplain(RealmList<ExplainDB> explain) {
        this.explain = explain;
    }

    private RealmList<ExplainDB> explain;


    public RealmList<SentenceDb> getSentence() {
        return sentence;
    }

    public void setSentence(RealmList<SentenceDb> sentence) {
        this.sentence = sentence;
    }

    public int getPlanReadCount() {
        return planReadCount;
    }

    public void setPlanReadCount(int planReadCount) {
        this.planReadCount = planReadCount;
    }

    private int planReadCount;

    private int currentReadRound;
    private int currentReadCount;

    private String currentSentence;
    /**
     * Stored as a String, not a number, so code that counts with it has to parse and reformat it;
     * it is null until set.
     */
    private String Numberofdefeats;

    public int getCurrentReadRound() {
        return currentReadRound;
    }

    public void setCurrentReadRound(int currentReadRound) {
        this.currentReadRound = currentReadRound;
    }

    public int getCurrentReadCount() {
        return currentReadCount;
    }

    public void setCurrentReadCount(int currentReadCount) {
        this.currentReadCount = currentReadCount;
    }

    public String getCurrentSentence() {
        return currentSentence;
    }

    public void setCurrentSentence(String currentSentence) {
        this.currentSentence = currentSentence;
    }

    public String getNumberofdefeats() {
        return Numberofdefeats;
    }

    /**
     * The field name is capitalised while the parameter is not, so the assignment needs no this
     * qualifier.
     */
    public void setNumberofdefeats(String numberofdefeats) {
        Numberofdefeats = numberofdefeats;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }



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

    public int getFristExp() {
        return fristExp;
    }

    public void setFristExp(int fristExp) {
        this.fristExp = fristExp;
    }

    public int getFristMedal() {
        return fristMedal;
    }

    public void setFristMedal(int fristMedal) {
        this.fristMedal = fristMedal;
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
