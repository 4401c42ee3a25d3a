/*
 * Looks up each view of a rank row by id and stores it in the matching field of a
 * RankAdapter.ViewHolder. Each view except the container is cast to its field's type. unbind
 * clears the same seven fields.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class RankAdapter$ViewHolder$$ViewBinder<T extends RankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the row, and the quoted field text names
   * the field in that error. Each lookup is followed by an assignment, so the order of the pairs
   * does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_rank_view_container, "field 'mContainer'");
    // mContainer is declared as a plain View, so it is assigned without a cast.
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.item_rank_image_bg, "field 'mImageBg'");
    target.mImageBg = finder.castView(view, R.id.item_rank_image_bg, "field 'mImageBg'");
    view = finder.findRequiredView(source, R.id.item_rank_text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.item_rank_text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.item_rank_text_author, "field 'mTextAuthor'");
    target.mTextAuthor = finder.castView(view, R.id.item_rank_text_author, "field 'mTextAuthor'");
    view = finder.findRequiredView(source, R.id.item_rank_text_lv, "field 'mTextLV'");
    target.mTextLV = finder.castView(view, R.id.item_rank_text_lv, "field 'mTextLV'");
    view = finder.findRequiredView(source, R.id.item_rank_text_work, "field 'mTextWork'");
    target.mTextWork = finder.castView(view, R.id.item_rank_text_work, "field 'mTextWork'");
    view = finder.findRequiredView(source, R.id.bg_round, "field 'bg_round'");
    target.bg_round = finder.castView(view, R.id.bg_round, "field 'bg_round'");
  }

  /**
   * Nulling every field bound above drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mImageBg = null;
    target.mTextAmount = null;
    target.mTextAuthor = null;
    target.mTextLV = null;
    target.mTextWork = null;
    target.bg_round = null;
  }
}
