/*
 * Binds the four views of one sentence row into a ContentViewHolder. bind looks up each required
 * view by id in source and casts it to the field's type. The quoted field name is the description
 * ButterKnife reports if a view is missing. unbind clears the same four fields.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class TestChantPlanAdapter$ContentViewHolder$$ViewBinder<T extends TestChantPlanAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chant_sentence_frame_container, "field 'mFrameContainer'");
    target.mFrameContainer = finder.castView(view, R.id.item_chant_sentence_frame_container, "field 'mFrameContainer'");
    view = finder.findRequiredView(source, R.id.item_chant_sentence_text_words, "field 'mTextValue'");
    target.mTextValue = finder.castView(view, R.id.item_chant_sentence_text_words, "field 'mTextValue'");
    view = finder.findRequiredView(source, R.id.item_chant_sentence_text_score, "field 'mTextScore'");
    target.mTextScore = finder.castView(view, R.id.item_chant_sentence_text_score, "field 'mTextScore'");
    view = finder.findRequiredView(source, R.id.chant_play_linear_prepare, "field 'prepare'");
    target.prepare = finder.castView(view, R.id.chant_play_linear_prepare, "field 'prepare'");
  }

  /**
   * Drops the holder's view references; bind must run again before these fields are used.
   */
  @Override public void unbind(T target) {
    target.mFrameContainer = null;
    target.mTextValue = null;
    target.mTextScore = null;
    target.prepare = null;
  }
}
