/*
 * Plain holder for the code and state strings of a Weibo authorization.
 */
package com.belviria.guoxue.model;

public class WeiBoAuthorizeModel {
    public String code;
    public String state;
}
