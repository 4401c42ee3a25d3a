/*
 * Connects OtherActivity's view fields and its click handler to the inflated layout. bind looks up
 * each view by id, casts it into the matching field, and routes the follow, chat and more views to
 * myClick. unbind clears the same fields again. The ids and field names here must stay in step
 * with the @Bind and @OnClick annotations on the activity.
 */
package com.belviria.guoxue.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.view.ProgressRelativeLayout;

public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.my_play, "field 'my_play'");
    target.my_play = finder.castView(view, R.id.my_play, "field 'my_play'");
    view = finder.findRequiredView(source, R.id.my_name, "field 'name'");
    target.name = finder.castView(view, R.id.my_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.uid, "field 'uid'");
    target.uid = finder.castView(view, R.id.uid, "field 'uid'");
    view = finder.findRequiredView(source, R.id.ting_guo, "field 'listened'");
    target.listened = finder.castView(view, R.id.ting_guo, "field 'listened'");
    // The field named follow holds the guan_zhu view, while R.id.follow is bound to quxiaoguanzhu
    // below, so the two names do not line up.
    view = finder.findRequiredView(source, R.id.guan_zhu, "field 'follow'");
    target.follow = finder.castView(view, R.id.guan_zhu, "field 'follow'");
    view = finder.findRequiredView(source, R.id.fen_si, "field 'follower'");
    target.follower = finder.castView(view, R.id.fen_si, "field 'follower'");
    view = finder.findRequiredView(source, R.id.my_back, "field 'back'");
    target.back = finder.castView(view, R.id.my_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.follow, "field 'quxiaoguanzhu' and method 'myClick'");
    target.quxiaoguanzhu = finder.castView(view, R.id.follow, "field 'quxiaoguanzhu'");
    // The debouncing listener drops a click that comes straight after another one, so a quick
    // double tap sends one follow or unfollow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exp_layout, "field 'exp_layout'");
    target.exp_layout = finder.castView(view, R.id.exp_layout, "field 'exp_layout'");
    // chat and more get no field; their only wiring is the click route into myClick, which tells
    // the three views apart by id.
    view = finder.findRequiredView(source, R.id.chat, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.my_play = null;
    target.name = null;
    target.level = null;
    target.uid = null;
    target.listened = null;
    target.follow = null;
    target.follower = null;
    target.back = null;
    target.headImage = null;
    target.quxiaoguanzhu = null;
    target.exp_layout = null;
  }
}
