/*
 * Binds the five clickable rows and two count labels of the dynamic fragment to its fields. Each
 * of the five rows also gets a DebouncingOnClickListener that forwards the tap to target.myClick,
 * so myClick's switch on the view id decides where a tap goes. The fens and follow TextViews are
 * display-only and get no listener. unbind sets all seven fields to null but leaves the click
 * listeners on the views.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class OtherDynamicFragment$$ViewBinder<T extends OtherDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.dynamic_my_pack, "field 'myPack' and method 'myClick'");
    target.myPack = (RelativeLayout) finder.castView(view, R.id.dynamic_my_pack, "field 'myPack'");
    // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread has run once
    // after an accepted click, so a fast double tap calls myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dynamic_my_gold, "field 'myGold' and method 'myClick'");
    target.myGold = (RelativeLayout) finder.castView(view, R.id.dynamic_my_gold, "field 'myGold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.attented, "field 'attented' and method 'myClick'");
    target.attented = (RelativeLayout) finder.castView(view, R.id.attented, "field 'attented'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fans, "field 'fans' and method 'myClick'");
    target.fans = (RelativeLayout) finder.castView(view, R.id.fans, "field 'fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.black, "field 'black' and method 'myClick'");
    target.black = (RelativeLayout) finder.castView(view, R.id.black, "field 'black'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The two count labels are only bound as fields; the fragment writes the follower and
    // following counts into them.
    view = (View) finder.findRequiredView(source, R.id.fens, "field 'fens'");
    target.fens = (TextView) finder.castView(view, R.id.fens, "field 'fens'");
    view = (View) finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = (TextView) finder.castView(view, R.id.follow, "field 'follow'");
  }

  @Override
  public void unbind(T target) {
    target.myPack = null;
    target.myGold = null;
    target.attented = null;
    target.fans = null;
    target.black = null;
    target.fens = null;
    target.follow = null;
  }
}
