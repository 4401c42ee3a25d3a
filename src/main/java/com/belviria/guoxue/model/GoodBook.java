/*
 * Data holder for one book entry: name, a chapter file id, the first and last chapter ids of its
 * series, ten photo paths, introduction, author, reader name, audio file path, a list of example
 * sentences and a work id. Setters only assign. All ten photo getters pass their stored path
 * through GetAccessKey.HttpGetImgURL.main before returning it, while every other getter, getFile
 * included, returns the field unchanged.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.util.List;

public class GoodBook {
    /**
     * 书的名称
     */
    String bookName;
    /**
     * 章节文件的id
     */
    String charpterId;
    /**
     * 该系列包含的章节数目中最小的id
     */
    int beginChapterId;
    /**
     * 该系列包含的章节数目中最大的id
     */
    int endChapterId;
    /**
     * 封面
     */
    String photo1;
    /**
     * photo2 to photo10 hold further image paths beside photo1; each has its own setter and a
     * getter that converts the path the same way getPhoto1 does.
     */
    String photo2;
    String photo3;
    String photo4;
    String photo5;
    String photo6;
    String photo7;
    String photo8;
    String photo9;
    String photo10;
    /**
     * 简介
     */
    String introduced;
    /**
     * sysflag is an int with no constant or check here, so any value is accepted and an unset one
     * reads as 0.
     */
    int sysflag;
    /**
     * 作者
     */
    String writer;
    /**
     * 朗诵者名字
     */
    String workReader;
    /**
     * 例句
     */
    List<String> array;
    /**
     * 书籍编号
     */
    int workId;

    public void setBookName(String bookName){
        this.bookName=bookName;
    }
    public String getBookName(){
        return this.bookName;
    }
    /**
     * charpterId is a String while beginChapterId and endChapterId are ints, so it is stored as
     * given and never compared against that range here.
     */
    public void setCharpterId(String charpterId){
        this.charpterId=charpterId;
    }
    public String getCharpterId(){
        return this.charpterId;
    }
    /**
     * Nothing here checks that beginChapterId is not greater than endChapterId; both read as 0 if
     * never set.
     */
    public void setBeginChapterId(int beginChapterId){
        this.beginChapterId=beginChapterId;
    }
    public int getBeginChapterId(){
        return this.beginChapterId;
    }
    public void setEndChapterId(int endChapterId){
        this.endChapterId=endChapterId;
    }
    public int getEndChapterId(){
        return this.endChapterId;
    }
    public void setPhoto1(String photo1){
        this.photo1=photo1;
    }
    /**
     * Converts on each call rather than caching, so a later setPhoto1 shows at once: after
     * setPhoto1(p) the result is GetAccessKey.HttpGetImgURL.main(p), not p itself.
     */
    public String getPhoto1(){
        String newphoto1 = GetAccessKey.HttpGetImgURL.main(this.photo1);
        return newphoto1;
    }
    public void setPhoto2(String photo2){
        this.photo2=photo2;
    }
    public String getPhoto2(){
        String newphoto2 = GetAccessKey.HttpGetImgURL.main(this.photo2);
        return newphoto2;
    }
    public void setPhoto3(String photo3){
        this.photo3=photo3;
    }
    public String getPhoto3(){
        String newphoto3 = GetAccessKey.HttpGetImgURL.main(this.photo3);
        return newphoto3;
    }
    public void setPhoto4(String photo4){
        this.photo4=photo4;
    }
    public String getPhoto4(){
        String newphoto4 = GetAccessKey.HttpGetImgURL.main(this.photo4);
        return newphoto4;
    }
    public void setPhoto5(String photo5){
        this.photo5=photo5;
    }
    public String getPhoto5(){
        String newphoto5 = GetAccessKey.HttpGetImgURL.main(this.photo5);
        return newphoto5;
    }
    public void setPhoto6(String photo6){
        this.photo6=photo6;
    }
    public String getPhoto6(){
        String newphoto6 = GetAccessKey.HttpGetImgURL.main(this.photo6);
        return newphoto6;
    }
    public void setPhoto7(String photo7){
        this.photo7=photo7;
    }
    public String getPhoto7(){
        String newphoto7 = GetAccessKey.HttpGetImgURL.main(this.photo7);
        return newphoto7;
    }
    public void setPhoto8(String photo8){
        this.photo8=photo8;
    }
    public String getPhoto8(){
        String newphoto8 = GetAccessKey.HttpGetImgURL.main(this.photo8);
        return newphoto8;
    }
    public void setPhoto9(String photo9){
        this.photo9=photo9;
    }
    public String getPhoto9(){
        String newphoto9 = GetAccessKey.HttpGetImgURL.main(this.photo9);
        return newphoto9;
    }
    public void setPhoto10(String photo10){
        this.photo10=photo10;
    }
    public String getPhoto10(){
        String newphoto10 = GetAccessKey.HttpGetImgURL.main(this.photo10);
        return newphoto10;
    }
    public void setIntroduced(String introduced){
        this.introduced=introduced;
    }
    public String getIntroduced(){
        return this.introduced;
    }
    public void setSysflag(int sysflag){
        this.sysflag=sysflag;
    }
    public int getSysflag(){
        return this.sysflag;
    }
    public void setWriter(String writer){
        this.writer=writer;
    }
    public String getWriter(){
        return this.writer;
    }
    /**
     * Unlike the photo getters, the audio path is returned raw; the file field is declared below
     * these accessors, which does not affect them.
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * 音频文件
     */
    String file;

    public String getWorkReader() {
        return workReader;
    }

    public void setWorkReader(String workReader) {
        this.workReader = workReader;
    }

    /**
     * Returns the same list reference given to setArray, so changes made by a caller show up in
     * this object; null if never set.
     */
    public List<String> getArray() {
        return array;
    }

    public void setArray(List<String> array) {
        this.array = array;
    }

    /**
     * workId stands apart from charpterId and the chapter ids; nothing in this class links them.
     */
    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }
}
