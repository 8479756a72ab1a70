/*
 * Static setters that store the injected repository, formatter and ShowDataWriter in
 * CalendarActivity's package-private fields. They must run before the loader or any episode dialog
 * reads those fields.
 */
package com.allenix.showtracker2.features.calendar;

import app.airtime.AirDateFormatter;
import data.repository.EpisodeRepository;
import services.ShowDataWriter;

public abstract class CalendarActivityMembersInjector {

  public static void injectSettings(CalendarActivity instance, AirDateFormatter settings) {
    instance.settings = settings;
  }

  public static void injectEpisodeRepository(CalendarActivity instance,
      EpisodeRepository episodeRepository) {
    instance.episodeRepository = episodeRepository;
  }

  public static void injectNotificationScheduler(CalendarActivity instance,
      ShowDataWriter notificationScheduler) {
    instance.notificationScheduler = notificationScheduler;
  }
}
