/*
 * Binds ChantPlanAdapter.ViewHolder's container, sentence text and score text to their ids in an
 * item_chant_sentence row, casting each required view to its field type. unbind nulls all three
 * fields again. onCreateViewHolder applies its layout params to mFrameContainer right after
 * building a holder, so bind has to have set that field by then.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ChantPlanAdapter$ViewHolder$$ViewBinder<T extends ChantPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_chant_sentence_frame_container, "field 'mFrameContainer'");
    target.mFrameContainer = (FrameLayout) finder.castView(view, R.id.item_chant_sentence_frame_container, "field 'mFrameContainer'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_sentence_text_words, "field 'mTextValue'");
    target.mTextValue = (TextView) finder.castView(view, R.id.item_chant_sentence_text_words, "field 'mTextValue'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_sentence_text_score, "field 'mTextScore'");
    target.mTextScore = (TextView) finder.castView(view, R.id.item_chant_sentence_text_score, "field 'mTextScore'");
  }

  @Override public void unbind(T target) {
    target.mFrameContainer = null;
    target.mTextValue = null;
    target.mTextScore = null;
  }
}
