/*
 * Binds the layout view with id listview to the target's listView field as a
 * PullToRefreshSwipeMenuListView, failing if the view is absent, and clears that field again on
 * unbind.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class MyShareFragment$$ViewBinder<T extends MyShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
