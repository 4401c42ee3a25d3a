/*
 * Moves an activity's views into a holder inside this frame and lays one inflated menu view over
 * them, showing and hiding the menu by switching its visibility. setMenu, setBehindOffset and
 * setMode each recompute the menu's size and side, so they work in any order; dimming needs
 * attachToActivity to have run first, because content stays null until then.
 */
package widget.slidingmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that slides over an activity's content from the left or the right edge. attachToActivity
 * moves the activity's content into it; the menu covers all but behindOffset pixels of the width
 * and dims the content by fadeDegree while it shows.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private View content;
    private View menu;
    private int mode = LEFT;
    private int behindOffset;
    private float fadeDegree;

    public SlidingMenu(Activity activity) {
        super(activity);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Any previous menu is removed first. The new one starts hidden, and because it is clickable
     * it takes taps itself rather than passing them to the content, whose click closes the menu.
     */
    public void setMenu(int layoutRes) {
        if (menu != null) removeView(menu);
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        menu.setVisibility(GONE);
        menu.setClickable(true);
        addView(menu);
        layoutMenu();
    }

    public void setBehindOffset(int px) {
        behindOffset = px;
        layoutMenu();
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutMenu();
    }

    /** SLIDING_CONTENT moves the content view's children, SLIDING_WINDOW the whole decor's. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout holder = new FrameLayout(getContext());
        // removeViewAt(0) comes before addView because a view can have only one parent; taking
        // index 0 each time moves every child across in its original order.
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            holder.addView(child);
        }
        content = holder;
        // Index 0 keeps the content below any menu already added.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuShowing()) showContent();
            }
        });
    }

    private void layoutMenu() {
        if (menu == null) return;
        // The width comes from the screen, not from this view: on a 1080-pixel screen with an
        // offset of 200 the menu is 880 wide, leaving a 200-pixel strip where a click reaching the
        // content closes the menu.
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        menu.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT,
                mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT));
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (menu == null) return;
        menu.setVisibility(VISIBLE);
        // bringToFront keeps the menu drawn above the content; a fadeDegree of 0.3 leaves the
        // content at alpha 0.7.
        menu.bringToFront();
        if (content != null) content.setAlpha(1f - fadeDegree);
    }

    public void showContent() {
        if (menu == null) return;
        menu.setVisibility(GONE);
        if (content != null) content.setAlpha(1f);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing()) showContent();
        else showMenu();
    }
}
