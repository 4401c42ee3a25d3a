/*
 * Binds the upload screen's views and click handlers to an UpLoadActivity after its layout has
 * been set. bind looks up each view by id, casts it into the matching field of the target, and
 * sends clicks on the emoji toggle, upload and back views to the target's single myClick method.
 * myClick tells them apart by view id. unbind clears only the four stored fields.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class UpLoadActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.UpLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the quoted description names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.biao_qing_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.biao_qing_recycler, "field 'recyclerView'");
    // biao_qing is both stored in a field and wired to myClick, so this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.biao_qing, "field 'biao_qing' and method 'myClick'");
    target.biao_qing = finder.castView(view, R.id.biao_qing, "field 'biao_qing'");
    // A debouncing listener ignores rapid repeat taps, so a double tap on upload does not start
    // two uploads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root_relayout, "field 'root_relayout'");
    target.root_relayout = finder.castView(view, R.id.root_relayout, "field 'root_relayout'");
    // upload and my_back are only wired to myClick and never stored, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.upload, "method 'myClick'");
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
    // Only the fields are nulled here, and the click listeners stay attached to their views.
    target.comment = null;
    target.recyclerView = null;
    target.biao_qing = null;
    target.root_relayout = null;
  }
}
