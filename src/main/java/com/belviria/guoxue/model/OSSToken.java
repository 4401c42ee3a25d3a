/*
 * Exposes four credential strings through getters that read the static fields of
 * GetAccessKey.HttpGetJsonURL rather than this object's own fields. Every OSSToken instance
 * therefore reports the same values, whatever that shared state last held.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

/**
 * Description : OSS Token
 */

public class OSSToken {

    private String SecurityToken;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;

    public String getSecurityToken() {
        // Read anew on each call, so a value changed in HttpGetJsonURL after this object was made
        // still shows here.
        String newSecurityToken = GetAccessKey.HttpGetJsonURL.SecurityToken;
        return newSecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeyId() {

        String newAccessKeyId=GetAccessKey.HttpGetJsonURL.AccessKeyId;
        return newAccessKeyId;

    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {

        String newAccessKeySecret=GetAccessKey.HttpGetJsonURL.AccessKeySecret;
        return newAccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {

        String newExpiration=GetAccessKey.HttpGetJsonURL.Expiration;
        return newExpiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
