/*
 * Parcelable record for one explained word: begin and end times, two audio file paths, the
 * explanation, pronunciation, system flag, word, word id and explain id, each with a plain getter
 * and setter. writeToParcel flattens an instance into a Parcel and the Parcel constructor, reached
 * through CREATOR, rebuilds it; the two must handle the same twelve fields in the same order. The
 * no-arg constructor leaves Strings null and ints 0 until setters fill them.
 */
package com.belviria.guoxue.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 论语中的讲解的例句
 */

public class MasterSentenceModel implements Parcelable {
    /**
     * 词语解释开始的时间
     */
    private String beginTime;
    /**
     * 词语解释开始的时间2
     */
    private String beginTime2;
    /**
     * 词语解释结束的时间
     */
    private String endTime;
    /**
     * 词语解释结束的时间2
     */
    private String endTime2;
    /**
     * 用于词文件的时间的解释
     */
    private int explainId;
    /**
     * 音频文件地址,用于词语解释的朗读(若为空则文字传送语音)
     */
    private String file;
    /**
     * 音频文件地址,用于词语解释的朗读(若为空则文字传送语音)2
     */
    private String file2;
    /**
     * 词的解释
     */
    private String series;
    /**
     * 拼音
     */
    private String pronunciation;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime2(String beginTime2) {
        this.beginTime2 = beginTime2;
    }

    public String getBeginTime2() {
        return beginTime2;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime2(String endTime2) {
        this.endTime2 = endTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public void setExplainId(int explainId) {
        this.explainId = explainId;
    }

    public int getExplainId() {
        return explainId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public String getFile2() {
        return file2;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSeries() {
        return series;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public int getWordId() {
        return wordId;
    }

    /**
     * 系统的标记
     */
    private int sysflag;
    /**
     * 解释的词
     */
    private String word;
    /**
     * 词文件的标记
     */
    private int wordId;


    /**
     * Android rebuilds Parcelable objects through a public static field named exactly CREATOR, so
     * renaming it breaks unparcelling; createFromParcel defers to the protected Parcel
     * constructor, and newArray returns an array of the requested size filled with null.
     */
    public static final Creator<MasterSentenceModel> CREATOR = new Creator<MasterSentenceModel>() {
        @Override
        public MasterSentenceModel createFromParcel(Parcel source) {
            return new MasterSentenceModel(source);
        }

        @Override
        public MasterSentenceModel[] newArray(int size) {
            return new MasterSentenceModel[size];
        }
    };

    /**
     * 0 declares that the flattened form holds no file descriptors, which fits since only Strings
     * and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the whole format: a Parcel carries no field names, so the constructor
     * must read values back in exactly this sequence. If explainId were written before endTime2,
     * the reader would take an int where a String was written and every later field would shift. A
     * new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beginTime);
        dest.writeString(this.beginTime2);
        dest.writeString(this.endTime);
        dest.writeString(this.endTime2);
        dest.writeInt(this.explainId);
        dest.writeString(this.file);
        dest.writeString(this.file2);
        dest.writeString(this.series);
        dest.writeString(this.pronunciation);
        dest.writeInt(this.sysflag);
        dest.writeString(this.word);
        dest.writeInt(this.wordId);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor;
     * code building an instance by hand uses this one and fills fields through setters.
     */
    public MasterSentenceModel() {
    }

    /**
     * Reads in the same order writeToParcel wrote: four time Strings, explainId, the two file
     * paths, series, pronunciation, sysflag, word, wordId. A null String written with writeString
     * comes back as null.
     */
    protected MasterSentenceModel(Parcel in) {
        this.beginTime = in.readString();
        this.beginTime2 = in.readString();
        this.endTime = in.readString();
        this.endTime2 = in.readString();
        this.explainId = in.readInt();
        this.file = in.readString();
        this.file2 = in.readString();
        this.series = in.readString();
        this.pronunciation = in.readString();
        this.sysflag = in.readInt();
        this.word = in.readString();
        this.wordId = in.readInt();
    }

    /**
     * Lists all twelve fields with String values quoted; a null String prints as 'null' inside its
     * quotes.
     */
    @Override
    public String toString() {
        return "MasterSentenceModel{" +
                "beginTime='" + beginTime + '\'' +
                ", beginTime2='" + beginTime2 + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endTime2='" + endTime2 + '\'' +
                ", explainId=" + explainId +
                ", file='" + file + '\'' +
                ", file2='" + file2 + '\'' +
                ", series='" + series + '\'' +
                ", pronunciation='" + pronunciation + '\'' +
                ", sysflag=" + sysflag +
                ", word='" + word + '\'' +
                ", wordId=" + wordId +
                '}';
    }
}
