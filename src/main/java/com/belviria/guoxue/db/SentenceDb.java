/*
 * Realm-persisted sentence record with RecordDB's fields (word ids, two begin/end time pairs, two
 * files, pronunciation, series, word and sysflag) plus bookId, chapterId and planId. The
 * explanation id is spelled explanId here, unlike explainId in RecordDB, PlanExplainDB and
 * StoryDB, so code copying values between these classes must map it by hand.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class SentenceDb extends RealmObject {

    private int bookId;
    /**
     * Times are Strings; a Realm sort on them compares text, so "10" sorts before "9", and numeric
     * use needs parsing.
     */
    private String beginTime;
    private String endTime;
    private String beginTime2;
    private String endTime2;
    /**
     * Renaming explanId to match the other classes changes the column name and needs a Realm
     * migration for an existing database.
     */
    private int explanId;
    private int wordId;
    private String word;
    private int sysflag;
    private String series;
    private String pronunciation;
    private String file2;
    private String file;
    private int chapterId;
    private int planId;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public void setBeginTime2(String beginTime2) {
        this.beginTime2 = beginTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public void setEndTime2(String endTime2) {
        this.endTime2 = endTime2;
    }

    public int getExplanId() {
        return explanId;
    }

    public void setExplanId(int explanId) {
        this.explanId = explanId;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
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
}
