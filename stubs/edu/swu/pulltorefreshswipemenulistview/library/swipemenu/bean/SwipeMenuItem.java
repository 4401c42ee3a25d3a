package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean;

import android.content.Context;

/**
 * Stand-in (see PullToRefreshSwipeMenuListView): one button of a row's swipe menu.
 */
public class SwipeMenuItem {
    private int background;
    private int width;
    private String title;
    private int titleSize = 14;

    public SwipeMenuItem(Context context) {
    }

    public int getBackground() {
        return background;
    }

    /**
     * Stores the raw id, whereas the library item turns it into a Drawable through its context.
     */
    public void setBackground(int drawableRes) {
        background = drawableRes;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
