/*
 * Represents one chant book's audio and its local download state, and can be passed between
 * Android components as a Parcelable. File locations come from Constant.DIR.chant and bookId:
 * finished files sit directly in that directory and in-progress copies sit under cache/<bookId>/,
 * each named bookId followed by file or file2. isDownload and isDownloadIng check the disk at call
 * time. isDownloadIng also consults ChantBookDownLoadService.isThread for this book id and deletes
 * the cache copies when either check fails. The Parcel constructor and writeToParcel must keep one
 * shared field order.
 */
package com.belviria.guoxue.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belviria.guoxue.service.ChantBookDownLoadService;

import java.io.File;

public class ChantModel implements Parcelable {

    public String chantId;
    public String bookName;
    public String file, file2;
    public String audioName;
    public String jsonName;
    public int bookId;
    public String author;
    public String readerCount;
    public String reader;
    public String ownCup, totalCup;
    /**
     * These flags are carried through the Parcel, but the isDownload and isDownloadIng methods
     * below compute their answers from files and do not read them.
     */
    public boolean isDownloadIng = false; // 是否 正在下载
    private boolean isDownload = false;

    public File getTempFile() {
        // Example: bookId 7 and file "a.mp3" give dir ".../chant/cache/7" and path
        // ".../chant/cache/7/7a.mp3"; File drops the trailing slash, which is why "/" is added
        // back before the name. mkdirs runs as a side effect on each call and its result is not
        // checked.
        File dir = new File(Constant.DIR.chant + "cache/" + bookId + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir + "/" + bookId + file;
        File audio = new File(path);
        return audio;
    }

    public File getTempFile2() {
        File dir = new File(Constant.DIR.chant + "cache/" + bookId + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir + "/" + bookId + file2;
        File audio = new File(path);
        return audio;
    }

    public File getFile2() {
        // Same naming as the cache copies but directly in the chant directory, so bookId 7 and
        // file2 "b" give ".../chant/7b".
        File dir = new File(Constant.DIR.chant);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir + "/" + bookId + file2;
        File audio = new File(path);
        return audio;
    }

    public File getFile() {
        File dir = new File(Constant.DIR.chant);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir + "/" + bookId + file;
        File audio = new File(path);
        return audio;
    }

    public boolean isDownload() {
        boolean downloading = false;
        // Signals a finished download: true only when both final files exist and at least one of
        // the two cache copies is missing; if both cache copies are present it returns false even
        // when the final files exist.
        if (!isFileExists(getTempFile(), getTempFile2()) && isFileExists(getFile(), getFile2())) {
            downloading = true;
        }
        return downloading;

    }

    /**
     * 判断指定的文件是否全部存在
     *
     * @param files
     * @return true:  所有存在  false：某一个文件不存在
     */
    private boolean isFileExists(File... files) {
        for (File f : files) {
            if (f == null || !f.exists())
                return false;
        }
        return true;
    }

    public boolean isDownloadIng() {
        boolean downloading = false;

        // Both cache copies must exist and the service's isThread check for this book id must
        // pass. Otherwise both cache copies are deleted, so a call made while only one of them has
        // been written removes that one too. This method is not read-only.
        if (isFileExists(getTempFile(), getTempFile2())
                && ChantBookDownLoadService.isThread(String.valueOf(bookId))) {
            downloading = true;
        } else {
            if (getTempFile() != null)
                getTempFile().delete();
            if (getTempFile2() != null)
                getTempFile2().delete();
        }
        return downloading;

    }

    public ChantModel() {
    }


    public String getPath(String type) {

        // Picks file when type contains file's string, otherwise file2. For example, bookId 7,
        // file "a.mp3" and type "x/a.mp3" give chant + "/7a.mp3"; since chant already ends in "/",
        // the result holds a double slash. A null type or file throws NullPointerException from
        // contains.
        return Constant.DIR.chant + "/" + bookId + (type.contains(file) ? file : file2);
    }


    /**
     * Reads values in exactly the order writeToParcel writes them, including reader before
     * readerCount; each boolean travels as one byte, nonzero meaning true.
     */
    protected ChantModel(Parcel in) {
        chantId = in.readString();
        bookName = in.readString();
        file = in.readString();
        file2 = in.readString();
        audioName = in.readString();
        jsonName = in.readString();
        bookId = in.readInt();
        author = in.readString();
        reader = in.readString();
        readerCount = in.readString();
        ownCup = in.readString();
        totalCup = in.readString();
        isDownloadIng = in.readByte() != 0;
        isDownload = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chantId);
        dest.writeString(bookName);
        dest.writeString(file);
        dest.writeString(file2);
        dest.writeString(audioName);
        dest.writeString(jsonName);
        dest.writeInt(bookId);
        dest.writeString(author);
        dest.writeString(reader);
        dest.writeString(readerCount);
        dest.writeString(ownCup);
        dest.writeString(totalCup);
        dest.writeByte((byte) (isDownloadIng ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
    }

    public static final Parcelable.Creator<ChantModel> CREATOR = new Parcelable.Creator<ChantModel>() {
        @Override
        public ChantModel createFromParcel(Parcel source) {
            return new ChantModel(source);
        }

        @Override
        public ChantModel[] newArray(int size) {
            return new ChantModel[size];
        }
    };
}
