/*
 * Finds seven required views of the reading layout by id and stores them in ReadingFragment's
 * fields. A missing id makes the finder throw, and the quoted field name shows which one. No click
 * listeners are attached here; the comment button gets its listener in the fragment itself. unbind
 * sets each of the seven fields back to null, so the fragment keeps no references into a torn-down
 * view tree.
 */
package com.belviria.guoxue.ui.fragment.chant.reading;

import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ReadingFragment$$ViewBinder<T extends ReadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.chant_play_btn_play, "field 'playButton'");
    view = finder.findRequiredView(source, R.id.chant_play_btn_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.chant_play_btn_comment, "field 'comment'");
    // The element is cast to the type declared by the pb field, so the layout's view at this id
    // must be compatible with it.
    view = finder.findRequiredView(source, R.id.chant_play_progress_current, "field 'pb'");
    target.pb = finder.castView(view, R.id.chant_play_progress_current, "field 'pb'");
    view = finder.findRequiredView(source, R.id.chant_play_text_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.chant_play_text_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.chant_play_text_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.chant_play_text_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.toast, "field 'toast'");
    target.toast = finder.castView(view, R.id.toast, "field 'toast'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.playButton = null;
    target.comment = null;
    target.pb = null;
    target.duration = null;
    target.progress = null;
    target.toast = null;
  }
}
