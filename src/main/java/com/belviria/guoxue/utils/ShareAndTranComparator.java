/*
 * Sorts CollectShareBean items newest first by commit time, using the same parsing rule as
 * MyComparator.
 */
package com.belviria.guoxue.utils;

import com.belviria.guoxue.model.CollectShareBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 转发分享对应接口实体类排序
 */
public class ShareAndTranComparator implements Comparator<CollectShareBean> {
    @Override
    public int compare(CollectShareBean collectShareBean, CollectShareBean t1) {
        long time1 = dateToTime(collectShareBean.getCommitTime());
        long time2 = dateToTime(t1.getCommitTime());
        // The three-way compare avoids overflowing an int when subtracting two long times.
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
        // Text that fails to parse counts as time 0, which places it last.
        return time;
    }
}
