/*
 * Binds the four clickable views of WorksDetailActivity: transfer, collect, ping_lun and gives.
 * Each is looked up in source and its clicks go to target.myClick, which tells them apart by view
 * id. bind stores no fields on the target, so unbind has nothing to clear.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class WorksDetailActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.WorksDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, using the quoted text to name the
    // failing binding. DebouncingOnClickListener ignores a second tap that arrives before the
    // first has been handled.
    view = finder.findRequiredView(source, R.id.transfer, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ping_lun, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gives, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
