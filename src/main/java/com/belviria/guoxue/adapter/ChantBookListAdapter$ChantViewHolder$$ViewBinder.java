/*
 * Binds the ten view fields of ChantBookListAdapter.ChantViewHolder to the children of a row view,
 * and clears them again. bind looks up each id through the ButterKnife Finder as a required view,
 * casts it to the field's declared type and stores it on the holder. unbind sets every one of
 * those fields back to null. bind has to run before any holder field is read, and
 * ChantViewHolder's constructor calls ButterKnife.bind for that reason.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.DownImageView;

public class ChantBookListAdapter$ChantViewHolder$$ViewBinder<T extends ChantBookListAdapter.ChantViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup passes the field's name, so a missing or wrongly typed view can be reported by
   * field and not only by id. The frameLayout field comes from R.id.back_img, the same view the
   * adapter tags with a book id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.back_img, "field 'frameLayout'");
    view = (View) finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = (DownImageView) finder.castView(view, R.id.background, "field 'background'");
    view = (View) finder.findRequiredView(source, R.id.click_down, "field 'click_down'");
    target.click_down = (ImageView) finder.castView(view, R.id.click_down, "field 'click_down'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (DownImageView) finder.castView(view, R.id.type, "field 'type'");
    view = (View) finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = (View) finder.findRequiredView(source, R.id.downing, "field 'downing'");
    target.downing = (FrameLayout) finder.castView(view, R.id.downing, "field 'downing'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_works_progress_size, "field 'down_size'");
    target.down_size = (TextView) finder.castView(view, R.id.item_chant_works_progress_size, "field 'down_size'");
    view = (View) finder.findRequiredView(source, R.id.item_chant_works_progress, "field 'down_Bar'");
    target.down_Bar = (ProgressBar) finder.castView(view, R.id.item_chant_works_progress, "field 'down_Bar'");
    view = (View) finder.findRequiredView(source, R.id.not_downLoad, "field 'not_downLoad'");
    target.not_downLoad = (LinearLayout) finder.castView(view, R.id.not_downLoad, "field 'not_downLoad'");
    // ba_dark is declared as a plain View, so it is stored without a castView step.
    view = (View) finder.findRequiredView(source, R.id.back_dark, "field 'ba_dark'");
    target.ba_dark = view;
  }

  /**
   * Drops the references so the holder no longer holds on to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.frameLayout = null;
    target.background = null;
    target.click_down = null;
    target.type = null;
    target.number = null;
    target.downing = null;
    target.down_size = null;
    target.down_Bar = null;
    target.not_downLoad = null;
    target.ba_dark = null;
  }
}
