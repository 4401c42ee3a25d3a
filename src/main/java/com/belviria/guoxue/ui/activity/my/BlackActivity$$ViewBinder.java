/*
 * Wires BlackActivity's recycler, search box and cha into target. Clicks on cha and my_back go
 * through debouncing listeners to myClick, and unbind clears the three fields.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class BlackActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.BlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id in the layout stops binding with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.friend_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.friend_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'myClick'");
    target.cha = (ImageView) finder.castView(view, R.id.cha, "field 'cha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // my_back is used only as a view for its listener, which is why unbind leaves it out.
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
    target.recyclerView = null;
    target.search = null;
    target.cha = null;
  }
}
