/*
 * Wires MyGoldActivity's layout to its fields and click handler. bind looks up each required view
 * by id in the source, casts it into the matching field, and puts a debounced click listener on
 * the back button that forwards to myClick. unbind clears the four view fields so the activity no
 * longer holds them; the click listener stays on its view.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MyGoldActivity$$ViewBinder<T extends MyGoldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, if the layout has no view with this
    // id, so layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.mygold_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mygold_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gold_num, "field 'goldNum'");
    target.goldNum = finder.castView(view, R.id.gold_num, "field 'goldNum'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.mygold_name, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.mygold_name, "field 'nickname'");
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
    target.goldNum = null;
    target.headImage = null;
    target.nickname = null;
  }
}
