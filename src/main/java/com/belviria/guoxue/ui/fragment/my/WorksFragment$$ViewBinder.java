/*
 * Binds the view with id listview from the given source to the target fragment's listView field,
 * failing if it is missing, and sets the field back to null on unbind so the view is not held.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class WorksFragment$$ViewBinder<T extends WorksFragment> implements ButterKnife.ViewBinder<T> {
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
