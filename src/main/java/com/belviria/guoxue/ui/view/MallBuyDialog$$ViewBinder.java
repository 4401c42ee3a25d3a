/*
 * Binds MallBuyDialog's four view fields from the order dialog layout and connects the cancel view
 * to the dialog's myClick handler. bind finds each view by id, casts it to its field type and
 * stores it on target; unbind sets the four fields to null but leaves the cancel view's click
 * listener attached.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class MallBuyDialog$$ViewBinder<T extends MallBuyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.goods_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.goods_number, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'imageView' and method 'myClick'");
    target.imageView = finder.castView(view, R.id.cancel, "field 'imageView'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap on cancel reaches myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
    target.numberText = null;
    target.imageView = null;
    target.goodsImage = null;
  }
}
