/*
 * Binds the title and phone field of ForgetFirstActivity and routes five clickable views to its
 * single onClick handler. The layout must already be set when bind runs, because every lookup is
 * required. unbind clears only the two view fields and leaves the listeners on the views.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ForgetFirstActivity$$ViewBinder<T extends ForgetFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in the message. A layout id that no longer matches therefore fails when bind
    // runs, not later as a null field.
    view = finder.findRequiredView(source, R.id.layout_head_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.layout_head_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.register_forget_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.register_forget_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.layout_head_image_back, "method 'onClick'");
    // A debouncing listener drops a repeat click that arrives before the main loop has finished
    // handling the previous one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forget_image_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forget_image_sina, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forget_image_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forget_button_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mEditPhone = null;
  }
}
