/*
 * Static setters that each write one dependency into a package-private field of HistoryActivity,
 * so this class must stay in the same package. Each call overwrites the field with no check.
 * HistoryActivity.onCreate already uses episodeAdapter, so at least that field has to be set
 * before onCreate runs.
 */
package com.allenix.showtracker2.features.history;

import app.airtime.AirDateFormatter;

import data.repository.EpisodeRepository;

import history.HistoryAdapter;
import history.HistoryLoader;

import services.ShowDataWriter;

/** Assigns the injected dependencies to the fields of a HistoryActivity. */
public abstract class HistoryActivityInjector {
    public static void injectImageLoader(HistoryActivity injectedActivity, AirDateFormatter imageLoader) {
        injectedActivity.imageLoader = imageLoader;
    }

    public static void injectEpisodeRepository(HistoryActivity injectedActivity, EpisodeRepository episodeRepository) {
        injectedActivity.episodeRepository = episodeRepository;
    }

    public static void injectEpisodeAdapter(HistoryActivity injectedActivity, HistoryAdapter episodeAdapter) {
        injectedActivity.episodeAdapter = episodeAdapter;
    }

    public static void injectHistoryRepository(HistoryActivity injectedActivity, HistoryLoader historyRepository) {
        injectedActivity.historyRepository = historyRepository;
    }

    public static void injectWatchTracker(HistoryActivity injectedActivity, ShowDataWriter watchTracker) {
        injectedActivity.watchTracker = watchTracker;
    }
}
