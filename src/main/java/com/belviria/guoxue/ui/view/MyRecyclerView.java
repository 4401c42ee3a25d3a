/*
 * A RecyclerView that can refuse touch and can run a stepped scroll animation through MyScroller.
 * With listening on, it also follows which item sits under a centre line while dragging and snaps
 * that item there once scrolling stops. computeScroll applies one step per frame and, after a
 * scrollTop request, fires the finish callback. The listener registered in init keeps currY, index
 * and the tracked child in step. This path needs a LinearLayoutManager, a set callBack and a
 * nonzero item height.
 */
package com.belviria.guoxue.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belviria.guoxue.utils.Util;
import com.orhanobut.logger.Logger;

public class MyRecyclerView extends RecyclerView {
    private Context mContext;
    private int i = 0;
    private boolean isLine = true;
    private boolean isTop = false;
    private OnTopSuccess success = null;
    private boolean isScorll = true;
    private static final String TAG = "Recycler";
    private MyScroller mScroller;
    private int height;
    private Paint mPaint;
    private int index = 0;//当前选中对象
    private float off = 0.0f;//偏移值
    private int itemHeight = 0;//item的高度
    private float centerY = 0.0f;//中间线Y
    private int newState = 0;//当前滑动状态
    private int currY = 0;//当前纵向滚动距离
    private OnRecyclerViewScorllCallBack callBack;//监听接口
    private boolean isScorllLyc = false;//是否监听
    private boolean isDrawLine = false;//是否显示中间线
    private int count, heights;//滚动距离
    private int center;//中间线

