/*
 * Assigns the settings store that the schedule widget provider reads and writes per widget id.
 */
package com.allenix.showtracker2.features.schedulewidget;

import widgetschedule.WidgetPreferences;

public abstract class WidgetScheduleProviderInjector {
  public static void injectPreferences(WidgetScheduleProvider instance,
      WidgetPreferences preferences) {
    instance.preferences = preferences;
  }
}
