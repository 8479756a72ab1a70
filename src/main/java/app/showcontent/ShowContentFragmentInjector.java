/*
 * Static setters that write each dependency straight into ShowContentFragment's package-private
 * fields, one field per call, with no checks. The loader needs showRepository and notifier, and
 * the click handlers use the other fields, so all five must be set before the view is used.
 */
package app.showcontent;

import app.airtime.AirDateFormatter;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import app.settings.AppPreferences;

import services.ShowDataWriter;

public abstract class ShowContentFragmentInjector {

    public static void injectTextFormatter(ShowContentFragment showContentFragment, AirDateFormatter airDateFormatter) {
        showContentFragment.textFormatter = airDateFormatter;
    }

    public static void injectEpisodeRepository(ShowContentFragment showContentFragment, EpisodeRepository episodeRepository) {
        showContentFragment.episodeRepository = episodeRepository;
    }

    public static void injectSettings(ShowContentFragment showContentFragment, AppPreferences appPreferences) {
        showContentFragment.settings = appPreferences;
    }

    public static void injectShowRepository(ShowContentFragment showContentFragment, ShowRepository showRepository) {
        showContentFragment.showRepository = showRepository;
    }

    /**
     * The same ShowDataWriter serves the next-episode lookup and the scheduling of watched
     * updates.
     */
    public static void injectNotifier(ShowContentFragment showContentFragment, ShowDataWriter showDataWriter) {
        showContentFragment.notifier = showDataWriter;
    }
}
