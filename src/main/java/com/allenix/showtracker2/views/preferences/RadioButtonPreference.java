/*
 * A checkbox preference drawn with a radio button widget that a click can turn on but a second
 * click cannot turn off. Clicks on the radio button itself are forwarded to the row, so both paths
 * go through the same preference click handling.
 */
package com.allenix.showtracker2.views.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.allenix.showtracker2.R;

public class RadioButtonPreference extends CheckBoxPreference {

  public RadioButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWidgetLayoutResource(R.layout.misc_pref_radio_button);
  }

  public RadioButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWidgetLayoutResource(R.layout.misc_pref_radio_button);
  }

  public RadioButtonPreference(Context context) {
    this(context, null);
  }

  private static void performClick(PreferenceViewHolder holder, View v) {
    holder.itemView.callOnClick();
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    RadioButton radioButton = (RadioButton) holder.findViewById(android.R.id.checkbox);
    radioButton.setOnClickListener(v -> performClick(holder, v));
  }

  @Override
  public void onClick() {
    // Returning early while checked keeps a selected radio button from being unchecked by a repeat
    // tap.
    if (isChecked()) {
      return;
    }
    super.onClick();
  }
}
