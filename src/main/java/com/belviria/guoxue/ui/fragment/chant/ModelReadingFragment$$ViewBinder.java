/*
 * Wires ModelReadingFragment's views and click handling once its layout exists. bind looks up each
 * required view by id, casts it and stores it in the fragment's package-visible field. It also
 * attaches debounced listeners that forward taps on the play and comment buttons to
 * target.onClick. unbind clears the six view fields, and the click listeners stay on the views.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;

public class ModelReadingFragment$$ViewBinder<T extends com.belviria.guoxue.ui.fragment.chant.ModelReadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (MyRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.chant_play_text_progress, "field 'mTextProgress'");
    target.mTextProgress = (TextView) finder.castView(view, R.id.chant_play_text_progress, "field 'mTextProgress'");
    view = finder.findRequiredView(source, R.id.chant_play_progress_current, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.chant_play_progress_current, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.chant_play_text_duration, "field 'mTextDuration'");
    target.mTextDuration = (TextView) finder.castView(view, R.id.chant_play_text_duration, "field 'mTextDuration'");
    // The play button is both stored and given a listener, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'playButton' and method 'onClick'");
    target.playButton = (PlayButton) finder.castView(view, R.id.chant_play_btn_play, "field 'playButton'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reading_drawer, "field 'reading_drawer'");
    target.reading_drawer = (DrawerLayout) finder.castView(view, R.id.reading_drawer, "field 'reading_drawer'");
    // The comment button is not kept in any field; only its listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.chant_play_btn_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mTextProgress = null;
    target.mProgressBar = null;
    target.mTextDuration = null;
    target.playButton = null;
    target.reading_drawer = null;
  }
}
