/*
 * Orders Tapes newest first by parsing their commit-time text into epoch milliseconds.
 */
package com.belviria.guoxue.utils;

import com.belviria.guoxue.model.Tapes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 自定义排序类，用于我的作品排序(根据提交时间倒序)
 */
public class MyComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Uses the raw Comparator type, so any element that is not a Tapes fails here with
        // ClassCastException.
        Tapes myWorksBean1 = (Tapes) o1;
        Tapes myWorksBean2 = (Tapes) o2;
        long time1 = dateToTime(myWorksBean1.getCommitTime());
        long time2 = dateToTime(myWorksBean2.getCommitTime());
        // Compares the values instead of subtracting them, so a long difference never has to fit
        // in an int.
        return time1 > time2 ? -1 : time1 < time2 ? 1 : 0;
    }


    public long dateToTime(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date d1 = df.parse(data);
            time = d1.getTime();
        } catch (Exception e) {

        }
        // Null or unparseable text yields 0, which sorts after every post-1970 time.
        return time;
    }
}
