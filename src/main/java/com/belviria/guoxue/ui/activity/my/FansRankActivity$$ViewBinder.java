/*
 * Binds FansRankActivity's pull-to-refresh list field and sends clicks on my_back to its myClick.
 * Both lookups use findRequiredView, so the layout must contain both ids. unbind clears only the
 * list field.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public class FansRankActivity$$ViewBinder<T extends FansRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeats before calling
        // myClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
