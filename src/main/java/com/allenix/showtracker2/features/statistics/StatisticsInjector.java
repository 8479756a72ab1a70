/*
 * Static setters for the statistics activity's four injected dependencies; because they share its
 * package, they assign its package-private fields directly.
 */
package com.allenix.showtracker2.features.statistics;

import app.chart.render2.BarChartSetup;

import statistics.StatisticsProvider;
import statistics.StatisticsShowcase;

import statistics3.StatisticsSource;

/**
 * Sets the injected fields of {@link StatisticsActivity}.
 */
public abstract class StatisticsInjector {

    /**
     * Each setter overwrites its field without checks, so a second call replaces the first value
     * and a null is stored as given.
     */
    public static void injectStatsRepository(StatisticsActivity instance, BarChartSetup statsRepository) {
        instance.statsRepository = statsRepository;
    }

    public static void injectEventBus(StatisticsActivity instance, StatisticsShowcase eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectSettingsStore(StatisticsActivity instance, StatisticsSource settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectTotalsRepository(StatisticsActivity instance, StatisticsProvider totalsRepository) {
        instance.totalsRepository = totalsRepository;
    }
}
