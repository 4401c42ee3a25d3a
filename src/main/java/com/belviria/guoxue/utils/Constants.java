/*
 * Collects the merchant number, app ID, API key and account secret as shared string constants.
 */
package com.belviria.guoxue.utils;

public class Constants {

    public static final  String MCH_ID = "YOUR_MCH_ID";//商户号
   public static final  String APP_ID = "YOUR_APP_ID";//应用ID

    public static final String API_KEY = "YOUR_API_KEY";
   public static final String APP_SERECT = "YOUR_APP_SECRET";//公众账号秘钥

}
