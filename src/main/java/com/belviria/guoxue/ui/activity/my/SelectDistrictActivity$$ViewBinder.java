/*
 * Binds the district picker's views to the activity and sends clicks on province, city, district
 * and the back button to myClick through debouncing listeners. Each view is looked up as required
 * and cast into its field before its listener is attached. unbind clears the four stored fields,
 * and the back button needs no clearing because it is never stored.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class SelectDistrictActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.SelectDistrictActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province, "field 'province' and method 'myClick'");
    target.province = finder.castView(view, R.id.province, "field 'province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'myClick'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.district, "field 'district' and method 'myClick'");
    target.district = finder.castView(view, R.id.district, "field 'district'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
    // recyclerView is only stored, with no click listener here; its row clicks are wired by the
    // activity's adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.province = null;
    target.city = null;
    target.district = null;
    target.recyclerView = null;
  }
}
