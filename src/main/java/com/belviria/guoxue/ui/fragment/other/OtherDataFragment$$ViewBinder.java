/*
 * Looks up the four profile text views (name, gender, signature and city) in the inflated view and
 * assigns them to the fragment's fields. ButterKnife's findRequiredView fails if an id is missing,
 * and the quoted string names the field in that error. unbind sets the same four fields back to
 * null.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class OtherDataFragment$$ViewBinder<T extends OtherDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = (TextView) finder.castView(view, R.id.gender, "field 'gender'");
    view = (View) finder.findRequiredView(source, R.id.qian_ming, "field 'qianMing'");
    target.qianMing = (TextView) finder.castView(view, R.id.qian_ming, "field 'qianMing'");
    view = (View) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = (TextView) finder.castView(view, R.id.city, "field 'city'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the fragment's references to views that are no longer
    // shown.
    target.name = null;
    target.gender = null;
    target.qianMing = null;
    target.city = null;
  }
}
