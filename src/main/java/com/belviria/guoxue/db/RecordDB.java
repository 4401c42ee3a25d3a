/*
 * Realm-persisted word record: wordId and explainId, two begin/end time pairs, two file strings,
 * pronunciation, series, word text and sysflag, each with a plain getter and setter. SentenceDb
 * carries the same fields plus bookId, chapterId and planId.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class RecordDB extends RealmObject {

    private int wordId;
    /**
     * All four times are Strings, so arithmetic on them needs parsing first, and a Realm sort on
     * them is by text, so "10" comes before "9".
     */
    private String beginTime;
    private String beginTime2;
    private String endTime;
    private String endTime2;
    private int explainId;
    /**
     * file and file2 are independent nullable strings; nothing here requires either to be set.
     */
    private String file;
    private String file2;
    private String pronunciation;
    private String series;
    private int sysflag;
    private String word;

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public void setBeginTime2(String beginTime2) {
        this.beginTime2 = beginTime2;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public void setEndTime2(String endTime2) {
        this.endTime2 = endTime2;
    }

    public int getExplainId() {
        return explainId;
    }

    public void setExplainId(int explainId) {
        this.explainId = explainId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
