/*
 * Wires the activity's four action buttons (transfer, collect, comment and gift) to its one
 * myClick handler, which tells them apart by view id. bind must run after the content view is set,
 * because each lookup uses findRequiredView and fails when the id is absent. unbind does nothing,
 * so the listeners stay on the views for as long as the views exist.
 */
package com.belviria.guoxue.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * Generated-style binder that ButterKnife finds by the activity's class name plus the $$ViewBinder
 * suffix.
 */
public class OtherWorksDetailActivity$$ViewBinder<T extends OtherWorksDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string is used only in the error raised when the view is missing from
        // the layout.
        view = (View) finder.findRequiredView(source, R.id.transfer, "method 'myClick'");
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // does not start two share or gift flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.collect, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ping_lun, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.gives, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {

    }
}
