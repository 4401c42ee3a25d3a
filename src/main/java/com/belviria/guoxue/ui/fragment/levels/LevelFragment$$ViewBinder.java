/*
 * ButterKnife binder: bind looks up level_recycler in the source, failing if the view is absent,
 * and casts it into LevelFragment.recyclerView. unbind clears that field.
 */
package com.belviria.guoxue.ui.fragment.levels;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class LevelFragment$$ViewBinder<T extends LevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.level_recycler, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
