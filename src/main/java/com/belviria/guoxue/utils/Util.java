/*
 * Static helpers: a network check, dp/px conversion, the file name and query parameters of a URL,
 * and a check for whether a service is running.
 */
package com.belviria.guoxue.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.util.HashMap;

public class Util {

    /**
     * Glide 图片缓存目录
     */
    public static String picSavepath = Environment.getExternalStoragePublicDirectory("com.belviria.guoxue") + "/glide/";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10 dp at
        // density 1.5 gives 15.5, which becomes 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 地址最后一个 '/' 之后、'?' 之前的文件名 (存下的图片地址带着签名参数, 文件名不带)
     */
    public static String urlToFileName(String url) {
        // "a/b/c.jpg?sig=1" first loses "?sig=1", then everything up to the last '/', which leaves
        // "c.jpg".
        return url == null ? null : url.replaceAll("[?].*", "").replaceAll(".*/", "");
    }

    /**
     * 链接 '?' 之后的参数表
     */
    public static HashMap<String, String> getUrlPath(String url) {
        HashMap<String, String> map = new HashMap<>();
        // Without a '?', q is -1 and substring(0) parses the whole URL as parameters, so "k=v"
        // alone gives {k=v}.
        int q = url.indexOf('?');
        for (String pair : url.substring(q + 1).split("&")) {
            int e = pair.indexOf('=');
            // Pairs with no '=' or an empty key are skipped; when a key repeats, the later value
            // replaces the earlier one.
            if (e > 0) {
                map.put(pair.substring(0, e).trim(), pair.substring(e + 1).trim());
            }
        }
        return map;
    }

    public static boolean isServiceWork(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the full class name exactly against every running service.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
