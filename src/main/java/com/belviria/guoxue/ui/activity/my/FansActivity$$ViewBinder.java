/*
 * Binds FansActivity's list, search box, layout, image and clear-button fields, and sends clicks
 * on cha and my_back to the activity's myClick, which tells them apart by view id. Every lookup
 * uses findRequiredView, so each of these ids must exist in the layout. unbind nulls the six
 * fields and leaves the click listeners in place.
 */
package com.belviria.guoxue.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.friend_recycler, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.friend_recycler, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = (EditText) finder.castView(view, R.id.search, "field 'search'");
        view = (View) finder.findRequiredView(source, R.id.friend_relative2, "field 'friend_relative2'");
        target.friend_relative2 = (RelativeLayout) finder.castView(view, R.id.friend_relative2, "field 'friend_relative2'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.image, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = (ImageView) finder.castView(view, R.id.title_name, "field 'title_name'");
        // cha is both a field and a click target. The same view is therefore cast into the field
        // and then given the listener, and the description names both uses for the error message.
        view = (View) finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'myClick'");
        target.cha = (ImageView) finder.castView(view, R.id.cha, "field 'cha'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // my_back has no field; it only receives the listener that calls myClick.
        view = (View) finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields leaves the activity holding no bound views after unbind.
        target.recyclerView = null;
        target.search = null;
        target.friend_relative2 = null;
        target.imageView = null;
        target.title_name = null;
        target.cha = null;
    }
}
