/*
 * Plain public-field record describing a version entry, with no behaviour and no validation.
 */
package com.belviria.guoxue.model;

public class VersionModel {

    public int id;
    public String versionCode;
    public String version;
    public long size;
    public int sysflag;
    public String comment;
    public String publishDate;
    public String stataus;
    public String pubUser;

}
