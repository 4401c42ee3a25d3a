/*
 * Binds ChangeNameActivity's qian_ming field and routes clicks on save and my_back through
 * debouncing listeners to myClick. unbind clears qian_ming, the one bound field.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ChangeNameActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qian_ming, "field 'qian_ming'");
    target.qian_ming = (EditText) finder.castView(view, R.id.qian_ming, "field 'qian_ming'");
    // save has no field, but findRequiredView still requires it in the layout so that the listener
    // can be attached.
    view = finder.findRequiredView(source, R.id.save, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qian_ming = null;
  }
}
