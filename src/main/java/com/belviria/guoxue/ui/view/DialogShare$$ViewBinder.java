/*
 * Connects a DialogShare to its inflated layout. bind finds each of the eight ImageViews by id
 * inside source, casts it and stores it in the matching field of the target. It attaches a click
 * handler to the cancel view only, and that handler forwards to the target's myClick. unbind
 * clears the same eight fields so the target drops its view references. DialogShare's constructor
 * starts the binding through ButterKnife.bind.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class DialogShare$$ViewBinder<T extends DialogShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout has no view
    // with this id, so every id listed here must exist in dialog_share.
    view = finder.findRequiredView(source, R.id.qun_fa, "field 'qunFa'");
    target.qunFa = finder.castView(view, R.id.qun_fa, "field 'qunFa'");
    view = finder.findRequiredView(source, R.id.si_xing, "field 'siXing'");
    target.siXing = finder.castView(view, R.id.si_xing, "field 'siXing'");
    view = finder.findRequiredView(source, R.id.peng_you_circle, "field 'pengYouCircle'");
    target.pengYouCircle = finder.castView(view, R.id.peng_you_circle, "field 'pengYouCircle'");
    view = finder.findRequiredView(source, R.id.qq_zeno, "field 'qqZeno'");
    target.qqZeno = finder.castView(view, R.id.qq_zeno, "field 'qqZeno'");
    view = finder.findRequiredView(source, R.id.xin_lang, "field 'xinLang'");
    target.xinLang = finder.castView(view, R.id.xin_lang, "field 'xinLang'");
    view = finder.findRequiredView(source, R.id.wx, "field 'wx'");
    target.wx = finder.castView(view, R.id.wx, "field 'wx'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'myClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.qunFa = null;
    target.siXing = null;
    target.pengYouCircle = null;
    target.qqZeno = null;
    target.xinLang = null;
    target.wx = null;
    target.qq = null;
    target.cancel = null;
  }
}
