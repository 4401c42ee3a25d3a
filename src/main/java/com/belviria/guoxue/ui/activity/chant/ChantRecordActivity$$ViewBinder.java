/*
 * Connects ChantRecordActivity's annotated view fields and its click handler to views found by id
 * in the inflated layout. bind looks up each view through the Finder, casts it into the matching
 * field, and attaches click listeners to the two mode icons and the header back button, each
 * forwarding to the activity's onClick. unbind nulls the six fields.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ChantRecordActivity$$ViewBinder<T extends ChantRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method; findRequiredView reports it in its error
    // when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.chant_record_image_model, "field 'mImageModel' and method 'onClick'");
    target.mImageModel = finder.castView(view, R.id.chant_record_image_model, "field 'mImageModel'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chant_record_image_record, "field 'mImageRecord' and method 'onClick'");
    target.mImageRecord = finder.castView(view, R.id.chant_record_image_record, "field 'mImageRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.id_drawerlayout2, "field 'readingDrawer'");
    target.readingDrawer = finder.castView(view, R.id.id_drawerlayout2, "field 'readingDrawer'");
    view = finder.findRequiredView(source, R.id.layout_head_text_title, "field 'downImageView'");
    target.downImageView = finder.castView(view, R.id.layout_head_text_title, "field 'downImageView'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    // The back button gets a listener but no field.
    view = finder.findRequiredView(source, R.id.layout_head_image_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageModel = null;
    target.mImageRecord = null;
    target.mViewPager = null;
    target.readingDrawer = null;
    target.downImageView = null;
    target.back_img = null;
  }
}
