/*
 * Generated ButterKnife binder: bind finds R.id.listview in the given source, casts it and assigns
 * it to the fragment's listView field, and unbind clears that field.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class OtherWorksFragment$$ViewBinder<T extends OtherWorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Drops the reference to the bound view, so listView stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
