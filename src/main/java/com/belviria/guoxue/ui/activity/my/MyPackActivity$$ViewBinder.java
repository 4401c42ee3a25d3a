/*
 * Binds MyPackActivity's recycler view field. Clicks on both the mall button and the back button
 * go to the same myclick method through debounced listeners, and myclick tells them apart by view
 * id. unbind clears only the recycler view field.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MyPackActivity$$ViewBinder<T extends MyPackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mypack_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mypack_recyclerview, "field 'recyclerView'");
    // Each required lookup fails if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.to_mall, "method 'myclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_back, "method 'myclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
