/*
 * Fills EpisodeListFragment's package-private dependency fields through static setters. Each
 * setter assigns exactly one field and does no checks, so a null passed in stays null until the
 * fragment uses that field.
 */
package app.schedule;

import services.ShowDataWriter;
import app.airtime.AirDateFormatter;
import app.settings.AppPreferences;

import data.repository.EpisodeRepository;

public abstract class EpisodeListFragmentInjector {

    public static void setNavigator(EpisodeListFragment fragment, AirDateFormatter navigator) {
        fragment.navigator = navigator;
    }

    public static void setFilterHelper(EpisodeListFragment fragment, EpisodeRepository filterHelper) {
        fragment.filterHelper = filterHelper;
    }

    public static void setSettings(EpisodeListFragment fragment, AppPreferences settings) {
        fragment.settings = settings;
    }

    public static void setRepository(EpisodeListFragment fragment, ScheduleProvider repository) {
        fragment.repository = repository;
    }

    public static void setDatabase(EpisodeListFragment fragment, ShowDataWriter database) {
        fragment.database = database;
    }

}
