/*
 * Binds SearchFriendActivity's input field and result list by id, and sends debounced clicks on
 * the R.id.search view to myClick; unbind clears only the two fields.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_edit, "field 'findEdit'");
        target.findEdit = finder.castView(view, R.id.find_edit, "field 'findEdit'");
        view = finder.findRequiredView(source, R.id.search_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.search_recycler, "field 'recyclerView'");
        // The search view gets only a click listener and no field, so a missing id fails here with
        // the "method 'myClick'" description.
        view = finder.findRequiredView(source, R.id.search, "method 'myClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.findEdit = null;
        target.recyclerView = null;
    }
}
