/*
 * Binds a LoginDialogView's twelve view fields to views inside the inflated login layout, and
 * later clears them. bind finds each view in source by resource id, casts it to the field's
 * declared type and stores it on target. The quoted field name only describes the lookup if it
 * fails. unbind sets all twelve fields back to null, so it belongs after bind, and the target must
 * not use those fields afterwards.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class LoginDialogView$$ViewBinder<T extends LoginDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids stops binding
   * with an error instead of leaving a field null. The cast then matches the field's type: for
   * example, the close id goes into a TextView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One reused local holds each found view only until it is cast into its field.
    view = finder.findRequiredView(source, R.id.layout_login_dialog_image_close, "field 'mImageClose'");
    target.mImageClose = finder.castView(view, R.id.layout_login_dialog_image_close, "field 'mImageClose'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_check_password, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.layout_login_dialog_check_password, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.layout_login_dialog_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_button_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.layout_login_dialog_button_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_button_register, "field 'mBtnRegisetr'");
    target.mBtnRegisetr = finder.castView(view, R.id.layout_login_dialog_button_register, "field 'mBtnRegisetr'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.layout_login_dialog_edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_text_forget, "field 'mTextForget'");
    target.mTextForget = finder.castView(view, R.id.layout_login_dialog_text_forget, "field 'mTextForget'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_linear_wx, "field 'mLinearWX'");
    target.mLinearWX = finder.castView(view, R.id.layout_login_dialog_linear_wx, "field 'mLinearWX'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_linear_qq, "field 'mLinearQQ'");
    target.mLinearQQ = finder.castView(view, R.id.layout_login_dialog_linear_qq, "field 'mLinearQQ'");
    view = finder.findRequiredView(source, R.id.layout_login_dialog_linear_sina, "field 'mLinearSina'");
    target.mLinearSina = finder.castView(view, R.id.layout_login_dialog_linear_sina, "field 'mLinearSina'");
    view = finder.findRequiredView(source, R.id.password_hint, "field 'passwordHint'");
    target.passwordHint = finder.castView(view, R.id.password_hint, "field 'passwordHint'");
    view = finder.findRequiredView(source, R.id.username_hint, "field 'usernameHint'");
    target.usernameHint = finder.castView(view, R.id.username_hint, "field 'usernameHint'");
  }

  /**
   * Nulling the fields drops the target's references to the dialog's views; the view objects
   * themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mImageClose = null;
    target.mCheckBox = null;
    target.mEditPhone = null;
    target.mBtnLogin = null;
    target.mBtnRegisetr = null;
    target.mEditPassword = null;
    target.mTextForget = null;
    target.mLinearWX = null;
    target.mLinearQQ = null;
    target.mLinearSina = null;
    target.passwordHint = null;
    target.usernameHint = null;
  }
}
