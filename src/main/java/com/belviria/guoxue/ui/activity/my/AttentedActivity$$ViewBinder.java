/*
 * Wires AttentedActivity's views and clicks. bind looks up each view in source by id, casts it
 * into the matching field of target, and attaches debouncing click listeners that forward to
 * target.myClick. unbind clears those fields again. Every lookup is required, so bind only
 * succeeds once the layout holding all these ids has been inflated.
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

public class AttentedActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.AttentedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing. The single local
    // view is reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.friend_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.friend_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.friend_relative2, "field 'friend_relative2'");
    target.friend_relative2 = (RelativeLayout) finder.castView(view, R.id.friend_relative2, "field 'friend_relative2'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = (ImageView) finder.castView(view, R.id.title_name, "field 'title_name'");
    // cha is both stored in a field and made clickable, so the listener is attached to the same
    // view that was just cast.
    view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'myClick'");
    target.cha = (ImageView) finder.castView(view, R.id.cha, "field 'cha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // my_back only gets a listener and no field, which is why unbind has nothing to clear for it.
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
    // Nulling each bound field drops the activity's references to its views after unbinding.
    target.recyclerView = null;
    target.search = null;
    target.friend_relative2 = null;
    target.imageView = null;
    target.title_name = null;
    target.cha = null;
  }
}
