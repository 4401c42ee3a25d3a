/*
 * Finds the LyricTextView with id item_self_read_value in a sentence row, stores it in the
 * holder's content field, and clears that field again on unbind.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

public class ReadingAdapter$ContentViewHodler$$ViewBinder<T extends ReadingAdapter.ContentViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the row layout lacks
    // this id.
    view = (View) finder.findRequiredView(source, R.id.item_self_read_value, "field 'content'");
    target.content = (LyricTextView) finder.castView(view, R.id.item_self_read_value, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
