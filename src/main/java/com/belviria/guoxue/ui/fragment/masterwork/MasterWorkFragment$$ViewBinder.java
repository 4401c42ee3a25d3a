/*
 * ButterKnife binder that finds master_work_radio_group and master_work_view_pager in the source,
 * failing if either is missing, and casts them into mRadioGroup and mViewPager in that order.
 * unbind nulls both fields.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class MasterWorkFragment$$ViewBinder<T extends MasterWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_work_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.master_work_radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.master_work_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.master_work_view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}
