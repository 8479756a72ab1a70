/*
 * Assigns the repository that the schedule widget service passes to each list factory it creates.
 */
package com.allenix.showtracker2.features.schedulewidget;

import widgetschedule.WidgetRepository;

public abstract class WidgetScheduleServiceInjector {
  public static void injectRepository(WidgetScheduleService instance,
      WidgetRepository repository) {
    instance.repository = repository;
  }
}
