/*
 * Generated ButterKnife binder for ChantCompleteDialog. bind looks up twelve views in the inflated
 * dialog layout and writes each one into the matching package-visible field, and unbind sets all
 * twelve back to null. Each lookup goes through findRequiredView, whose description string names
 * the field in the error raised when the id is absent. castView then raises an error when the view
 * is not of the field's type.
 */
package com.belviria.guoxue.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class ChantCompleteDialog$$ViewBinder<T extends ChantCompleteDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind in the dialog's constructor, with the inflated content view as
   * source. A missing id throws at that lookup, so the fields after it are never assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.layout_chant_dialog_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_linear_cup, "field 'mLinearCup'");
    target.mLinearCup = (LinearLayout) finder.castView(view, R.id.layout_chant_dialog_linear_cup, "field 'mLinearCup'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_text_cup, "field 'mTextCup'");
    target.mTextCup = (TextView) finder.castView(view, R.id.layout_chant_dialog_text_cup, "field 'mTextCup'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_linear_exp, "field 'mLinearExp'");
    target.mLinearExp = (LinearLayout) finder.castView(view, R.id.layout_chant_dialog_linear_exp, "field 'mLinearExp'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_text_exp, "field 'mTextExp'");
    target.mTextExp = (TextView) finder.castView(view, R.id.layout_chant_dialog_text_exp, "field 'mTextExp'");
    // The share image is read from an id named for the login dialog, so the chapter dialog layout
    // must contain that id or binding fails.
    view = finder.findRequiredView(source, R.id.layout_login_dialog_button_share, "field 'mImageShare'");
    target.mImageShare = (ImageView) finder.castView(view, R.id.layout_login_dialog_button_share, "field 'mImageShare'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_button_repeat, "field 'mTextRepeat'");
    target.mTextRepeat = (TextView) finder.castView(view, R.id.layout_chant_dialog_button_repeat, "field 'mTextRepeat'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_button_next, "field 'mTextNext'");
    target.mTextNext = (TextView) finder.castView(view, R.id.layout_chant_dialog_button_next, "field 'mTextNext'");
    view = finder.findRequiredView(source, R.id.layout_chant_dialog_button_ok, "field 'mTextOK'");
    target.mTextOK = (TextView) finder.castView(view, R.id.layout_chant_dialog_button_ok, "field 'mTextOK'");
    view = finder.findRequiredView(source, R.id.donghua, "field 'donghua'");
    target.donghua = (ImageView) finder.castView(view, R.id.donghua, "field 'donghua'");
    view = finder.findRequiredView(source, R.id.d, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.d, "field 'layout'");
    view = finder.findRequiredView(source, R.id.pop, "field 'pop'");
    target.pop = (TextView) finder.castView(view, R.id.pop, "field 'pop'");
  }

  /**
   * Leaves every bound field null. ChantCompleteDialog's listener setters read these fields
   * directly, so they need a bound instance.
   */
  @Override public void unbind(T target) {
    target.mTextTitle = null;
    target.mLinearCup = null;
    target.mTextCup = null;
    target.mLinearExp = null;
    target.mTextExp = null;
    target.mImageShare = null;
    target.mTextRepeat = null;
    target.mTextNext = null;
    target.mTextOK = null;
    target.donghua = null;
    target.layout = null;
    target.pop = null;
  }
}
