/*
 * Connects the rank fragment's views and click handling to its layout. bind looks up each view by
 * id and stores it in the matching package-private field of the target. For six ids it attaches a
 * listener that forwards the click to target.onClick, which then switches on the view id. unbind
 * clears the ten view fields, so bind must run again before the target touches any of them.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.R;

/**
 * The target must be MasterWorkRankFragment or a subclass, so its package-private fields and
 * onClick can be reached from the same package.
 */
public class MasterWorkRankFragment$$ViewBinder<T extends com.belviria.guoxue.ui.fragment.masterwork.MasterWorkRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks the id, so a renamed or missing view
    // shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.layout_master_filter_linear_top, "field 'mLinearTop'");
    target.mLinearTop = finder.castView(view, R.id.layout_master_filter_linear_top, "field 'mLinearTop'");
    // This id both fills a field and takes the click listener, so the same view instance is the
    // one stored and the one whose clicks reach onClick.
    view = finder.findRequiredView(source, R.id.layout_master_filter_image_expand, "field 'mImageExpand' and method 'onClick'");
    target.mImageExpand = finder.castView(view, R.id.layout_master_filter_image_expand, "field 'mImageExpand'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_master_filter_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.layout_master_filter_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.layout_master_filter_linear_bottom, "field 'mLinearBottom'");
    target.mLinearBottom = finder.castView(view, R.id.layout_master_filter_linear_bottom, "field 'mLinearBottom'");
    // The image field binds to quanguorenqiImg, while clicks are taken from the separate
    // quanguorenqi id further down, so the icon and its click target are different views.
    view = finder.findRequiredView(source, R.id.quanguorenqiImg, "field 'quanguorenqu'");
    target.quanguorenqu = finder.castView(view, R.id.quanguorenqiImg, "field 'quanguorenqu'");
    view = finder.findRequiredView(source, R.id.quanguoshiliImg, "field 'quanguoshili'");
    target.quanguoshili = finder.castView(view, R.id.quanguoshiliImg, "field 'quanguoshili'");
    // Unlike the other three filter images, bendirenqi is one view that is both the stored field
    // and the click source.
    view = finder.findRequiredView(source, R.id.bendirenqi, "field 'bendirenqi' and method 'onClick'");
    target.bendirenqi = finder.castView(view, R.id.bendirenqi, "field 'bendirenqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bendishiliImg, "field 'bendishili'");
    target.bendishili = finder.castView(view, R.id.bendishiliImg, "field 'bendishili'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // The fold frame, quanguorenqi, quanguoshili and bendishili ids have no field; only their
    // clicks are wired.
    view = finder.findRequiredView(source, R.id.layout_master_filter_frame_fold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quanguorenqi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quanguoshili, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bendishili, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the ten view references so the fragment holds no views once its view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mLinearTop = null;
    target.mImageExpand = null;
    target.mLinearContainer = null;
    target.mLinearBottom = null;
    target.quanguorenqu = null;
    target.quanguoshili = null;
    target.bendirenqi = null;
    target.bendishili = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
