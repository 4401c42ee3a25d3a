/*
 * Realm-persisted explanation entry: a word, its phoneticize and wordExplain strings, the index,
 * bookId and explainId ints, four story id slots and sysflag, all with plain accessors.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class PlanExplainDB extends RealmObject {

    private int index;
    private int bookId;
    private int explainId;
    /**
     * phoneticize and word are nullable Strings; an entry never given them returns null from the
     * getters.
     */
    private String phoneticize;
    /**
     * Story links are four fixed int columns, not a list; an unused slot reads 0, so a fifth link
     * would need a new field and a schema migration.
     */
    private int storyId1;
    private int storyId2;
    private int storyId3;
    private int storyId4;
    private int sysflag;
    private String word;
    private String wordExplain;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getExplainId() {
        return explainId;
    }

    public void setExplainId(int explainId) {
        this.explainId = explainId;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public int getStoryId1() {
        return storyId1;
    }

    public void setStoryId1(int storyId1) {
        this.storyId1 = storyId1;
    }

    public int getStoryId2() {
        return storyId2;
    }

    public void setStoryId2(int storyId2) {
        this.storyId2 = storyId2;
    }

    public int getStoryId3() {
        return storyId3;
    }

    public void setStoryId3(int storyId3) {
        this.storyId3 = storyId3;
    }

    public int getStoryId4() {
        return storyId4;
    }

    public void setStoryId4(int storyId4) {
        this.storyId4 = storyId4;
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

    public String getWordExplain() {
        return wordExplain;
    }

    public void setWordExplain(String wordExplain) {
        this.wordExplain = wordExplain;
    }
}
