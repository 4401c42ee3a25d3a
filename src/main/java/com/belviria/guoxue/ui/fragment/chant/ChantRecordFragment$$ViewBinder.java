/*
 * Finds the chapter list by its layout id and casts it into the fragment's mRecyclerView on bind.
 * Unbind sets that field back to null.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ChantRecordFragment$$ViewBinder<T extends com.belviria.guoxue.ui.fragment.chant.ChantRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.RecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
