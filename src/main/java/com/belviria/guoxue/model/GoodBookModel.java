/*
 * Holds one reading's fields and moves them through an Android Parcel. writeToParcel writes every
 * field in a fixed sequence, and the Parcel constructor reads them back in that same sequence.
 * CREATOR is how Android reaches that constructor when it rebuilds the object from an Intent or
 * Bundle. The getters and setters only read and store fields, with no checks.
 */
package com.belviria.guoxue.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A master's model reading of a classic book, as /Read/getGoodBook*.do send it. photo1 is the cover, file the
 * audio's OSS key, array the lines of the text. Parcelable, so a screen can hand it to MasterDetailsActivity.
 */
public class GoodBookModel implements Parcelable {

    private int workId;
    /**
     * A String, while beginChapterId and endChapterId are ints, so it travels through writeString
     * and readString rather than the int calls.
     */
    private String charpterId;
    private String bookName;
    private int beginChapterId;
    private int endChapterId;
    private String file;
    private String introduced;
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;
    private String photo7;
    private String photo8;
    private String photo9;
    private String photo10;
    private int sysflag;
    private String workReader;
    private String writer;
    /**
     * May be null: writeStringArray records a null array as length -1, and createStringArray turns
     * that back into null, so null survives the round trip.
     */
    private String[] array;

    /**
     * Leaves every int at 0 and every reference at null until the setters fill them.
     */
    public GoodBookModel() {
    }

    /**
     * Parcel data has no field names, only position, so each read here must match the write in the
     * same slot of writeToParcel. If a new int were written after workId but read after
     * charpterId, readString would consume the int's bytes and every later field would come out
     * shifted.
     */
    protected GoodBookModel(Parcel in) {
        workId = in.readInt();
        charpterId = in.readString();
        bookName = in.readString();
        beginChapterId = in.readInt();
        endChapterId = in.readInt();
        file = in.readString();
        introduced = in.readString();
        photo1 = in.readString();
        photo2 = in.readString();
        photo3 = in.readString();
        photo4 = in.readString();
        photo5 = in.readString();
        photo6 = in.readString();
        photo7 = in.readString();
        photo8 = in.readString();
        photo9 = in.readString();
        photo10 = in.readString();
        sysflag = in.readInt();
        workReader = in.readString();
        writer = in.readString();
        array = in.createStringArray();
    }

    /**
     * Android looks this field up by name when unparcelling, so it has to stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<GoodBookModel> CREATOR = new Creator<GoodBookModel>() {
        @Override
        public GoodBookModel createFromParcel(Parcel in) {
            return new GoodBookModel(in);
        }

        @Override
        public GoodBookModel[] newArray(int size) {
            // Builds typed arrays of this class for Parcel; every slot starts null.
            return new GoodBookModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads against: add, remove or move a
        // field in both places together, and read a value written with writeString back with
        // readString.
        dest.writeInt(workId);
        dest.writeString(charpterId);
        dest.writeString(bookName);
        dest.writeInt(beginChapterId);
        dest.writeInt(endChapterId);
        dest.writeString(file);
        dest.writeString(introduced);
        // The ten photo fields are separate slots, each written and read on its own, with no loop
        // or count, so a photo slot added or dropped must be changed by hand on both sides.
        dest.writeString(photo1);
        dest.writeString(photo2);
        dest.writeString(photo3);
        dest.writeString(photo4);
        dest.writeString(photo5);
        dest.writeString(photo6);
        dest.writeString(photo7);
        dest.writeString(photo8);
        dest.writeString(photo9);
        dest.writeString(photo10);
        dest.writeInt(sysflag);
        dest.writeString(workReader);
        dest.writeString(writer);
        dest.writeStringArray(array);
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public String getCharpterId() {
        return charpterId;
    }

    public void setCharpterId(String charpterId) {
        this.charpterId = charpterId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBeginChapterId() {
        return beginChapterId;
    }

    public void setBeginChapterId(int beginChapterId) {
        this.beginChapterId = beginChapterId;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getIntroduced() {
        return introduced;
    }

    public void setIntroduced(String introduced) {
        this.introduced = introduced;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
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

    public String getPhoto10() {
        return photo10;
    }

    public void setPhoto10(String photo10) {
        this.photo10 = photo10;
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

    /**
     * Returns the stored array itself, so a caller's edits to its elements change this model too.
     */
    public String[] getArray() {
        return array;
    }

    /**
     * Keeps the caller's array reference, so later edits by the caller show up here.
     */
    public void setArray(String[] array) {
        this.array = array;
    }
}
