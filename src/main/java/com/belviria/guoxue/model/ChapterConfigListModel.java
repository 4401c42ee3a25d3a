/*
 * Holds one chapter's configuration: its number and name, the range of word ids it covers, a
 * system flag, an explanation text and a list of MasterSentenceModel sentences. Fields are private
 * and exposed through plain getters and setters that store and return references without copying.
 * The class is Parcelable: writeToParcel and the Parcel constructor move all seven fields in one
 * fixed order, beginWordId through sysflag, then the sentence list, then explain.
 */
package com.belviria.guoxue.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChapterConfigListModel implements Parcelable {
    private int beginWordId;//开始单词id
    private int chapterId;//章节号
    private String chapterName;//章节名称
    private int endWordId;//结束单词id
    private int sysflag;//系统标注位
    private List<MasterSentenceModel> sentence;

    public void setBeginWordId(int beginWordId) {
        this.beginWordId = beginWordId;
    }

    public int getBeginWordId() {
        return beginWordId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setEndWordId(int endWordId) {
        this.endWordId = endWordId;
    }

    public int getEndWordId() {
        return endWordId;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSentence(List<MasterSentenceModel> sentence) {
        this.sentence = sentence;
    }

    public List<MasterSentenceModel> getSentence() {
        return sentence;
    }

    /**
     * Declared after the other accessors but still parceled, as the last value in both
     * writeToParcel and the Parcel constructor.
     */
    private String explain;

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.beginWordId);
        dest.writeInt(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.endWordId);
        dest.writeInt(this.sysflag);
        // writeList writes each element through Parcel.writeValue, so every sentence entry must be
        // a type Parcel can write, such as a Parcelable. Reordering any of these writes needs the
        // same change in the Parcel constructor.
        dest.writeList(this.sentence);
        dest.writeString(this.explain);
    }

    public ChapterConfigListModel() {
    }

    protected ChapterConfigListModel(Parcel in) {
        this.beginWordId = in.readInt();
        this.chapterId = in.readInt();
        this.chapterName = in.readString();
        this.endWordId = in.readInt();
        this.sysflag = in.readInt();
        // A fresh ArrayList is created before readList fills it, so a rebuilt object holds a
        // non-null sentence list; the MasterSentenceModel class loader lets Parcel resolve that
        // element class.
        this.sentence = new ArrayList<MasterSentenceModel>();
        in.readList(this.sentence, MasterSentenceModel.class.getClassLoader());
        this.explain = in.readString();
    }

    public static final Parcelable.Creator<ChapterConfigListModel> CREATOR = new Parcelable.Creator<ChapterConfigListModel>() {
        @Override
        public ChapterConfigListModel createFromParcel(Parcel source) {
            return new ChapterConfigListModel(source);
        }

        @Override
        public ChapterConfigListModel[] newArray(int size) {
            return new ChapterConfigListModel[size];
        }
    };


}
