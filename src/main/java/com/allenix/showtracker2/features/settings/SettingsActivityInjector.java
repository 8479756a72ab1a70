/*
 * Static setters that each assign one scheduler field of a SettingsActivity. They write the
 * package-private fields directly, so they must stay in the same package.
 */
package com.allenix.showtracker2.features.settings;

import dailyupdate.DailyUpdateScheduler;

import airinfo.AirInfoScheduler;

public abstract class SettingsActivityInjector {

    public static void injectAutoUpdateScheduler(SettingsActivity instance, DailyUpdateScheduler autoUpdateScheduler) {
        instance.autoUpdateScheduler = autoUpdateScheduler;
    }

    public static void injectAirInfoScheduler(SettingsActivity instance, AirInfoScheduler airInfoScheduler) {
        instance.airInfoScheduler = airInfoScheduler;
    }
}
