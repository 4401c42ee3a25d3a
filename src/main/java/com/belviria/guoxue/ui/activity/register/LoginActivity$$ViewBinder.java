/*
 * Binds the login screen for ButterKnife. bind looks up each required view by id in source, casts
 * it into the matching field of LoginActivity, and attaches click and long-click listeners that
 * forward to the activity's handlers. unbind clears those view fields again.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class LoginActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.register.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that is raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.register_login_image_check, "field 'mImageCheck'");
    target.mImageCheck = (ImageView) finder.castView(view, R.id.register_login_image_check, "field 'mImageCheck'");
    view = finder.findRequiredView(source, R.id.register_login_linear_login, "field 'mLinearLogin'");
    target.mLinearLogin = (LinearLayout) finder.castView(view, R.id.register_login_linear_login, "field 'mLinearLogin'");
    view = finder.findRequiredView(source, R.id.downLoadView, "field 'downLoadView'");
    target.downLoadView = (LinearLayout) finder.castView(view, R.id.downLoadView, "field 'downLoadView'");
    view = finder.findRequiredView(source, R.id.down_count, "field 'down_count'");
    target.down_count = (TextView) finder.castView(view, R.id.down_count, "field 'down_count'");
    view = finder.findRequiredView(source, R.id.curr, "field 'curr'");
    target.curr = (TextView) finder.castView(view, R.id.curr, "field 'curr'");
    view = finder.findRequiredView(source, R.id.progress, "field 'pb'");
    target.pb = (ProgressBar) finder.castView(view, R.id.progress, "field 'pb'");
    view = finder.findRequiredView(source, R.id.bookName, "field 'bookName'");
    target.bookName = (TextView) finder.castView(view, R.id.bookName, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.down_state, "field 'down_state'");
    target.down_state = (TextView) finder.castView(view, R.id.down_state, "field 'down_state'");
    view = finder.findRequiredView(source, R.id.ben_pao, "field 'ben_pao'");
    target.ben_pao = (ImageView) finder.castView(view, R.id.ben_pao, "field 'ben_pao'");
    // The login button gets both listeners. Clicks go through a debouncing listener, so several
    // quick taps forward only once. longClick's return value is handed back to the view, so its
    // true consumes the press.
    view = finder.findRequiredView(source, R.id.register_login_btn_login, "method 'onClick' and method 'longClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    // The start button shares the same onClick handler, and the activity tells the two buttons
    // apart by view id.
    view = finder.findRequiredView(source, R.id.register_login_btn_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageCheck = null;
    target.mLinearLogin = null;
    target.downLoadView = null;
    target.down_count = null;
    target.curr = null;
    target.pb = null;
    target.bookName = null;
    target.down_state = null;
    target.ben_pao = null;
  }
}
