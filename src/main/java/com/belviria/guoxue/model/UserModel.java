/*
 * Public-field user record whose head image getter returns the stored value passed through
 * GetAccessKey.HttpGetImgURL.main instead of the raw field.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

/**
 * 
 * @desc 类描述:用户相关
 */
public class UserModel {
    public String headImg;
    public String userId;
    public int stauts;
    public String messageCode;
    public String exp;
    public String nickName;
    public String userType;
    public String level;

    public void setheadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Runs main on every read; code that needs the stored value itself reads the public headImg
     * field directly.
     */
    public String getheadImg(){
        String newheadImg = GetAccessKey.HttpGetImgURL.main(headImg);
        return newheadImg;
    }

}
