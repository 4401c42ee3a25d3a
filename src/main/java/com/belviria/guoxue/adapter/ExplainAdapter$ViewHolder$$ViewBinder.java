/*
 * Copies the three views of an explanation row into the matching fields of an
 * ExplainAdapter.ViewHolder. Each view is looked up by id through ButterKnife's Finder and cast to
 * the field's type, and unbind sets the same fields back to null.
 */
package com.belviria.guoxue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ExplainAdapter$ViewHolder$$ViewBinder<T extends ExplainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView receive a field description, so a view that is absent or of
   * another type is reported by field name. The holder's fields can be read only after this has
   * run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_chant_recycler_phonetic, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.item_chant_recycler_phonetic, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_button_story, "field 'mBtnStory'");
    target.mBtnStory = (ImageView) finder.castView(view, R.id.item_chant_button_story, "field 'mBtnStory'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_text_comment, "field 'mTextComment'");
    target.mTextComment = (TextView) finder.castView(view, R.id.item_chant_text_comment, "field 'mTextComment'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBtnStory = null;
    target.mTextComment = null;
  }
}