    public MyRecyclerView(Context context) {
        super(context);
        mScroller = new MyScroller(context);
        init(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroller = new MyScroller(context);
        init(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new MyScroller(context);
        init(context);
    }

    private void init(Context context) {
        init();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        height = context.getResources().getDisplayMetrics().heightPixels;
        // The line onDraw uses is half the screen height in pixels, less Util.dip2px of 60. It is
        // fixed from the display at construction, not from the view size.
        center = height / 2 - Util.dip2px(context, 60);
    }

    public int getCenter() {
        return center;
    }

    public int getC() {
        return center + dip2px(getContext(), 60);
    }

    public void setLine(boolean isLine) {
        this.isLine = isLine;
        invalidate();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 60 dp at density 3.0 gives 180.5, which is cast to 180.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    public void setCloseScorll(boolean isScorll) {
        this.isScorll = isScorll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While isScorll is true, which is the default, touch events are refused without reaching
        // RecyclerView, so the list cannot be dragged. setCloseScorll(false) restores normal
        // handling.
        return isScorll ? false : super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Each frame takes the next step from MyScroller and scrolls by it. postInvalidate brings
        // another draw and so another call here until the steps run out. Only then, if scrollTop
        // set isTop, does the finish callback run once and the stored values get reset.
        if (mScroller.isSuccess()) {
            scrollBy(0, mScroller.getCruY());
            postInvalidate();
        } else if (isTop) {
            success.onSuccess(count, heights);
            count = 0;
            heights = 0;
            isTop = false;
        }
        super.computeScroll();
    }

    public void scrollTop() {
        scrollToPosition(0);
    }

    public void scrollTop(int count, int height, final String tag, final OnTopSuccessListener onTopSuccessListener) {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The layout manager must be a LinearLayoutManager or this cast throws. The callback built
        // below ignores the count and height it is given.
        this.count = count - manager.findFirstVisibleItemPosition();
        heights = height;
        isTop = true;
        success = new OnTopSuccess() {
            @Override
            public void onSuccess(int count, int height) {
                scrollTop();
                onTopSuccessListener.onSuccess(tag);
            }
        };
        // Animates by center plus the given height. When the steps end, computeScroll runs the
        // callback, which jumps to position 0 and then reports the tag.
        scroll(center + heights, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
    }

    public void scroll(int y, int x) {
        mScroller.start(y, x);
        invalidate();
    }

    public OnRecyclerViewScorllCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OnRecyclerViewScorllCallBack callBack) {
        this.callBack = callBack;
    }

    public float getOff() {
        return off;
    }

    public void setOff(float off) {
        if (this.centerY == 0) {
            // centerY is set only the first time, from the view height and the offset held before
            // this call: height 800 and offset 0 give 400.
            centerY = (getHeight() + getOff()) / 2;
        }
        this.off = off;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setScorllLyc(boolean lyc) {
        isScorllLyc = lyc;
    }

    @TargetApi(23)
    private void init() {
        addOnScrollListener(new OnScrollListener() {
            private View v;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Nothing happens unless setScorllLyc(true) was called, and callBack must be set
                // by then. SETTLING leaves newState at DRAGGING, so fling movement still counts in
                // onScrolled until IDLE.
                if (isScorllLyc) {
                    switch (newState) {
                        case SCROLL_STATE_DRAGGING:
                            isDrawLine = true;
                            callBack.down();
                            MyRecyclerView.this.newState = newState;
                            break;
                        case SCROLL_STATE_SETTLING:
                            break;
                        case SCROLL_STATE_IDLE:
                            callBack.up();
                            isDrawLine = false;
                            if (centerY == 0) {
                                centerY = (getHeight() + getOff()) / 2;
                            }
                            MyRecyclerView.this.newState = newState;
                            // v is the child last tracked during a drag. s is half an item height,
                            // and a is how far the centre line lies below that child's top.
                            if (v != null) {
                                float s = getItemHeight() / 2;
                                float a = centerY - v.getY();
                                if (a < s) {
                                    scroll((int) (s - a), 0);
                                } else {
                                    // ~n equals -n - 1. With item height 100, s is 50: a child top
                                    // 30 above the line scrolls by 20, and one 100 above scrolls
                                    // by ~50, which is -51.
                                    scroll(~(int) (a - s), 0);
                                }
                                // Moves currY to the middle of the selected item, so index 2 with
                                // height 100 gives 250, and counting resumes from there on the
                                // next drag.
                                currY = (index + 1) * (getItemHeight()) - getItemHeight() / 2;
                                postInvalidate();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isScorllLyc) {
                    if (newState == SCROLL_STATE_DRAGGING) {
                        currY = currY + dy;
                        // Both values are ints, so the division truncates before floor and a zero
                        // item height throws. currY 250 with height 100 gives 2.
                        index = (int) Math.floor(currY / getItemHeight());
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                        int first = layoutManager.findFirstVisibleItemPosition() - 1;
                        // The selected child sits at index + 2 - firstVisible among the current
                        // children: index 2 with first visible 3 gives child 1. getChildAt gives
                        // null out of range, so the three views passed to the callback, the
                        // selected one with flag false and its neighbours with true, can be null.
                        int pos = index + 2 - first;
                        View v1, v2, v3;
                        v1 = recyclerView.getChildAt(pos - 1);
                        v = v1;
                        View v2Y = recyclerView.getChildAt(1);
                        Logger.d("currY = %s　　index = %s    v1Y = %s", currY, pos - 1, v2Y != null ? v2Y.getY() : 0);
                        callBack.scrollSuccess(index, v1, false);
                        v2 = recyclerView.getChildAt(pos - 2);
                        v3 = recyclerView.getChildAt(pos);
                        callBack.scrollSuccess(index, v2, true);
                        callBack.scrollSuccess(index, v3, true);
                    }
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas c) {
        // The dark grey line at center shows after setLine(false). The line at centerY shows only
        // from drag start to idle, drawn with a default black Paint.
        if (!isLine) {
            mPaint.setColor(Color.DKGRAY);
            c.drawLine(0, center, getWidth(), center, mPaint);
        }
        if (isDrawLine) {
            c.drawLine(0, centerY, getWidth(), centerY, new Paint());
        }
        super.onDraw(c);
    }

    public interface OnTopSuccess {
        void onSuccess(int count, int height);
    }

    public interface OnTopSuccessListener {
        void onSuccess(String tag);
    }

    public interface OnRecyclerViewScorllCallBack {
        void scrollSuccess(int index, View view, boolean flag);

        void up();

        void down();
    }
}
