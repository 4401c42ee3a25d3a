/*
 * Lets ButterKnife fill OldManDialog's message text and confirm button from the inflated view
 * passed as source; each lookup throws if its id is missing, and unbind sets both fields back to
 * null.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class OldManDialog$$ViewBinder<T extends OldManDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.positive, "field 'positive'");
    target.positive = finder.castView(view, R.id.positive, "field 'positive'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.positive = null;
  }
}
