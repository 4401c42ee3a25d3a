/*
 * Binds MyCollectFragment's pull-to-refresh swipe list to the listview ID in the layout, failing
 * at bind time if that ID is missing, and clears the reference in unbind.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
