/*
 * Wires FriendListActivity's views and clicks. It looks up the friend list, the search box and the
 * clear icon by id, and casts each into the activity's field of the same name. Clicks on the clear
 * icon, the add-friend button and the back button all go through a DebouncingOnClickListener to
 * the one myClick handler, which switches on the view id. unbind nulls only the three fields; the
 * click listeners stay on the views.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the bound
        // layout, so every id used here must exist in activity_friend_list.
        view = finder.findRequiredView(source, R.id.friend_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.friend_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'myClick'");
        target.cha = finder.castView(view, R.id.cha, "field 'cha'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.myClick(p0);
            }
        });
        // add_friend and my_back get a click listener but no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.add_friend, "method 'myClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.myClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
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
        target.recyclerView = null;
        target.search = null;
        target.cha = null;
    }
}
