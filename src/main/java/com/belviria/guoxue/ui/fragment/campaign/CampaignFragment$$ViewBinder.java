/*
 * Binds CampaignFragment's layout to its code. bind looks up three required image views in the
 * source and stores the first in the mall field. Taps on all three go through a debouncing
 * listener to the same myClick, which tells them apart by view id. unbind only clears mall; the
 * listeners stay on the views.
 */
package com.belviria.guoxue.ui.fragment.campaign;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class CampaignFragment$$ViewBinder<T extends CampaignFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method in the error raised when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.campagin_image1, "field 'mall' and method 'myClick'");
    target.mall = finder.castView(view, R.id.campagin_image1, "field 'mall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.campagin_image2, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.campagin_image3, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mall = null;
  }
}
