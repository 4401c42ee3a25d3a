/*
 * Binds the header row's views into a HeaderViewHolder: the preparation LinearLayout, five plain
 * marker Views, the CardView and the title TextView, each looked up by id in the source view.
 * unbind nulls the same eight fields so the holder stops referencing the inflated views.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ReadingAdapter$HeaderViewHolder$$ViewBinder<T extends ReadingAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    target.mLinearPreChapter = (LinearLayout) finder.castView(view, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    // The marker views are stored as plain View, so they need no castView step after
    // findRequiredView.
    view = (View) finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_1, "field 'mViewPreChapter1'");
    target.mViewPreChapter1 = view;
    view = (View) finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_2, "field 'mViewPreChapter2'");
    target.mViewPreChapter2 = view;
    view = (View) finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_3, "field 'mViewPreChapter3'");
    target.mViewPreChapter3 = view;
    view = (View) finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_4, "field 'mViewPreChapter4'");
    target.mViewPreChapter4 = view;
    view = (View) finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_5, "field 'mViewPreChapter5'");
    target.mViewPreChapter5 = view;
    // The footer row also inflates item_header and goes through this binder, so that layout must
    // contain cv_item, which the adapter hides for footers.
    view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'cv_item'");
    target.cv_item = (CardView) finder.castView(view, R.id.cv_item, "field 'cv_item'");
    view = (View) finder.findRequiredView(source, R.id.plan_title, "field 'plan_title'");
    target.plan_title = (TextView) finder.castView(view, R.id.plan_title, "field 'plan_title'");
  }

  /**
   * Clears fields in the same set that bind filled; leaving one set would keep its view reachable
   * from the holder.
   */
  @Override public void unbind(T target) {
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
