/*
 * Connects the views of the recording fragment's layout to its fields and routes their clicks to
 * it. bind looks up each required view by id in the given source, casts it to the field's type and
 * stores it on the target. The play, cancel and save views also get a debouncing click listener
 * that forwards to the target's onClick. unbind clears every field that bind set, so it belongs
 * after bind and before the fragment's views are let go.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.SpeedButton;
import com.belviria.guoxue.ui.view.TimeText;

public class TestRecordFragment$$ViewBinder<T extends TestRecordFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description string that ButterKnife puts in its error when a view is
     * missing or has the wrong type, so a layout without one of these ids fails here rather than
     * later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.self_read_image_speed, "field 'speedButton'");
        target.speedButton = (SpeedButton) finder.castView(view, R.id.self_read_image_speed, "field 'speedButton'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = (MyRecyclerView) finder.castView(view, R.id.recycler, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.chant_play_btn_play, "field 'playButton' and method 'onClick'");
        target.playButton = (PlayButton) finder.castView(view, R.id.chant_play_btn_play, "field 'playButton'");
        // DebouncingOnClickListener ignores clicks that follow too closely on one another. All
        // three listeners share the one onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chant_record_btn_cancel, "field 'cancel' and method 'onClick'");
        target.cancel = (ImageView) finder.castView(view, R.id.chant_record_btn_cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chant_record_btn_save, "field 'save' and method 'onClick'");
        target.save = (ImageView) finder.castView(view, R.id.chant_record_btn_save, "field 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chant_play_text_progress, "field 'progress'");
        target.progress = (TimeText) finder.castView(view, R.id.chant_play_text_progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.chant_play_text_duration, "field 'duration'");
        target.duration = (TimeText) finder.castView(view, R.id.chant_play_text_duration, "field 'duration'");
        view = (View) finder.findRequiredView(source, R.id.chant_play_progress_current, "field 'pb'");
        target.pb = (ProgressBar) finder.castView(view, R.id.chant_play_progress_current, "field 'pb'");
    }

    /**
     * Only clears the fields; the click listeners attached in bind stay on the views and keep
     * their reference to the target.
     */
    @Override
    public void unbind(T target) {
        target.speedButton = null;
        target.recyclerView = null;
        target.playButton = null;
        target.cancel = null;
        target.save = null;
        target.progress = null;
        target.duration = null;
        target.pb = null;
    }
}
