/*
 * Binder for ChantFragment. bind finds the refresh layout, the recycler and the banner by id in
 * the source and casts each into its field, failing if any is absent. unbind sets all three back
 * to null, so code running after unbind, such as ChantFragment's network callbacks, must check
 * them before use.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.youth.banner.Banner;

public class ChantFragment$$ViewBinder<T extends ChantFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.banner = null;
  }
}
