/*
 * Connects the views of the chant-record-save activity to its fields and to its click handler.
 * bind looks up each view by resource ID in the given source, casts it to the field's declared
 * type and assigns it. The play, next and save views also get a debouncing click listener that
 * forwards to the activity's OnClick, so all three share one handler that switches on view ID.
 * unbind nulls the same nine fields, so after it the activity must not touch them.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.BackButton;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.TimeText;

public class ChantRecordSaveActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.chant.ChantRecordSaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is absent from the layout, and
    // the description string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.record_btn_play, "field 'record_btn_play' and method 'OnClick'");
    target.record_btn_play = finder.castView(view, R.id.record_btn_play, "field 'record_btn_play'");
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps do not run OnClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyc_text, "field 'lyc_text'");
    target.lyc_text = finder.castView(view, R.id.lyc_text, "field 'lyc_text'");
    view = finder.findRequiredView(source, R.id.layout_head_image_back, "field 'back'");
    target.back = finder.castView(view, R.id.layout_head_image_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'OnClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'OnClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_head_text_title, "field 'head'");
    target.head = finder.castView(view, R.id.layout_head_text_title, "field 'head'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here mirror the ones assigned in bind, so a field added to bind needs a
    // matching null here or the activity keeps that view after unbind.
    target.seekBar = null;
    target.start_time = null;
    target.end_time = null;
    target.record_btn_play = null;
    target.lyc_text = null;
    target.back = null;
    target.next = null;
    target.save = null;
    target.head = null;
  }
}
