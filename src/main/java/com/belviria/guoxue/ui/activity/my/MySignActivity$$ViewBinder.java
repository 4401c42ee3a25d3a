/*
 * Binds MySignActivity's text field and sends clicks on the save, back and cancel buttons to the
 * single myClick method. The listeners are debounced, so clicks that arrive in quick succession
 * are dropped, and myClick picks the action by view id. unbind clears only the text field and
 * leaves the listeners in place.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MySignActivity$$ViewBinder<T extends MySignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qian_ming, "field 'qian_ming'");
    target.qian_ming = finder.castView(view, R.id.qian_ming, "field 'qian_ming'");
    // Every lookup is required, so the layout must contain all four ids or binding fails.
    view = finder.findRequiredView(source, R.id.save, "method 'myClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'myClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.qian_ming = null;
  }
}
