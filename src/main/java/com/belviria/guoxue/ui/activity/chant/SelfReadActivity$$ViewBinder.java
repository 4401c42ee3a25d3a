/*
 * Connects SelfReadActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each required view by id, casts it where the field has a specific
 * widget type, and stores it on the target. It also attaches a debouncing click listener to four
 * views, and each of these forwards to target.onClick. unbind later clears every field that bind
 * filled, so it must run only after bind, once the views are no longer needed.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * The type bound lets the same binder serve SelfReadActivity and any subclass of it.
 */
public class SelfReadActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.chant.SelfReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error ButterKnife raises when the id is absent
    // from the layout. It names both the field and the click method that rely on this view.
    view = finder.findRequiredView(source, R.id.self_read_image_speed, "field 'mImageSpeed' and method 'onClick'");
    target.mImageSpeed = finder.castView(view, R.id.self_read_image_speed, "field 'mImageSpeed'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the speed icon runs
    // onClick once rather than several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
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
    view = finder.findRequiredView(source, R.id.self_read_linear_lyric, "field 'mLinearLyric'");
    target.mLinearLyric = finder.castView(view, R.id.self_read_linear_lyric, "field 'mLinearLyric'");
    view = finder.findRequiredView(source, R.id.self_read_text_times, "field 'mTextTimes'");
    target.mTextTimes = finder.castView(view, R.id.self_read_text_times, "field 'mTextTimes'");
    view = finder.findRequiredView(source, R.id.self_read_text_rounds, "field 'mTextRounds'");
    target.mTextRounds = finder.castView(view, R.id.self_read_text_rounds, "field 'mTextRounds'");
    view = finder.findRequiredView(source, R.id.layout_plan_linear_progress, "field 'mLinearProgress'");
    target.mLinearProgress = finder.castView(view, R.id.layout_plan_linear_progress, "field 'mLinearProgress'");
    // The five countdown dots and their container are stored as plain View without a cast, because
    // the activity only changes their background and visibility.
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_1, "field 'd1'");
    target.d1 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_2, "field 'd2'");
    target.d2 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_3, "field 'd3'");
    target.d3 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_4, "field 'd4'");
    target.d4 = view;
    view = finder.findRequiredView(source, R.id.chant_play_view_prepare_chapter_5, "field 'd5'");
    target.d5 = view;
    view = finder.findRequiredView(source, R.id.chant_play_linear_prepare_chapter, "field 'dView'");
    target.dView = view;
    // The play button is both stored and wired for clicks, so onClick can tell it apart by id and
    // play() can swap its drawable.
    view = finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'play' and method 'onClick'");
    target.play = finder.castView(view, R.id.chant_play_btn_play, "field 'play'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back and comment buttons get a listener but no field. Because of that, unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_head_image_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chant_play_btn_comment, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same sixteen fields that bind assigned. The click listeners stay attached
    // to the views. After this call, code that reads these fields must allow for null, as play()
    // does with dView.
    target.mImageSpeed = null;
    target.mRecycler = null;
    target.mTextProgress = null;
    target.mProgressBar = null;
    target.mTextDuration = null;
    target.mLinearLyric = null;
    target.mTextTimes = null;
    target.mTextRounds = null;
    target.mLinearProgress = null;
    target.d1 = null;
    target.d2 = null;
    target.d3 = null;
    target.d4 = null;
    target.d5 = null;
    target.dView = null;
    target.play = null;
  }
}
