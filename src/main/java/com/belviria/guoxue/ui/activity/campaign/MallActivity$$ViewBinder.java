/*
 * Wires MallActivity's views for Butter Knife: bind finds the list, coin-count text and layout by
 * id and casts them into the activity's fields, and routes taps on the back button to myClick.
 * unbind clears only the three fields; the click listener stays attached to the back button view.
 */
package com.belviria.guoxue.ui.activity.campaign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MallActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.campaign.MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mall_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mall_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.my_money, "field 'myMoney'");
    target.myMoney = finder.castView(view, R.id.my_money, "field 'myMoney'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    // This view is looked up only to attach the listener, so no field keeps it; like the others it
    // is required, so a missing id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    // The debouncing listener drops rapid repeat clicks before they reach myClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.myMoney = null;
    target.rl = null;
  }
}
