/*
 * Wires the new-password screen. It looks up the head image, phone text and password field, and
 * sends clicks on the back and save buttons to onClick through debouncing listeners. unbind sets
 * the three view fields to null but leaves the listeners in place.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ForgetSecondStepActivity$$ViewBinder<T extends ForgetSecondStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is missing from the layout and names the field in the
    // message, so a layout mismatch shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.register_forget_image_head, "field 'mImageHead'");
    target.mImageHead = finder.castView(view, R.id.register_forget_image_head, "field 'mImageHead'");
    view = finder.findRequiredView(source, R.id.register_forget_text_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.register_forget_text_phone, "field 'mTextPhone'");
    view = finder.findRequiredView(source, R.id.register_forget_edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.register_forget_edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.register_btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_forget_button_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageHead = null;
    target.mTextPhone = null;
    target.mEditPassword = null;
  }
}
