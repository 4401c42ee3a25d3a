/*
 * Binds the five fields of the registration first step and routes clicks on the back and next
 * buttons to the activity's onClick. Each lookup is required, so a missing id or wrong view type
 * fails at bind time. Unbind nulls the fields only.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * Typed to RegisterFirstStepActivity or a subclass so it can set package-private fields and call
 * the package-private onClick.
 */
public class RegisterFirstStepActivity$$ViewBinder<T extends RegisterFirstStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.register_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.register_edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.register_check_see_pwd, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.register_check_see_pwd, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.pwd_hint, "field 'pwd_hint'");
    target.pwd_hint = finder.castView(view, R.id.pwd_hint, "field 'pwd_hint'");
    view = finder.findRequiredView(source, R.id.phone_hint, "field 'phone_hint'");
    target.phone_hint = finder.castView(view, R.id.phone_hint, "field 'phone_hint'");
    // The button views themselves are not kept in fields; only their click listeners hold onto the
    // target.
    view = finder.findRequiredView(source, R.id.register_btn_back, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on next sends one code
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay on the button views after unbind and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mCheckBox = null;
    target.pwd_hint = null;
    target.phone_hint = null;
  }
}
