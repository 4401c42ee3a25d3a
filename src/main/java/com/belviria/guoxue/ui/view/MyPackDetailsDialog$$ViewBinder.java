/*
 * Binds the five views of MyPackDetailsDialog from a given root and clears them again. bind must
 * run before the dialog touches those fields, and unbind sets each back to null.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class MyPackDetailsDialog$$ViewBinder<T extends com.belviria.guoxue.ui.view.MyPackDetailsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
    // here with the quoted field name in the error. castView then converts the found view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.goods_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.goods_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.goods_num, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.goods_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.goods_attributes, "field 'attributesText'");
    target.attributesText = finder.castView(view, R.id.goods_attributes, "field 'attributesText'");
    view = finder.findRequiredView(source, R.id.goods_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.goods_cancel, "field 'cancel'");
  }

  @Override
  public void unbind(T target) {
    target.nameText = null;
    target.numberText = null;
    target.priceText = null;
    target.attributesText = null;
    target.cancel = null;
  }
}
