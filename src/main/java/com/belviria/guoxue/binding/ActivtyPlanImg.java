/*
 * Plain data holder for four image strings: titleImg and backImg, each with a titleImgna or
 * backImgna counterpart. Fields are set and read only through their own getter and setter with no
 * checks, so any field never set stays null.
 */
package com.belviria.guoxue.binding;

public class ActivtyPlanImg {

    private String titleImg;
    private String backImg;
    private String titleImgna;
    private String backImgna;

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getTitleImgna() {
        return titleImgna;
    }

    public void setTitleImgna(String titleImgna) {
        this.titleImgna = titleImgna;
    }

    public String getBackImgna() {
        return backImgna;
    }

    public void setBackImgna(String backImgna) {
        this.backImgna = backImgna;
    }
}
