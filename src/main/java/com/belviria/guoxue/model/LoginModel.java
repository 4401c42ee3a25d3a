/*
 * Holds the result of a login, a user id, an IM password and a token, exposed both as public
 * fields and through getters and setters.
 */
package com.belviria.guoxue.model;

public class LoginModel {
    // 用户ID
    public int uid;
    // IM密码
    public String easemobPass;
    // Token
    public String GxToken;

    public String getGxToken() {
        return GxToken;
    }

    /**
     * The parameter is gxToken while the field is GxToken, so the names differ and the assignment
     * needs no this qualifier.
     */
    public void setGxToken(String gxToken) {
        GxToken = gxToken;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEasemobPass() {
        return easemobPass;
    }

    public void setEasemobPass(String easemobPass) {
        this.easemobPass = easemobPass;
    }

    @Override
    public String toString() {
        return "LoginModel{" +
                "uid=" + uid +
                ", easemobPass='" + easemobPass + '\'' +
                ", GxToken='" + GxToken + '\'' +
                '}';
    }

}
