/*
 * Lets the user set up one schedule widget: its dark mode, display mode and transparency. Premium
 * users get working controls whose callbacks keep the picks in fields. The OK button writes those
 * picks under the widget id, refreshes the widget and returns RESULT_OK. Other users only see the
 * premium notice and a cancel button, and cancel finishes without storing anything.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.google.android.material.slider.Slider;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.theming.DarkModeDropdown;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;

import app.settings.AppPreferences;
import ui.theme.ThemeMode;
import utils.TypeArrayAdapter;
import widgets.WidgetStore;
import widgets.WidgetType;
import widgetschedule.WidgetDisplayMode;
import widgetschedule.WidgetPreferences;

public class WidgetScheduleConfigurationActivity extends WidgetScheduleConfigurationBase {
  WidgetPreferences preferences;
  AppPreferences premiumStatus;
  WidgetStore widgetHelper;

  /**
   * These defaults are what OK stores for any control the user never touches, and the screen's
   * initial dropdown values are set to match the first two.
   */
  private ThemeMode darkMode = ThemeMode.SYSTEM_DEFAULT;
  private WidgetDisplayMode widgetType = WidgetDisplayMode.DUAL;
  /**
   * Stays 100 until the slider reports a change.
   */
  private Integer transparency = 100;

  /**
   * Offers every display mode in declaration order; onTypeSelected relies on the adapter's items
   * being WidgetDisplayMode values.
   */
  private ArrayAdapter createTypeAdapter() {
    final List<WidgetDisplayMode> values = Stream
            .of(WidgetDisplayMode.values())
            .collect(Collectors.toList());
    return new TypeArrayAdapter(this, android.R.layout.simple_list_item_1, values);
  }

  private void onCancelClicked(final View view) {
    finish();
  }

  /**
   * The settings are written before the refresh, so any redraw it starts reads the new values for
   * this widget id.
   */
  private void onOkClicked(int appWidgetId, Intent resultValue, View view) {
    // store the widget settings
    preferences.setDarkMode(appWidgetId, darkMode);
    preferences.setDisplayMode(appWidgetId, widgetType);
    preferences.setTransparency(appWidgetId, transparency);

    // register the widget as a schedule widget
    widgetHelper.refreshWidget(WidgetType.SCHEDULE, appWidgetId);

    setResult(RESULT_OK, resultValue);
    finish();
  }

  private void setDarkMode(ThemeMode themeMode) {
    darkMode = themeMode;
  }

  private void onTypeSelected(AdapterView<?> parent, View view, int position, long id) {
    widgetType = (WidgetDisplayMode) parent.getItemAtPosition(position);
  }

  /**
   * The cast truncates, so a slider value of 37.8 is stored as 37.
   */
  private void onTransparencyChanged(Slider slider, float value, boolean fromUser) {
    transparency = (int) value;
  }

  /**
   * Label shown on the slider; a value of 37.8 is shown as "37 %".
   */
  private static String formatTransparency(float value) {
    int strValue = (int) value;
    return strValue + " %";
  }

  @Override
  protected void onConfigure(Bundle savedInstanceState, int appWidgetId, Intent resultValue) {
    setContentView(R.layout.activity_widget_schedule_configuration);

    final Button cancel = findViewById(R.id.cancel_btn);
    cancel.setOnClickListener(this::onCancelClicked);

    // Non-premium users get only the cancel button; the OK button and the other controls are left
    // unwired, so no settings can be stored.
    if (!premiumStatus.isPremiumUser()) {
      showPremiumRequired();
    } else {
      final Button ok = findViewById(R.id.ok_btn);
      ok.setEnabled(premiumStatus.isPremiumUser());
      ok.setOnClickListener(view -> onOkClicked(appWidgetId, resultValue, view));

      final DarkModeDropdown darkModeDropdown = findViewById(R.id.auto_complete_dark_mode);
      darkModeDropdown.setDarkModes(this, Arrays.asList(ThemeMode.SYSTEM_DEFAULT, ThemeMode.OFF, ThemeMode.ON));
      darkModeDropdown.setDarkMode(darkMode);
      darkModeDropdown.setOnDarkModeClickListener(this::setDarkMode);

      final AutoCompleteTextView autoCompleteTextView = findViewById(R.id.activity_widget_schedule_configuration_type);
      autoCompleteTextView.setAdapter(createTypeAdapter());
      autoCompleteTextView.setText(WidgetDisplayMode.DUAL.getLabel());
      // TYPE_NULL stops typing into the field, so the display mode can only be picked from the
      // list.
      autoCompleteTextView.setInputType(InputType.TYPE_NULL);
      autoCompleteTextView.setOnItemClickListener(this::onTypeSelected);

      final Slider slider = findViewById(R.id.slider_transparency);
      slider.addOnChangeListener(this::onTransparencyChanged);
      slider.setLabelFormatter(WidgetScheduleConfigurationActivity::formatTransparency);
    }
  }
}
