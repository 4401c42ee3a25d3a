/*
 * Connects MainActivity's annotated fields and click handler to views looked up through the
 * finder. bind() resolves each required view by id, casts it into the matching target field and,
 * for the six clickable ids, installs a listener that forwards to target.onClick. unbind() clears
 * the same eight fields so the activity no longer holds those views.
 */
package com.belviria.guoxue;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.belviria.guoxue.MainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field or method in that failure message, so each layout id here must exist.
        view = finder.findRequiredView(source, R.id.jandrandc, "field 'jandrandc'");
        // castView converts the found View to the declared type of target.jandrandc; the same
        // lookup-then-cast pair repeats for every field below.
        target.jandrandc = finder.castView(view, R.id.jandrandc, "field 'jandrandc'");
        view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
        target.chat = finder.castView(view, R.id.chat, "field 'chat'");
        view = finder.findRequiredView(source, R.id.look, "field 'look'");

        target.look = finder.castView(view, R.id.look, "field 'look'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");

        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");

        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");

        target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");

        view = finder.findRequiredView(source, R.id.master_work_play, "field 'image'");

        target.image = finder.castView(view, R.id.master_work_play, "field 'image'");
        // to_friend_list is both a bound field and a click source, so one lookup serves both and
        // its description mentions the field and the method.
        view = finder.findRequiredView(source, R.id.to_friend_list, "field 'toFriendList' and method 'onClick'");
        target.toFriendList = finder.castView(view, R.id.to_friend_list, "field 'toFriendList'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.onClick(p0);
            }
        });
        // The five tab ids are only click sources here; MainActivity finds them itself with
        // findViewById for its imageArr.
        view = finder.findRequiredView(source, R.id.home_radio_masterwork, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_radio_chat, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_radio_chant, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_radio_level, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_radio_campaign, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.jandrandc = null;
        target.chat = null;
        target.look = null;
        target.nickname = null;
        target.progress = null;
        target.headImage = null;

        target.image = null;
        target.toFriendList = null;
    }


}
