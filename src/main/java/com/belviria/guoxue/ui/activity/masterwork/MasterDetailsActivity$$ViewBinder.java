/*
 * Binds MasterDetailsActivity's views for ButterKnife. bind finds the required list view and
 * stores it in listView, then gives the share and collect views debounced click listeners that
 * both forward to myclick. unbind clears listView only; the click listeners stay on their views.
 */
package com.belviria.guoxue.ui.activity.masterwork;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MasterDetailsActivity$$ViewBinder<T extends MasterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_works, "field 'listView'");
    target.listView = finder.castView(view, R.id.master_works, "field 'listView'");
    // Both listeners call the same handler, so myclick must tell share from collect by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.share, "method 'myclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "method 'myclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
