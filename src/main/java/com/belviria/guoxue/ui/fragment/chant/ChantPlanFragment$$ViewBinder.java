/*
 * Looks up the plan screen's refresh layout and list by their layout ids and casts them into the
 * fragment's two fields. Unbind clears both fields so the fragment stops holding the views.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyRecyclerView;

public class ChantPlanFragment$$ViewBinder<T extends com.belviria.guoxue.ui.fragment.chant.ChantPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (MyRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
