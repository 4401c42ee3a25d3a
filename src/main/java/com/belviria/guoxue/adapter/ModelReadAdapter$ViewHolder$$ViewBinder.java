/*
 * Looks up the single text view of a read-along row by id, casts it into
 * ModelReadAdapter.ViewHolder.mTextValue, and clears that field on unbind.
 */
package com.belviria.guoxue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

public class ModelReadAdapter$ViewHolder$$ViewBinder<T extends ModelReadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_self_read_value, "field 'mTextValue'");
    target.mTextValue = (LyricTextView) finder.castView(view, R.id.item_self_read_value, "field 'mTextValue'");
  }

  @Override public void unbind(T target) {
    target.mTextValue = null;
  }
}
