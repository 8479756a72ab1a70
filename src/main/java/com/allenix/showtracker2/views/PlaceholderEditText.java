/*
 * An input field that shows its hint only while focused and clears it when focus is lost. The hint
 * text comes from a styled layout attribute read in the constructor, and setPlaceholder replaces
 * the focus listener with one that uses new text.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import com.allenix.showtracker2.R;

public class PlaceholderEditText extends TextInputEditText {

  public PlaceholderEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlaceholderEditText);
    // Index 0 is the first entry of R.styleable.PlaceholderEditText; s is null when the attribute
    // is absent.
    String s = a.getString(0);
    a.recycle();

    final PlaceholderEditText placeholder = this;
    // The listener captures the attribute string, so the hint is applied at the first focus
    // change, not at construction.
    this.setOnFocusChangeListener((v, hasFocus) -> placeholder.applyHintOnFocus(s, v, hasFocus));
  }

  private void applyHintOnFocus(String hint, View v, boolean hasFocus) {
    if (hasFocus) this.setHint(hint);
    else this.setHint("");
  }

  private void applyPlaceholderOnFocus(String hint, View v, boolean hasFocus) {
    if (hasFocus) this.setHint(hint);
    else this.setHint("");
  }

  public void setPlaceholder(String s) {
    final PlaceholderEditText placeholder = this;
    this.setOnFocusChangeListener((v, hasFocus) -> placeholder.applyPlaceholderOnFocus(s, v, hasFocus));
  }

}
