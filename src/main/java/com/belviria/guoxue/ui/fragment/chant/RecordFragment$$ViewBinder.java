/*
 * Looks up the views of a RecordFragment layout by id, stores them in the fragment's fields and
 * routes three buttons' clicks to its onClick. unbind clears those fields again. The finder throws
 * when a required id is missing, and the quoted text names the field or method that needed it. So
 * a layout that lacks any of these seven ids fails when binding, not later when the view is used.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The speed image is both a field and a click source, so one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.self_read_image_speed, "field 'mImageSpeed' and method 'onClick'");
    target.mImageSpeed = finder.castView(view, R.id.self_read_image_speed, "field 'mImageSpeed'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.chant_play_text_progress, "field 'mTextProgress'");
    target.mTextProgress = finder.castView(view, R.id.chant_play_text_progress, "field 'mTextProgress'");
    view = finder.findRequiredView(source, R.id.chant_play_progress_current, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.chant_play_progress_current, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.chant_play_text_duration, "field 'mTextDuration'");
    target.mTextDuration = finder.castView(view, R.id.chant_play_text_duration, "field 'mTextDuration'");
    view = finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'playButton' and method 'onClick'");
    target.playButton = finder.castView(view, R.id.chant_play_btn_play, "field 'playButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field and is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.chant_record_btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed views be released while the fragment object lives
    // on; the listeners stay on the views themselves.
    target.mImageSpeed = null;
    target.mRecycler = null;
    target.mTextProgress = null;
    target.mProgressBar = null;
    target.mTextDuration = null;
    target.playButton = null;
  }
}
