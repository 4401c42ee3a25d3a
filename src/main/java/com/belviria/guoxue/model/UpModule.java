/*
 * Mutable holder for the fields of an upload request: a bucket, two file-name fields, a signature,
 * an access key id, a status string, a security token, a policy and a local URL, each with a plain
 * getter and setter and no checks.
 */
package com.belviria.guoxue.model;

public class UpModule {
    /**
     * Fields have package access, so classes in this package can read or write them directly and
     * bypass the accessors.
     */
    String bucket;
    String c_fileName;
    String s_fileName;
    String signature;
    String AccessKeyId;
    /**
     * Defaults to "200", so an instance carries that value unless the setter replaces it; every
     * other field starts as null.
     */
    String success_action_status="200";
    String xosssecuritytoken;
    String policy;
    String localUrl;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getC_fileName() {
        return c_fileName;
    }

    public void setC_fileName(String c_fileName) {
        this.c_fileName = c_fileName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    /**
     * The field's capital A keeps it distinct from the lowercase parameter, so no this qualifier
     * is needed here.
     */
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getSuccess_action_status() {
        return success_action_status;
    }

    public void setSuccess_action_status(String success_action_status) {
        this.success_action_status = success_action_status;
    }

    public String getXosssecuritytoken() {
        return xosssecuritytoken;
    }

    public void setXosssecuritytoken(String xosssecuritytoken) {
        this.xosssecuritytoken = xosssecuritytoken;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getS_fileName() {
        return s_fileName;
    }

    public void setS_fileName(String s_fileName) {
        this.s_fileName = s_fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
