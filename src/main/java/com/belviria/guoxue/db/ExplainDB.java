/*
 * Realm model for one word explanation: the word, its phonetic text and meaning, up to four story
 * ids, and embedded lists of stories, word and phonetic entries. bookId, chapterId and planId are
 * plain ints recording where the explanation belongs; nothing here checks them against BookDB,
 * ChapterDB or PlanConfigsDB, and with no primary key, duplicate explainIds can be stored.
 */
package com.belviria.guoxue.db;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ExplainDB extends RealmObject {

    private int explainId;

    private int chapterId;

    private int bookId;

    private int planId;
    /**
     * A single phoneticize string and the phoneticizes list are both kept; they are stored
     * independently and the setters never sync one from the other.
     */
    private String phoneticize;

    /**
     * Four fixed story id slots share names with the explainconfigvo columns; the storys list is
     * separate, so its length need not match how many ids are set.
     */
    private int storyId1;
    private int storyId2;
    private int storyId3;
    private int storyId4;
    private int sysflag;
    /**
     * word and wordExplain sit beside the words list without being derived from it.
     */
    private String word;
    private String wordExplain;

    private RealmList<StoryDB> storys ;
    private RealmList<Words> words ;

    private RealmList<Phoneticizes> phoneticizes ;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public RealmList<Words> getWords() {
        return words;
    }

    public void setWords(RealmList<Words> words) {
        this.words = words;
    }

    public RealmList<Phoneticizes> getPhoneticizes() {
        return phoneticizes;
    }

    public void setPhoneticizes(RealmList<Phoneticizes> phoneticizes) {
        this.phoneticizes = phoneticizes;
    }

    public RealmList<StoryDB> getStorys() {
        return storys;
    }

    public void setStorys(RealmList<StoryDB> storys) {
        this.storys = storys;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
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
