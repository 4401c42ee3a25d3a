/*
 * Binds the phone field of JieChuTwoActivity and routes the next and cancel buttons to its myClick
 * method through debouncing listeners; unbind clears only the field.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class JieChuTwoActivity$$ViewBinder<T extends JieChuTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if yuan_phone is missing from the layout, so bind never leaves the
    // field null.
    view = finder.findRequiredView(source, R.id.yuan_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.yuan_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.next, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditPhone = null;
  }
}
