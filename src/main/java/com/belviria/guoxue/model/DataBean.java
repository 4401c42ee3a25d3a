/*
 * Pairs a numeric uid with an easemobPass string in public fields.
 */
package com.belviria.guoxue.model;

public class DataBean {

    public int uid;
    public String easemobPass;
}
