/*
 * Extends RecyclerView with animated vertical scrolls that report completion through a
 * ScrollCallBack. scrollY runs an ObjectAnimator on the Scroll helper's property, which turns each
 * value into a scrollBy step; computeScroll takes a second path through MyScroller. Both paths
 * share the single callBack field and clear it when they fire it.
 */
package com.belviria.guoxue.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 继承RecyclerView的滑动封装
 */

public class ReadRecyclerView extends RecyclerView {
    private ScrollCallBack callBack;
    private MyScroller mScroller;
    private int count = 0;
    private int countTemp = 0;

    public ReadRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ReadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new MyScroller(context);
    }

    @Override
    public void computeScroll() {
        if (mScroller.isSuccess()) {
            scrollBy(0, mScroller.getCruY());

            if (mScroller.isOk()) {
                count = 0;
                countTemp = 0;
                if (null != callBack) {
                    callBack.onSuccess();
                    callBack = null;
                }
            }
            postInvalidate();
        }
    }

    public void scrollTop(ScrollCallBack callBack) {
        scrollToPosition(0);
        // Jumping to the top is instant, so the callback runs before this method returns; it must
        // not be null.
        callBack.onSuccess();
    }

    /**
     * Scrolls by i pixels over 300 ms; a negative i scrolls back.
     */
    public void scrollY(int i) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new Scroll(this), "Scroll", 0, i);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != callBack) {
                    // The field is cleared before the call so a callback that starts another
                    // scroll with a new callback keeps that new one.
                    ScrollCallBack done = callBack;
                    callBack = null;
                    done.onSuccess();
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * The callback is fired once when the animator ends.
     */
    public void scrollY(int i, ScrollCallBack scrollCallBack) {
        // A single field holds the callback, so a second scroll started before the first ends
        // replaces it; the first animator's end then fires the newer callback.
        this.callBack = scrollCallBack;
        scrollY(i);
    }

    public class Scroll {
        private ReadRecyclerView readRecyclerView;
        private int lastScroll = 0;

        public Scroll(ReadRecyclerView recyclerView) {
            readRecyclerView = recyclerView;
        }

        public int getScroll() {
            return readRecyclerView.getScrollY();
        }

        /**
         * The animator passes the total distance so far, so only the difference from the last
         * value is scrolled: for a target of 300 with frames at 0, 120 and 300, the steps are 0,
         * 120 and 180. Each animation gets a fresh Scroll, so lastScroll restarts at 0.
         */
        public void setScroll(int i) {
            readRecyclerView.scrollBy(0, i - lastScroll);
            lastScroll = i;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) readRecyclerView.getLayoutManager();
        }
    }

    public interface ScrollCallBack {
        void onSuccess();
    }
}
