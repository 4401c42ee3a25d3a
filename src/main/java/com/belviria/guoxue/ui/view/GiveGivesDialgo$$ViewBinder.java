/*
 * Connects a GiveGivesDialgo to its inflated item layout. bind finds each of the nine views by id
 * in source, casts it to its field's type and assigns it. It attaches a debouncing click listener
 * to four of them: cancel, goods_sub, goods_add and give. Each listener forwards to the target's
 * myClick. unbind clears all nine fields.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class GiveGivesDialgo$$ViewBinder<T extends GiveGivesDialgo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the layout lacks the id, and castView throws if the view
    // found does not match the field's type, so the layout must supply every id below with a
    // matching widget.
    view = finder.findRequiredView(source, R.id.goods_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.goods_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.goods_number, "field 'numberText'");
    // The cancel view is stored in the field imageView. The quoted text is used only to build
    // error messages.
    view = finder.findRequiredView(source, R.id.cancel, "field 'imageView' and method 'myClick'");
    target.imageView = finder.castView(view, R.id.cancel, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.ren_qi, "field 'renQi'");
    target.renQi = finder.castView(view, R.id.ren_qi, "field 'renQi'");
    // The minus and plus views forward to the same myClick as cancel and give, and myClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.goods_sub, "field 'goodsSub' and method 'myClick'");
    target.goodsSub = finder.castView(view, R.id.goods_sub, "field 'goodsSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_add, "field 'goodsAdd' and method 'myClick'");
    target.goodsAdd = finder.castView(view, R.id.goods_add, "field 'goodsAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.give, "field 'give' and method 'myClick'");
    target.give = finder.castView(view, R.id.give, "field 'give'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameText = null;
    target.numberText = null;
    target.imageView = null;
    target.goodsImage = null;
    target.renQi = null;
    target.goodsSub = null;
    target.goodsAdd = null;
    target.number = null;
    target.give = null;
  }
}
