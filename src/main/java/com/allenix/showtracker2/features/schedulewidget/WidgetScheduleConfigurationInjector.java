/*
 * Assigns the three dependencies of the widget configuration activity: the widget settings store,
 * the source of premium status, and the widget refresher used when OK is pressed.
 */
package com.allenix.showtracker2.features.schedulewidget;

import app.settings.AppPreferences;
import widgets.WidgetStore;
import widgetschedule.WidgetPreferences;

public abstract class WidgetScheduleConfigurationInjector {
  public static void injectPreferences(WidgetScheduleConfigurationActivity instance,
      WidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPremiumStatus(WidgetScheduleConfigurationActivity instance,
      AppPreferences premiumStatus) {
    instance.premiumStatus = premiumStatus;
  }

  public static void injectWidgetHelper(WidgetScheduleConfigurationActivity instance,
      WidgetStore widgetHelper) {
    instance.widgetHelper = widgetHelper;
  }
}
