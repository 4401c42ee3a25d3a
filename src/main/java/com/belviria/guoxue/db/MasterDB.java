/*
 * Realm-persisted record with GoodBookDB's book fields minus file, introduced, charpterId and
 * array: workId, chapter bounds, bookName, ten photo slots, sysflag, workReader and writer.
 * Accessors are plain getters and setters. On a managed instance they hit the database, so writes
 * belong inside a Realm transaction on the owning thread.
 */
package com.belviria.guoxue.db;

import io.realm.RealmObject;

public class MasterDB extends RealmObject {

    private int workId;
    /**
     * Both chapter bounds are plain ints with no range check between them.
     */
    private int beginChapterId;
    private String bookName;
    private int endChapterId;
    /**
     * Ten photo strings are declared as photo1, photo10, then photo2 to photo9; each is its own
     * column and reads null until set.
     */
    private String photo1;
    private String photo10;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;
    private String photo7;
    private String photo8;
    private String photo9;
    /**
     * sysflag is an int column like the others; renaming or retyping any field changes the Realm
     * schema and needs a migration for an existing database.
     */
    private int sysflag;
    private String workReader;
    private String writer;

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getBeginChapterId() {
        return beginChapterId;
    }

    public void setBeginChapterId(int beginChapterId) {
        this.beginChapterId = beginChapterId;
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

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto10() {
        return photo10;
    }

    public void setPhoto10(String photo10) {
        this.photo10 = photo10;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getPhoto4() {
        return photo4;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public String getPhoto5() {
        return photo5;
    }

    public void setPhoto5(String photo5) {
        this.photo5 = photo5;
    }

    public String getPhoto6() {
        return photo6;
    }

    public void setPhoto6(String photo6) {
        this.photo6 = photo6;
    }

    public String getPhoto7() {
        return photo7;
    }

    public void setPhoto7(String photo7) {
        this.photo7 = photo7;
    }

    public String getPhoto8() {
        return photo8;
    }

    public void setPhoto8(String photo8) {
        this.photo8 = photo8;
    }

    public String getPhoto9() {
        return photo9;
    }

    public void setPhoto9(String photo9) {
        this.photo9 = photo9;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getWorkReader() {
        return workReader;
    }

    public void setWorkReader(String workReader) {
        this.workReader = workReader;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}
