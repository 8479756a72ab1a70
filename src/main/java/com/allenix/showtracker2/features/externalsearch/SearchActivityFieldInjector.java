/*
 * Holds static setters that write each injected dependency of a SearchActivity, one method per
 * field. There are six: search API, show adder, data writer, show and episode repositories, and
 * app preferences.
 */
package com.allenix.showtracker2.features.externalsearch;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import services.ShowDataWriter;

import app.settings.AppPreferences;

import app.search.ShowAdder;

import tmdb.TmdbApi;

/**
 * The targets are package-private fields of SearchActivity, so these setters depend on sharing its
 * package.
 */
public abstract class SearchActivityFieldInjector {
    public static void injectSearchApi(SearchActivity instance, TmdbApi searchApi) {
        instance.searchApi = searchApi;
    }

    public static void injectSearchService(SearchActivity instance, ShowAdder searchService) {
        instance.searchService = searchService;
    }

    public static void injectWatchedRepository(SearchActivity instance, ShowDataWriter watchedRepository) {
        instance.watchedRepository = watchedRepository;
    }

    public static void injectShowRepository(SearchActivity instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectEpisodeRepository(SearchActivity instance, EpisodeRepository episodeRepository) {
        instance.episodeRepository = episodeRepository;
    }

    public static void injectUserSettings(SearchActivity instance, AppPreferences userSettings) {
        instance.userSettings = userSettings;
    }
}
