/*
 * Converts between clock strings, millisecond timestamps and second counts, and turns a past date
 * string into a relative Chinese label such as minutes, hours or days ago. Each method builds its
 * own SimpleDateFormat on every call, so no formatter state is shared between calls. stringToLong
 * builds on dateToDouble(String); the other methods stand alone.
 */
package com.belviria.guoxue.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具类
 *
 */
public class DateUtils {
    /**
     * 将时分秒（HH:mm:ss.S）转化为秒
     * */
    public static double dateToDouble(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S", Locale.CHINESE);
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The text is parsed in the default zone and read back through a default-zone Calendar, so
        // the hour, minute and second fields match the text.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int h = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
        int m = calendar.get(Calendar.MINUTE) * 60;
        int s = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);
        // The digits after the point become the fraction, e.g. "00:01:05.5" gives 60 + 5 + 0.5 =
        // 65.5 seconds and "00:01:05.05" gives 65.05.
        return h + m + s + Double.parseDouble("0." + strDate.substring(strDate.lastIndexOf('.') + 1));
    }
    /**
     * 取毫秒时间戳中的秒和毫秒部分，转化为秒
     * */
    public static double dateToDouble(long strDate) {
        // Only the second and millisecond fields survive, e.g. 125500 ms (2 min 5.5 s) gives 5 +
        // 500 / 1000.0 = 5.5.
        Date date = new Date(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int s = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);
        return s + ms / 1000.0;
    }

    /**
     * 将毫秒时间戳转为分:秒
     */
    public static String longToString(long time) {
        // Formats in UTC and minutes wrap at 60, e.g. 125000 gives "02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * 将毫秒时间戳转为你要的格式
     */
    public static String longToString(long time, String format) {
        // Formats in the default time zone, so the output is a local clock time for that instant
        // rather than an elapsed duration.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * 将秒数转为你要的格式
     */
    public static String longToString(double time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Seconds are scaled to milliseconds and the cast drops anything finer, e.g. 1.5 becomes
        // 1500.
        Date d = new Date((long) (time * 1000));
        return sdf.format(d);
    }

    /**
     * 将时分秒转为毫秒时间戳
     */
    public static int stringToLong(String time) {
        // Null or empty input gives 0; otherwise the seconds are scaled to milliseconds, e.g.
        // "00:01:05.5" gives 65500.
        return TextUtils.isEmpty(time) ? 0 : (int) (dateToDouble(time) * 1000);
    }
    /**
     * 时间转换器:将字符串时间转换为多少前，传入的是标准格式，如这样"2010-05-18 16:25:25"
     *
     */
    public static String dateToString(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        String btime = "0分钟前";
        try {

            Date d1 = df.parse(data);//传入时间
            Date d2 = new Date(System.currentTimeMillis());//当前时间
            // diff is split into whole days, remaining hours and remaining minutes, and only the
            // largest nonzero unit is shown, e.g. 26 hours gives "1天前" and 90 minutes gives
            // "1小时前".
            long diff = d2.getTime() - d1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

            if (days > 0) {
                btime = String.format("%s天前", days);

            } else {
                if (hours > 0) {
                    btime = String.format("%s小时前", hours);
                } else {
                    if (minutes > 0) {
                        btime = String.format("%s分钟前", minutes);
                    } else {
                        btime = "0分钟前";
                    }
                }
            }

        } catch (Exception e) {

        }
        // A time in the future gives no positive part, and a parse failure skips the block, so
        // both cases end as "0分钟前".
        return btime;
    }
}
