/*
 * ButterKnife binder that finds master_work_expert_edit_search and recycler in the source, failing
 * if either is absent, and casts them into mEditText and mRecyclerView in that order. unbind sets
 * both fields back to null.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class MasterWorkExpertFragment$$ViewBinder<T extends MasterWorkExpertFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_work_expert_edit_search, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.master_work_expert_edit_search, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
    target.mRecyclerView = null;
  }
}
