/*
 * Splits a scroll distance into step sizes that grow and then shrink, and hands them out one at a
 * time. start builds the series, then each isSuccess call puts the next step in CruY until the
 * series is used up. The recycler view's computeScroll drives its animation this way.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyScroller {
    private boolean isSuccess = true;
    private int CruY;
    private long miss = 250;
    private int MyX;
    private int MyY;
    private Context context;
    private ArrayList<Integer> list;
    int demo;
    public int getCurrX;

    public MyScroller(Context context) {
        this.context = context;
    }

    public int getCruY() {
        return CruY;
    }

    public void start(int y, int x) {
        getCurrX = x;
        this.MyY = y;
        list = new ArrayList<>();
        int total = 0;
        //传的 dy 根据这个声明一个集合
        if (MyY > 0) {
            total = MyY / 2;
        } else {
            total = -MyY / 2;
        }
        ArrayList<Integer> l = new ArrayList<Integer>();
        //循环除完
        while (total >= 1) {
            int tem = total / 2;
            int temp = total - tem;
            total = tem;
            list.add(temp);
        }

        //从小到大排序
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                if (integer < t1)
                    return -1;
                return 1;
            }
        });
        //倒过来排
        for (int i = list.size() - 1; i >= 0; i--) {
            l.add(list.get(i));
        }
        //追加到 list 末尾
        for (int i : l) {
            list.add(i);
        }

        Log.d("HaiChecker", list.size() + "");

        isSuccess = false;
    }

    public boolean isOk() {
        return list.size() == 0;
    }

    /**
     * Steps are taken from the end of the list. The method returns false once the list is empty,
     * and start must have run first because list is created there.
     */
    public boolean isSuccess() {
        if (isSuccess || list.size() == 0)
            return false;
        // Steps are kept as sizes; a negative start distance scrolls the other way.
        CruY = MyY < 0 ? -list.get(list.size() - 1) : list.get(list.size() - 1);

        list.remove(list.size() - 1);
        if (list.size() == 0)
            isSuccess = true;
        else
            isSuccess = false;

        return true;
    }

}
