/*
 * Public string fields for a message; sysflag starts at 0.
 */
package com.belviria.guoxue.model;

/**
 * 推送消息
 */
public class PushModel {

    public String userId;
    public String content;
    public String createTime;
    public String tapesId;
    public int sysflag = 0;
}
