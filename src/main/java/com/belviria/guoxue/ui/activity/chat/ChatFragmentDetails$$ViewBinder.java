/*
 * Wires a ChatFragmentDetails to its inflated layout. Each required id is looked up in the source,
 * cast to the type of the matching target field, and stored there. Four views (send, on_off,
 * my_back, to_act) are routed to the target's single myClick method. unbind later clears the
 * stored view fields.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviria.guoxue.R;

public class ChatFragmentDetails$$ViewBinder<T extends ChatFragmentDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the given description in its message, when an id is absent from
   * the source, so every id listed here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_edit, "field 'msgEdit'");
    target.msgEdit = finder.castView(view, R.id.chat_edit, "field 'msgEdit'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'myClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_act_recycler, "field 'listView'");
    target.listView = finder.castView(view, R.id.chat_act_recycler, "field 'listView'");
    view = finder.findRequiredView(source, R.id.biao_qing_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.biao_qing_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.on_off, "field 'biaoQing' and method 'myClick'");
    target.biaoQing = finder.castView(view, R.id.on_off, "field 'biaoQing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buttom_linear, "field 'buttom_linear'");
    target.buttom_linear = finder.castView(view, R.id.buttom_linear, "field 'buttom_linear'");
    view = finder.findRequiredView(source, R.id.chat_other, "field 'chat_other'");
    target.chat_other = finder.castView(view, R.id.chat_other, "field 'chat_other'");
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'relative'");
    target.relative = finder.castView(view, R.id.parentLayout, "field 'relative'");
    view = finder.findRequiredView(source, R.id.chat_relative1, "field 'chat_relative1'");
    target.chat_relative1 = finder.castView(view, R.id.chat_relative1, "field 'chat_relative1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // my_back and to_act get no field, only the shared listener; myClick tells all four views
    // apart by view id.
    view = finder.findRequiredView(source, R.id.my_back, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_act, "method 'myClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Only the ten view fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.msgEdit = null;
    target.send = null;
    target.listView = null;
    target.recyclerView = null;
    target.biaoQing = null;
    target.buttom_linear = null;
    target.chat_other = null;
    target.relative = null;
    target.chat_relative1 = null;
    target.linear = null;
  }
}
