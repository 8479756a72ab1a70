/*
 * Static setters that each assign one injected field of a ShowContentActivity: the theme
 * preferences, the show repository, the episode writer and the title cleaner. They write the
 * package-private fields directly and must run before onCreate reads those fields.
 */
package com.allenix.showtracker2.features.showcontent;

import app.settings.AppPreferences;
import app.titles.TitleCleaner;

import data.repository.ShowRepository;

import services.ShowDataWriter;

public abstract class ShowContentActivityInjector {

    public static void injectThemeManager(ShowContentActivity activity, AppPreferences themeManager) {
        activity.themeManager = themeManager;
    }

    public static void injectShowService(ShowContentActivity instance, ShowRepository showService) {
        instance.showService = showService;
    }

    public static void injectEpisodeService(ShowContentActivity instance, ShowDataWriter episodeService) {
        instance.episodeService = episodeService;
    }

    public static void injectTitleFormatter(ShowContentActivity instance, TitleCleaner titleFormatter) {
        instance.titleFormatter = titleFormatter;
    }
}
