/*
 * Plain holder of three public strings: code, message and data.
 */
package com.belviria.guoxue.model;

public class OrderInfoModel {
    public String code;
    public String message;
    public String data;
}
