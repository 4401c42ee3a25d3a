/*
 * Connects DynamicFragment's view fields to the views in its layout and routes their clicks. bind
 * finds each view by ID in the source, casts it to the field's type and stores it on the target.
 * Five row layouts also get a click listener that forwards to the target's myClick, while the
 * three count TextViews get none. unbind clears every field so the fragment no longer holds the
 * views.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the ID is absent, and the description string
    // names the field and method involved, so a renamed layout ID shows up when bind runs rather
    // than on a later click.
    view = finder.findRequiredView(source, R.id.dynamic_my_pack, "field 'myPack' and method 'myClick'");
    target.myPack = finder.castView(view, R.id.dynamic_my_pack, "field 'myPack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_my_gold, "field 'myGold' and method 'myClick'");
    target.myGold = finder.castView(view, R.id.dynamic_my_gold, "field 'myGold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attented, "field 'attented' and method 'myClick'");
    target.attented = finder.castView(view, R.id.attented, "field 'attented'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fans, "field 'fans' and method 'myClick'");
    target.fans = finder.castView(view, R.id.fans, "field 'fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.black, "field 'black' and method 'myClick'");
    target.black = finder.castView(view, R.id.black, "field 'black'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These three TextViews only display counts, so they are bound without a listener; the
    // fragment fills them when its count request returns.
    view = finder.findRequiredView(source, R.id.fens, "field 'fens'");
    target.fens = finder.castView(view, R.id.fens, "field 'fens'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.black_num, "field 'black_num'");
    target.black_num = finder.castView(view, R.id.black_num, "field 'black_num'");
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
    target.black_num = null;
  }
}
