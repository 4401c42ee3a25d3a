/*
 * Binds the single LyricTextView of a self-read row: bind finds the required view by id and casts
 * it into mTextValue, and unbind sets that field back to null.
 */
package com.belviria.guoxue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

public class SelfReadAdapter$ViewHolder$$ViewBinder<T extends SelfReadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_self_read_value, "field 'mTextValue'");
    target.mTextValue = finder.castView(view, R.id.item_self_read_value, "field 'mTextValue'");
  }

  @Override public void unbind(T target) {
    target.mTextValue = null;
  }
}
