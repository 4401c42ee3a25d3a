/*
 * Connects the views of the RegisterTwoStepActivity layout to the activity's fields and sends
 * their clicks to its onClick. bind looks up each id in the given source, casts the view into the
 * matching field, and gives the notice text, back button and next button a debouncing listener
 * that passes the clicked view to target.onClick. unbind clears only the six field references and
 * does not remove the listeners.
 */
package com.belviria.guoxue.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

/**
 * The generic bound lets this binder serve RegisterTwoStepActivity or any subclass of it.
 */
public class RegisterTwoStepActivity$$ViewBinder<T extends RegisterTwoStepActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. Each description string
        // only labels that error and has no other effect.
        view = finder.findRequiredView(source, R.id.register_text_bind_phone, "field 'mTextPhone'");
        target.mTextPhone = finder.castView(view, R.id.register_text_bind_phone, "field 'mTextPhone'");
        view = finder.findRequiredView(source, R.id.register_edit_code, "field 'mEditCode'");
        target.mEditCode = finder.castView(view, R.id.register_edit_code, "field 'mEditCode'");
        view = finder.findRequiredView(source, R.id.register_linear_count, "field 'mLinearConut'");
        target.mLinearConut = finder.castView(view, R.id.register_linear_count, "field 'mLinearConut'");
        view = finder.findRequiredView(source, R.id.register_text_seconds, "field 'mTextTime'");
        target.mTextTime = finder.castView(view, R.id.register_text_seconds, "field 'mTextTime'");
        // The notice text is both a field and a click target, so the same view is cast into the
        // field and then given a listener.
        view = finder.findRequiredView(source, R.id.register_text_notice, "field 'mTextNotice' and method 'onClick'");
        target.mTextNotice = finder.castView(view, R.id.register_text_notice, "field 'mTextNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_hint, "field 'pwd_hint'");
        target.pwd_hint = finder.castView(view, R.id.pwd_hint, "field 'pwd_hint'");
        // The back and next buttons are looked up only to attach listeners. No field holds them.
        view = finder.findRequiredView(source, R.id.register_btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_btn_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTextPhone = null;
        target.mEditCode = null;
        target.mLinearConut = null;
        target.mTextTime = null;
        target.mTextNotice = null;
        target.pwd_hint = null;
    }
}
