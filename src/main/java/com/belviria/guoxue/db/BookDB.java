/*
 * Realm model for one book, keyed by bookId, holding artwork keys, file keys, author fields and
 * the id ranges that bound its chapters and plans. It owns two embedded lists, planConfigs and
 * chapters, so a loaded book reaches its plan settings and chapter contents without further
 * queries. DBManager reads both begin/end pairs as inclusive bounds. Accessors only read and write
 * fields, with no checks.
 */
package com.belviria.guoxue.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BookDB extends RealmObject {

    /**
     * Applies to bookId below despite the blank line; Realm allows only one stored book per id,
     * which DBManager's equalTo("bookId", ...) lookups rely on when taking the first match.
     */
    @PrimaryKey

    private int bookId;
    private String fileKey;
    private String fileKey2;
    private String keyAndType;
    private String picIcon;
    private String picTile;
    /**
     * Like the other fields ending in na, this pairs with the field of the same stem without the
     * suffix; both are stored independently and neither is derived from the other.
     */
    private String picIconna;
    private String picTilena;
    private String readPic;
    private String planPic;

    public String getPicXna() {
        return picXna;
    }

    public void setPicXna(String picXna) {
        this.picXna = picXna;
    }

    public String getPicYna() {
        return picYna;
    }

    public void setPicYna(String picYna) {
        this.picYna = picYna;
    }

    public String getPlanPicna() {
        return planPicna;
    }

    public void setPlanPicna(String planPicna) {
        this.planPicna = planPicna;
    }

    /**
     * Fields declared after methods are still persisted; Realm maps fields by name, not position,
     * so moving declarations does not change the schema.
     */
    private String planPicna;
    private String readPicna;
    private String picX;
    private String picY;
    private String picXna;
    private String picYna;
    private String reader;
    private String writer;
    private int sysflag;
    private String bookName;
    /**
     * With endChapterId, this is the inclusive range DBManager.selectAllPlanChapter applies to
     * planChapterId, not to ChapterDB ids.
     */
    private int beginChapterId;
    private int endChapterId;
    /**
     * With endPlanId this is the inclusive planId range DBManager.selectAllPlans uses: begin 3 and
     * end 7 selects plans 3 through 7; if begin exceeds end the query returns nothing.
     */
    private int beginPlanId;
    private int endPlanId;
    /**
     * Setters replace the whole list, while getters return the stored list itself, so adding to it
     * on a managed book must happen inside a Realm write transaction and changes the stored book.
     */
    private RealmList<PlanConfigsDB> planConfigs;
    private RealmList<ChapterDB> chapters;


    public String getReadPicna() {
        return readPicna;
    }

    public void setReadPicna(String readPicna) {
        this.readPicna = readPicna;
    }

    public String getPicTilena() {
        return picTilena;
    }

    public void setPicTilena(String picTilena) {
        this.picTilena = picTilena;
    }

    public String getPicIconna() {
        return picIconna;
    }

    public void setPicIconna(String picIconna) {
        this.picIconna = picIconna;
    }

    public String getKeyAndType() {
        return keyAndType;
    }

    public void setKeyAndType(String keyAndType) {
        this.keyAndType = keyAndType;
    }

    public RealmList<ChapterDB> getChapters() {
        return chapters;
    }

    public void setChapters(RealmList<ChapterDB> chapters) {
        this.chapters = chapters;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileKey2() {
        return fileKey2;
    }

    public void setFileKey2(String fileKey2) {
        this.fileKey2 = fileKey2;
    }

    public RealmList<PlanConfigsDB> getPlanConfigs() {
        return planConfigs;
    }

    public void setPlanConfigs(RealmList<PlanConfigsDB> planConfigs) {
        this.planConfigs = planConfigs;
    }

    public String getPicTile() {
        return picTile;
    }

    public void setPicTile(String picTile) {
        this.picTile = picTile;
    }

    public String getPicIcon() {
        return picIcon;
    }

    public void setPicIcon(String picIcon) {
        this.picIcon = picIcon;
    }


    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBeginChapterId() {
        return beginChapterId;
    }

    public void setBeginChapterId(int beginChapterId) {
        this.beginChapterId = beginChapterId;
    }

    public int getBeginPlanId() {
        return beginPlanId;
    }

    public void setBeginPlanId(int beginPlanId) {
        this.beginPlanId = beginPlanId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public int getEndPlanId() {
        return endPlanId;
    }

    public void setEndPlanId(int endPlanId) {
        this.endPlanId = endPlanId;
    }

    public String getPicX() {
        return picX;
    }

    public void setPicX(String picX) {
        this.picX = picX;
    }

    public String getPicY() {
        return picY;
    }

    public void setPicY(String picY) {
        this.picY = picY;
    }

    public String getReader() {
        return reader;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getPlanPic() {
        return planPic;
    }

    public void setPlanPic(String planPic) {
        this.planPic = planPic;
    }

    public String getReadPic() {
        return readPic;
    }

    public void setReadPic(String readPic) {
        this.readPic = readPic;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Declared last but stored like the others; the long type holds values beyond int range,
     * unlike the int ids above.
     */
    private long size;


}
