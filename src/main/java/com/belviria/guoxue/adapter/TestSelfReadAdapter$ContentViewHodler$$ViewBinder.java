/*
 * Binds the content row holder's LyricTextView: bind looks up the required view with id
 * item_self_read_value and casts it into the content field, and unbind clears that field.
 */
package com.belviria.guoxue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class TestSelfReadAdapter$ContentViewHodler$$ViewBinder<T extends TestSelfReadAdapter.ContentViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_self_read_value, "field 'content'");
    target.content = finder.castView(view, R.id.item_self_read_value, "field 'content'");
  }

  @Override 
  public void unbind(T target) {
    target.content = null;
  }
}
