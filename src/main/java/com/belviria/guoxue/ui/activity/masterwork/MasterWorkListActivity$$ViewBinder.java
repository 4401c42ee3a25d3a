/*
 * Finds the list screen's four views by id in the source, casts each to its field's type and
 * assigns it onto the target activity. unbind sets the same four fields back to null so the
 * activity stops holding the views. Each description string names the field, so an error raised
 * for a missing or wrongly typed view points at the field it was meant for.
 */
package com.belviria.guoxue.ui.activity.masterwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.MyRecyclerView;

public class MasterWorkListActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.masterwork.MasterWorkListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.zhuanjia, "field 'zhuanjia'");
    target.zhuanjia = finder.castView(view, R.id.zhuanjia, "field 'zhuanjia'");
    view = finder.findRequiredView(source, R.id.bookName, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.bookName, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.zhuanjia = null;
    target.bookName = null;
    target.back = null;
  }
}
