package com.belviria.guoxue.model;

/**
 * 最近送礼的用户
 */
public class RecentBean {

}
