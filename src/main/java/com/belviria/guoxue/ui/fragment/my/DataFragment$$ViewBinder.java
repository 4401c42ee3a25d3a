/*
 * Binds the profile fragment's eight TextView fields and routes clicks on nine rows to its myClick
 * method. bind has to run once the layout exists, because each lookup needs its view to be
 * present. unbind clears only the fields. The click listeners stay on the views.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * Writes straight into the target's fields, so those fields must not be private. The binder's
 * class name is the fragment's name plus the $$ViewBinder suffix, which is how ButterKnife finds
 * it.
 */
public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once if the id is missing from source, and the quoted string
   * names the field or method in that failure. castView then assigns the view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.qian_ming, "field 'qianMing'");
    target.qianMing = finder.castView(view, R.id.qian_ming, "field 'qianMing'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.bd_qq, "field 'bd_qq'");
    target.bd_qq = finder.castView(view, R.id.bd_qq, "field 'bd_qq'");
    view = finder.findRequiredView(source, R.id.bd_wx, "field 'bd_wx'");
    target.bd_wx = finder.castView(view, R.id.bd_wx, "field 'bd_wx'");
    view = finder.findRequiredView(source, R.id.bd_xl, "field 'bd_xl'");
    target.bd_xl = finder.castView(view, R.id.bd_xl, "field 'bd_xl'");
    // Every row below gets its own listener, and each one forwards to the same myClick, which
    // tells the rows apart by view id. DebouncingOnClickListener ignores a second click that
    // arrives before the first one has been handled, so a double tap does not open two screens.
    view = finder.findRequiredView(source, R.id.my_sign, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chang_pwd, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chang_phone, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_qq, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_weibo, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_wx, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.district, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Drops the references to the eight bound views so the fragment does not hold a destroyed
   * layout. The listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.gender = null;
    target.qianMing = null;
    target.city = null;
    target.phone = null;
    target.bd_qq = null;
    target.bd_wx = null;
    target.bd_xl = null;
  }
}
