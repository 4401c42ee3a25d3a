/*
 * Carries a record's id, bookId, bookName, keyAndType, two file keys, versionCode and twelve
 * picture strings. The picture getters do not return the stored field: each passes it through
 * GetAccessKey.HttpGetImgURL.main on every call and returns that result. Reading a public picture
 * field directly and calling its getter can therefore give different strings. The other fields
 * pass through their accessors unchanged, and getSuffix derives an extension from keyAndType.
 */
package com.belviria.guoxue.model;

import android.text.TextUtils;
import android.util.Log;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class OSSFileModel {

    /**
     * id is kept as a String while bookId is an int; both accessors pass values through unchanged.
     */
    public String id;
    public int bookId;

    public String keyAndType;
    public String bookName;
    /**
     * fileKey and fileKey2, like bookName and versionCode, are returned exactly as stored, with
     * none of the conversion the picture getters apply.
     */
    public String fileKey;
    public String fileKey2;
    public String versionCode;

    /**
     * Each of the six picture fields here, and each of the six na-suffixed ones below, holds the
     * value as it was set; only its getter applies the conversion.
     */
    public String picX;
    public String picY;
    public String planPic;
    public String readPic;
    public String picTile;
    public String picIcon;

    public String picXna;
    public String picYna;
    public String planPicna;
    public String readPicna;
    public String picTilena;
    public String picIconna;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getKeyAndType() {
        return keyAndType;
    }

    public void setKeyAndType(String keyAndType) {
        this.keyAndType = keyAndType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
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

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 获取带有控制权限参数的文件地址
     */
    public String getPicX() {

        // The conversion runs on every call and nothing is cached, so repeated calls repeat the
        // GetAccessKey.HttpGetImgURL.main work. A getter's result fed back into its setter would
        // be stored in converted form and converted again on the next read.
        String newpicX = GetAccessKey.HttpGetImgURL.main(picX);
        // getPicX is the only picture getter that writes its result to the error log, once per
        // call.
        Log.e("newpicX,,,,",newpicX);

        return newpicX;
    }

    /**
     * Picture setters store the raw value without conversion or validation.
     */
    public void setPicX(String picX) {
        this.picX = picX;
    }

    public String getPicY() {
        String newPicY =GetAccessKey.HttpGetImgURL.main(picY);

        return newPicY;
    }

    public void setPicY(String picY) {
        this.picY = picY;
    }

    public String getPlanPic() {
        String newplanPic = GetAccessKey.HttpGetImgURL.main(planPic);

        return newplanPic;
    }

    public void setPlanPic(String planPic) {
        this.planPic = planPic;
    }

    public String getReadPic() {
        String newReadPic = GetAccessKey.HttpGetImgURL.main(readPic);

        return newReadPic;
    }

    public void setReadPic(String readPic) {
        this.readPic = readPic;
    }

    public String getPicTile() {
        String newPicTitle = GetAccessKey.HttpGetImgURL.main(picTile);

        return newPicTitle;
    }

    public void setPicTile(String picTile) {
        this.picTile = picTile;
    }

    public String getPicIcon() {
        String newPicIcon = GetAccessKey.HttpGetImgURL.main(picIcon);

        return newPicIcon;
    }

    public void setPicIcon(String picIcon) {
        this.picIcon = picIcon;
    }

    /**
     * The na-suffixed getters follow the same pattern as the six above, with the same per-call
     * conversion.
     */
    public String getPicXna() {
        String newPicXna = GetAccessKey.HttpGetImgURL.main(picXna);

        return newPicXna;
    }

    public void setPicXna(String picXna) {
        this.picXna = picXna;
    }

    public String getPicYna() {
        String newPicYna = GetAccessKey.HttpGetImgURL.main(picYna);

        return newPicYna;
    }

    public void setPicYna(String picYna) {
        this.picYna = picYna;
    }

    public String getPlanPicna() {
        String newPlanPicna = GetAccessKey.HttpGetImgURL.main(planPicna);

        return newPlanPicna;
    }

    public void setPlanPicna(String planPicna) {
        this.planPicna = planPicna;
    }

    public String getReadPicna() {
        String newReadPicna = GetAccessKey.HttpGetImgURL.main(readPicna);

        return newReadPicna;
    }

    public void setReadPicna(String readPicna) {
        this.readPicna = readPicna;
    }

    public String getPicTilena() {
        String newPicTilena = GetAccessKey.HttpGetImgURL.main(picTilena);

        return newPicTilena;
    }

    public void setPicTilena(String picTilena) {
        this.picTilena = picTilena;
    }

    public String getPicIconna() {
        String newPicIconna = GetAccessKey.HttpGetImgURL.main(picIconna);

        return newPicIconna;
    }

    public void setPicIconna(String picIconna) {
        this.picIconna = picIconna;
    }

    /**
     * Returns "" when keyAndType is null, empty or has no '.'. Otherwise it returns everything
     * from the last '.', so "a.b.mp3" gives ".mp3".
     */
    public String getSuffix() {
        return TextUtils.isEmpty(keyAndType) || keyAndType.lastIndexOf('.') < 0 ? "" : keyAndType.substring(keyAndType.lastIndexOf('.'));
    }
}
