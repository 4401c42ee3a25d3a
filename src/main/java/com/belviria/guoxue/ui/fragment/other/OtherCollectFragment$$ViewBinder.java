/*
 * Finds the list view with id listview in the inflated layout, casts it to the pull-to-refresh
 * swipe-menu list and stores it in the fragment's listView field; unbind sets that field back to
 * null so the fragment drops the view.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class OtherCollectFragment$$ViewBinder<T extends OtherCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
