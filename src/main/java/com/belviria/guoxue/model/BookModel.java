/*
 * Describes one book: its id and name, reader and writer, several picture references, plan and
 * chapter id bounds, a system flag, a flag for locally held data, and lists of ChapterModel and
 * PlanModel entries. Most descriptive data sits in public fields that callers read and write
 * directly. The picture names ending in na, the file keys and keyAndType sit behind plain getters
 * and setters. No method derives anything; each accessor returns or stores the reference as given,
 * so a list read back is the same instance that was set.
 */
package com.belviria.guoxue.model;

import java.util.List;

/**
 * 用于记录书的基本信息
 */
public class BookModel {

    public String planPic;
    public String reader;
    public String writer;
    public String picX;
    public String picY;
    public String readPic;
    public String bookId; // 书本id
    public String bookName;
    public boolean isLocal;//是否是本地数据
    /**
     * Plan and chapter bounds are plain ints that read as 0 when never assigned, and nothing here
     * checks that a begin id is not above its end id.
     */
    public int beginPlanId;
    public int endPlanId;
    public int beginChapterId;
    public int endChapterId;
    public int sysflag;
    protected String picIcon;

    protected String picIconna;
    protected String picXna;
    protected String picYna;
    protected String planPicna;
    protected String readPicna;
    protected String picTilena;
    protected String picTile;
    private String fileKey;
    private String fileKey2;
    private String keyAndType;
    /**
     * 章节列表
     */
    List<ChapterModel> chapters;

    /**
     * 课程列表
     */
    List<PlanModel> planConfigs;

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

    public String getKeyAndType() {
        return keyAndType;
    }

    public void setKeyAndType(String keyAndType) {
        this.keyAndType = keyAndType;
    }

    public String getPicIconna() {
        return picIconna;
    }

    public void setPicIconna(String picIconna) {
        this.picIconna = picIconna;
    }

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

    public String getPicIcon() {
        return picIcon;
    }

    public void setPicIcon(String picIcon) {
        this.picIcon = picIcon;
    }

    public String getPicTile() {
        return picTile;
    }

    public void setPicTile(String picTile) {
        this.picTile = picTile;
    }

    public List<ChapterModel> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterModel> chapters) {
        this.chapters = chapters;
    }

    /**
     * Has no matching setter, so planConfigs can only be assigned through direct access to the
     * package-private field.
     */
    public List<PlanModel> getPlanConfigs() {
        return planConfigs;
    }


}
