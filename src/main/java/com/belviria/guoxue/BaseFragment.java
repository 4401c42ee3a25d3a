/*
 * Abstract fragment base that tracks whether its view is alive, gives empty defaults for the
 * MainUpate and LevChange callbacks, and offers the same timestamp helpers as BaseActivity.
 */
package com.belviria.guoxue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import baserobot.StarterFragment;

import com.belviria.guoxue.imp.MainUpate;
import com.belviria.guoxue.ui.fragment.LevChange;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseFragment extends StarterFragment implements MainUpate, LevChange {
    /**
     * False only between onViewCreated and onDestroy, so callers can skip work on a view that is
     * not yet created or already destroyed.
     */
    public boolean isOnDestroy = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isOnDestroy = false;
    }

    @Override
    public void onDestroy() {
        isOnDestroy = true;
        super.onDestroy();
    }

    /**
     * Empty default, so subclasses override only the callbacks they need.
     */
    @Override
    public void update() {

    }

    @Override
    public void onChangeLev(String 当前等级, int 当前经验, int 总经验) {

    }


    /**
     * Same as BaseActivity.dateToString: it returns the largest elapsed unit, such as "2小时前", and
     * "0分钟前" for failed parses, gaps under a minute or future times.
     */
    public String dateToString(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "0分钟前";
        try {
            Date date = df.parse(data);
            Date now = new Date(System.currentTimeMillis());
            long diff = now.getTime() - date.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);//天
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//小时
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//分钟
            result = days > 0 ? String.format("%s天前", days) : (hours > 0 ? String.format("%s小时前", hours) : (minutes > 0 ? String.format("%s分钟前", minutes) : "0分钟前"));
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Returns epoch milliseconds for the string, or 0 if parsing throws.
     */
    public long dateToTime(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date date = df.parse(data);
            time = date.getTime();
        } catch (Exception ex) {

        }
        return time;
    }

}
