/*
 * Fills the eight view fields of the header row holder from the inflated item view by resource id,
 * and nulls the same eight fields on unbind. The LinearLayout, CardView and TextView are cast to
 * their field types. The five chapter views are stored as plain View. ButterKnife.bind in the
 * holder's constructor drives this binder, so field names and ids here must match the @Bind
 * annotations there.
 */
package com.belviria.guoxue.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class TestModelReadAdapter$HeaderViewHolder$$ViewBinder<T extends TestModelReadAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    target.mLinearPreChapter = finder.<LinearLayout>castView(view, R.id.chant_play_linear_prepare_chapter, "field 'mLinearPreChapter'");
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_1, "field 'mViewPreChapter1'");
    // The field's declared type is View, so the found view is stored as is, with no cast.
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
    target.cv_item = finder.<CardView>castView(view, R.id.cv_item, "field 'cv_item'");
    view = finder.findRequiredView(source, R.id.plan_title, "field 'plan_title'");
    target.plan_title = finder.<TextView>castView(view, R.id.plan_title, "field 'plan_title'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no reference to the row's views after
   * unbinding.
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
