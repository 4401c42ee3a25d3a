/*
 * Connects a ChantWorksActivity's views to its fields and sends clicks from four views to its
 * onClick method, using ButterKnife's Finder to look up each view by resource ID in the given
 * source. bind must run before the activity reads those fields. unbind nulls the six fields that
 * bind set, but the click listeners stay on the views themselves.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.DownImageView;

public class ChantWorksActivity$$ViewBinder<T extends ChantWorksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each click listener below attaches to the
    // view that was just found.
    View view;
    // findRequiredView fails instead of returning null when the ID is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.layout_head_text_title, "field 'mImageTitle'");
    target.mImageTitle = finder.castView(view, R.id.layout_head_text_title, "field 'mImageTitle'");
    view = finder.findRequiredView(source, R.id.chant_works_frame_plan, "field 'mFramePlan' and method 'onClick'");
    target.mFramePlan = finder.castView(view, R.id.chant_works_frame_plan, "field 'mFramePlan'");
    // The debouncing listener lets one click through and drops the clicks that follow until it
    // re-arms, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chant_works_frame_record, "field 'mFrameRecord' and method 'onClick'");
    target.mFrameRecord = finder.castView(view, R.id.chant_works_frame_record, "field 'mFrameRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chant_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chant_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.plan_back, "field 'plan_back'");
    target.plan_back = finder.castView(view, R.id.plan_back, "field 'plan_back'");
    view = finder.findRequiredView(source, R.id.my_nied_listener, "field 'my_nied_listener' and method 'onClick'");
    target.my_nied_listener = finder.castView(view, R.id.my_nied_listener, "field 'my_nied_listener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image has no field, so only its click is wired.
    view = finder.findRequiredView(source, R.id.layout_head_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind are left on the views.
    target.mImageTitle = null;
    target.mFramePlan = null;
    target.mFrameRecord = null;
    target.mViewPager = null;
    target.plan_back = null;
    target.my_nied_listener = null;
  }
}
