/*
 * Binds the views of ChooseRoleActivity's layout into its fields and routes taps to its onClick.
 * bind() looks up each id in the source, casts it into the matching field of the target, and gives
 * five views (back, the two role figures, the clear icon and the OK button) a debounced listener
 * that calls target.onClick with the tapped view. unbind() nulls the eleven fields that bind()
 * set.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * T is bounded by ChooseRoleActivity so the binder can write that activity's package-visible
 * fields and call its onClick directly.
 */
public class ChooseRoleActivity$$ViewBinder<T extends ChooseRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the description string names
    // the field and method in that failure, so each bound id must exist in activity_choose_role.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The two background images only get fields and no listener; showBoy and showGirl switch their
    // visibility.
    view = finder.findRequiredView(source, R.id.register_role_image_bg_boy, "field 'mImageBgBoy'");
    target.mImageBgBoy = finder.castView(view, R.id.register_role_image_bg_boy, "field 'mImageBgBoy'");
    view = finder.findRequiredView(source, R.id.register_role_image_bg_girl, "field 'mImageBgGril'");
    target.mImageBgGril = finder.castView(view, R.id.register_role_image_bg_girl, "field 'mImageBgGril'");
    view = finder.findRequiredView(source, R.id.register_role_text_boy, "field 'mTextBoy' and method 'onClick'");
    target.mTextBoy = finder.castView(view, R.id.register_role_text_boy, "field 'mTextBoy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_role_text_girl, "field 'mTextGirl' and method 'onClick'");
    target.mTextGirl = finder.castView(view, R.id.register_role_text_girl, "field 'mTextGirl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_role_nick, "field 'mEditNick'");
    target.mEditNick = finder.castView(view, R.id.register_role_nick, "field 'mEditNick'");
    view = finder.findRequiredView(source, R.id.register_role_image_clean, "field 'mImageClean' and method 'onClick'");
    target.mImageClean = finder.castView(view, R.id.register_role_image_clean, "field 'mImageClean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // nan, nv, click_bg and relative are looked up the same way and only stored; the activity
    // attaches its own touch and layout listeners to them.
    view = finder.findRequiredView(source, R.id.nan, "field 'nan'");
    target.nan = finder.castView(view, R.id.nan, "field 'nan'");
    view = finder.findRequiredView(source, R.id.nv, "field 'nv'");
    target.nv = finder.castView(view, R.id.nv, "field 'nv'");
    view = finder.findRequiredView(source, R.id.click_bg, "field 'click_bg'");
    target.click_bg = finder.castView(view, R.id.click_bg, "field 'click_bg'");
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    // The OK button is bound only for its click, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.register_role_btn_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field bind() set, so the activity holds no view references afterwards; code that
   * reads these fields later sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.mImageBgBoy = null;
    target.mImageBgGril = null;
    target.mTextBoy = null;
    target.mTextGirl = null;
    target.mEditNick = null;
    target.mImageClean = null;
    target.nan = null;
    target.nv = null;
    target.click_bg = null;
    target.relative = null;
  }
}
