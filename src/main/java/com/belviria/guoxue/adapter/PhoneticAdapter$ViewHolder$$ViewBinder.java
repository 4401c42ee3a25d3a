/*
 * Looks up the character and phonetic TextViews by id in a PhoneticAdapter row and stores them in
 * the holder's fields, and unbind clears both fields again.
 */
package com.belviria.guoxue.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class PhoneticAdapter$ViewHolder$$ViewBinder<T extends PhoneticAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // labels that error.
    view = finder.findRequiredView(source, R.id.item_chant_phonetic_text_character, "field 'mTextCharacter'");
    target.mTextCharacter = finder.castView(view, R.id.item_chant_phonetic_text_character, "field 'mTextCharacter'");
    view = finder.findRequiredView(source, R.id.item_chant_phonetic_text_phonetic, "field 'mTextPhonetic'");
    target.mTextPhonetic = finder.castView(view, R.id.item_chant_phonetic_text_phonetic, "field 'mTextPhonetic'");
  }

  @Override public void unbind(T target) {
    target.mTextCharacter = null;
    target.mTextPhonetic = null;
  }
}
