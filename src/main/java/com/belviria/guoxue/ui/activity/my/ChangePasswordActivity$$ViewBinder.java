/*
 * Binds ChangePasswordActivity's two password fields and sends clicks from three views (over,
 * my_back, forget) to the activity's single myClick handler, which tells them apart by view id.
 * Each lookup uses findRequiredView, so a layout missing any of these ids fails during bind rather
 * than later. unbind nulls only the two fields.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.old_password, "field 'old_password'");
        target.old_password = (EditText) finder.castView(view, R.id.old_password, "field 'old_password'");
        view = (View) finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
        target.new_password = (EditText) finder.castView(view, R.id.new_password, "field 'new_password'");
        view = (View) finder.findRequiredView(source, R.id.over, "method 'myClick'");
        // Each click passes through DebouncingOnClickListener, which drops repeat clicks that
        // arrive in quick succession before calling myClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.forget, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.old_password = null;
        target.new_password = null;
    }
}
