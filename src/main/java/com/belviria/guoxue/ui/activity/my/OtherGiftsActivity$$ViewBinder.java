/*
 * Binds OtherGiftsActivity's gift grid and title text to their fields, and sends back-button
 * clicks to myClick through a debounced listener that drops quick repeats. Binding fails if the
 * layout lacks any of the three ids. unbind clears the two view fields.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class OtherGiftsActivity$$ViewBinder<T extends OtherGiftsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gifts_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.gifts_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.titleName = null;
  }
}
