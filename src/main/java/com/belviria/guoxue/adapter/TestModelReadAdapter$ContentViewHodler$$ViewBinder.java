/*
 * Binds the content row holder's single LyricTextView field to the view with id
 * item_self_read_value in the inflated row, and clears that field again on unbind.
 */
package com.belviria.guoxue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;

public class TestModelReadAdapter$ContentViewHodler$$ViewBinder<T extends TestModelReadAdapter.ContentViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_self_read_value, "field 'content'");
    target.content = finder.<LyricTextView>castView(view, R.id.item_self_read_value, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.content = null;
  }
}
