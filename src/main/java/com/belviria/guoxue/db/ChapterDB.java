/*
 * Realm model for one chapter of a book: its ids, word id range, name, and embedded lists of
 * sentences and explanations loaded with it.
 */
package com.belviria.guoxue.db;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ChapterDB extends RealmObject{

    private int bookId;
    private int chapterId;
    /**
     * beginWordId and endWordId match the columns of the same names in the SQLite chapterconfigvo
     * table created by DBHelper.
     */
    private int beginWordId;
    private String chapterName;
    private int endWordId;
    private int sysflag;
    private RealmList<SentenceDb> sentence;
    private RealmList<ExplainDB> explain;

    public RealmList<ExplainDB> getExplain() {
        return explain;
    }

    public void setExplain(RealmList<ExplainDB> explain) {
        this.explain = explain;
    }

    public RealmList<SentenceDb> getSentence() {
        return sentence;
    }

    public void setSentence(RealmList<SentenceDb> sentence) {
        this.sentence = sentence;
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

    public int getBeginWordId() {
        return beginWordId;
    }

    public void setBeginWordId(int beginWordId) {
        this.beginWordId = beginWordId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getEndWordId() {
        return endWordId;
    }

    public void setEndWordId(int endWordId) {
        this.endWordId = endWordId;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }
}
