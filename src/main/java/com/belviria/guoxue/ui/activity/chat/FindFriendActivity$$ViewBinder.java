/*
 * Binds FindFriendActivity's views for ButterKnife. bind looks up each required view by id in
 * source and casts it into the matching field on target. It gives the six clickable views a
 * DebouncingOnClickListener that forwards to target.myClick, so all click handling goes through
 * that one method. unbind nulls the six view fields, so bind must run again before they are used.
 * Two views, my_back and add_friend, are found only to receive a listener.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class FindFriendActivity$$ViewBinder<T extends FindFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from source, so every id
    // listed here must exist in the layout. The same View object then receives both the field and
    // the click listener.
    view = finder.findRequiredView(source, R.id.xin_lang_rl, "field 'xin_lang_rl' and method 'myClick'");
    target.xin_lang_rl = finder.castView(view, R.id.xin_lang_rl, "field 'xin_lang_rl'");
    // The debouncing listener ignores a repeated click that arrives in quick succession, so
    // myClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The view with id qq_rl is stored in the field named rl, so here the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.qq_rl, "field 'rl' and method 'myClick'");
    target.rl = finder.castView(view, R.id.qq_rl, "field 'rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_relative2, "field 'search' and method 'myClick'");
    target.search = finder.castView(view, R.id.friend_relative2, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_rl, "field 'photo_rl' and method 'myClick'");
    target.photo_rl = finder.castView(view, R.id.photo_rl, "field 'photo_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview3, "field 'phoneListView'");
    target.phoneListView = finder.castView(view, R.id.listview3, "field 'phoneListView'");
    view = finder.findRequiredView(source, R.id.phone_image, "field 'phone_image'");
    target.phone_image = finder.castView(view, R.id.phone_image, "field 'phone_image'");
    // my_back and add_friend get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xin_lang_rl = null;
    target.rl = null;
    target.search = null;
    target.photo_rl = null;
    target.phoneListView = null;
    target.phone_image = null;
  }
}
