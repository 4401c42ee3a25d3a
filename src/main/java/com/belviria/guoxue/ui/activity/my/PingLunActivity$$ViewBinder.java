/*
 * Binds the comment screen's views to the activity's fields and sends clicks on three views to its
 * one click handler. bind finds each required view by id in the source and casts it into the
 * matching field. For send, on_off and my_back it then attaches a debouncing listener that
 * forwards to myClick. unbind clears the seven view fields so the activity stops holding them, and
 * bind must run before the activity touches any of those fields.
 */
package com.belviria.guoxue.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class PingLunActivity$$ViewBinder<T extends com.belviria.guoxue.ui.activity.my.PingLunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each setOnClickListener must come right after its own
    // findRequiredView or it would attach to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.chat_edit, "field 'msgEdit'");
    target.msgEdit = finder.castView(view, R.id.chat_edit, "field 'msgEdit'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'myClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_act_recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.chat_act_recycler, "field 'listView'");
    view = finder.findRequiredView(source, R.id.biao_qing_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.biao_qing_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.on_off, "field 'biaoQing' and method 'myClick'");
    target.biaoQing = finder.castView(view, R.id.on_off, "field 'biaoQing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'relative'");
    target.relative = finder.castView(view, R.id.parentLayout, "field 'relative'");
    view = finder.findRequiredView(source, R.id.chat_relative1, "field 'chat_relative1'");
    target.chat_relative1 = finder.castView(view, R.id.chat_relative1, "field 'chat_relative1'");
    // my_back is looked up only for its click and never stored, which is why unbind has no field
    // to clear for it.
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.msgEdit = null;
    target.send = null;
    target.listView = null;
    target.recyclerView = null;
    target.biaoQing = null;
    target.relative = null;
    target.chat_relative1 = null;
  }
}
