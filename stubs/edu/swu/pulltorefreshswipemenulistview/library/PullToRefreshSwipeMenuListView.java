package edu.swu.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

/**
 * Stand-in for the PullToRefreshSwipeMenuListView library (no registry serves it): a ListView
 * with a refresh header (pull down past it, or startRefresh, to call onRefresh), a load-more
 * footer (pull up at the end, or tap it, to call onLoadMore) and, when a SwipeMenuCreator is set,
 * a menu on each row that a swipe to the left opens. The header is the list's first row, so item
 * clicks count it.
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;
    private IXListViewListener listener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuListener;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downX;
    private float downY;
    private Row swiping;
    private Row opened;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        header.setHeight(0);
        footer = label(context);
        footer.setHeight(headerHeight);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setPullLoadEnable(true);
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.GRAY);
        return t;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        footer.setText(enable ? "点击加载更多" : "");
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        header.setHeight(headerHeight);
        header.setText("正在刷新...");
        if (listener != null) listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        header.setHeight(0);
        header.setText("");
    }

    private void startLoadMore() {
        if (!loadEnable || loading) return;
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    public void stopLoadMore() {
        loading = false;
        if (loadEnable) footer.setText("点击加载更多");
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping == null && menuCreator != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                    if (child instanceof Row) swiping = (Row) child;
                }
                if (swiping != null) {
                    swiping.scrollTo((int) Math.max(0, Math.min(swiping.menuWidth(), -dx)), 0);
                    return true;
                }
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && dy > 0) {
                    // The header is a plain text line whose height follows the finger directly and
                    // snaps to 0 or headerHeight on release. The library's header shows an arrow
                    // and a progress spinner and scrolls back to its height with an animation.
                    header.setHeight((int) Math.min(dy / 2, headerHeight * 2));
                    header.setText(dy / 2 > headerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping != null) {
                    boolean open = -dx > swiping.menuWidth() / 2;
                    if (opened != null && opened != swiping) opened.scrollTo(0, 0);
                    // The row jumps fully open or shut at once. SwipeMenuListView's rows animate
                    // opening and closing with a scroller.
                    swiping.scrollTo(open ? swiping.menuWidth() : 0, 0);
                    opened = open ? swiping : null;
                    swiping = null;
                    return true;
                }
                if (!refreshing) {
                    if (refreshEnable && getFirstVisiblePosition() == 0 && dy / 2 > headerHeight) startRefresh();
                    else stopRefresh();
                }
                if (dy < -touchSlop && getLastVisiblePosition() == getCount() - 1) startLoadMore();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view as wide as the list, then its menu buttons off to the right. */
    private class Row extends LinearLayout {
        private final LinearLayout menuView;
        private View content;

        Row(Context context, SwipeMenu menu, final int position) {
            super(context);
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = label(context);
                button.setText(item.getTitle());
                button.setTextSize(item.getTitleSize());
                button.setTextColor(Color.WHITE);
                if (item.getBackground() != 0) button.setBackgroundResource(item.getBackground());
                else button.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
                final int index = i;
                final SwipeMenu m = menu;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(0, 0);
                        opened = null;
                        if (menuListener != null) menuListener.onMenuItemClick(position, m, index);
                    }
                });
                menuView.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        void setContent(View view) {
            if (content == view) return;
            removeAllViews();
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            content = view;
            addView(view, new LayoutParams(getWidth() > 0 ? getWidth() : PullToRefreshSwipeMenuListView.this.getWidth(),
                    LayoutParams.WRAP_CONTENT));
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        int menuWidth() {
            return menuView.getWidth();
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (menuCreator == null) return adapter.getView(position, convertView, parent);
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content || !(row.getTag() instanceof Integer) || (Integer) row.getTag() != position) {
                SwipeMenu menu = new SwipeMenu(getContext());
                menuCreator.create(menu);
                row = new Row(getContext(), menu, position);
                row.setTag(position);
            }
            row.scrollTo(0, 0);
            row.setContent(content);
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return menuCreator == null ? adapter.getItemViewType(position) : 0;
        }

        @Override
        public int getViewTypeCount() {
            return menuCreator == null ? adapter.getViewTypeCount() : 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
