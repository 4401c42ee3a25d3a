/*
 * Two static helpers for the chant screens: finding a plan's position in a book's plan configs,
 * and reading the screen height.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.util.DisplayMetrics;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.utils.Test;

public class ChantUtils {

    /**
     * Compares planId with each config's ID formatted as text and returns the first match, so a
     * missing ID and a match at position 0 both return 0.
     */
    public static int getIndex(BookDB mBook, String planId) {//得到计划在配置中的下标,找不到时为0
        int index = 0;
        for (int i = 0; i < mBook.getPlanConfigs().size(); i++) {
            Test.log("获取下一个","plant="+planId+",--:"+mBook.getPlanConfigs().get(i).getPlanId());
            if(planId.equals(String.format("%s",mBook.getPlanConfigs().get(i).getPlanId())))
            {
                index=i;
                break;
            }
        }
        return index;
    }
    /**
     * Returns the default display's full height in pixels, taken from its DisplayMetrics.
     */
    public static int getCenter(BaseActivity mContext) {
        DisplayMetrics metric = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }
}
