/*
 * Binds the reading fragment's six views from a layout source into its fields and routes taps on
 * the play and comment buttons to the fragment. bind looks each view up by id as required, casts
 * it into the matching target field and attaches click listeners. unbind clears the same fields.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class TestModelReadingFragment$$ViewBinder<T extends TestModelReadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'playButton' and method 'OnClick'");
    target.playButton = finder.castView(view, R.id.chant_play_btn_play, "field 'playButton'");
    // Both buttons share one handler, target.OnClick, which tells them apart by view id. The
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chant_play_btn_comment, "field 'comment' and method 'OnClick'");
    target.comment = finder.castView(view, R.id.chant_play_btn_comment, "field 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chant_play_progress_current, "field 'pb'");
    target.pb = finder.castView(view, R.id.chant_play_progress_current, "field 'pb'");
    view = finder.findRequiredView(source, R.id.chant_play_text_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.chant_play_text_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.chant_play_text_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.chant_play_text_progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the fragment keeps no view references after unbinding.
    target.recyclerView = null;
    target.playButton = null;
    target.comment = null;
    target.pb = null;
    target.duration = null;
    target.progress = null;
  }
}
