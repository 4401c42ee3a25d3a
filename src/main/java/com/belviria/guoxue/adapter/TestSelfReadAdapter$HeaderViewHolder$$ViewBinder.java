/*
 * Wires the header holder's fields to views found in its inflated row: bind looks up each required
 * id and stores it, casting where the field is narrower than View, and unbind nulls all eight
 * fields. TestSelfReadAdapter uses this one holder type for both its header and footer rows, so
 * the item_header layout must contain every id asked for here, since findRequiredView fails when
 * one is missing.
 */
package com.belviria.guoxue.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class TestSelfReadAdapter$HeaderViewHolder$$ViewBinder<T extends TestSelfReadAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    target.mLinearPreChapter = finder.castView(view, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    // The five chapter views are kept as plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_1, "field 'mViewPreChapter1'");
    target.mViewPreChapter1 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_2, "field 'mViewPreChapter2'");
    target.mViewPreChapter2 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_3, "field 'mViewPreChapter3'");
    target.mViewPreChapter3 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_4, "field 'mViewPreChapter4'");
    target.mViewPreChapter4 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_5, "field 'mViewPreChapter5'");
    target.mViewPreChapter5 = view;
    view = finder.findRequiredView(source, R.id.cv_item, "field 'cv_item'");
    target.cv_item = finder.castView(view, R.id.cv_item, "field 'cv_item'");
    view = finder.findRequiredView(source, R.id.plan_title, "field 'plan_title'");
    target.plan_title = finder.castView(view, R.id.plan_title, "field 'plan_title'");
  }

  @Override 
  public void unbind(T target) {
    // Clearing the fields drops this holder's references to the views it was bound to.
    target.mLinearPreChapter = null;
    target.mViewPreChapter1 = null;
    target.mViewPreChapter2 = null;
    target.mViewPreChapter3 = null;
    target.mViewPreChapter4 = null;
    target.mViewPreChapter5 = null;
    target.cv_item = null;
    target.plan_title = null;
  }
}
