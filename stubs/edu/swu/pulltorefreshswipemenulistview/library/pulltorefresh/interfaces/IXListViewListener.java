package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

/**
 * Stand-in (see PullToRefreshSwipeMenuListView): told when the list is pulled down to refresh or
 * up to load more.
 */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
