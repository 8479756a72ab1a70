/*
 * Static setters that write each dependency straight into TrendingActivity's package-private
 * fields, without any checks. Each call replaces the previous value. imageLoader is read in
 * onCreate, and showRepository and trendingSource are read by TrendingLoader, so these must be set
 * before then.
 */
package com.allenix.showtracker2.features.trending;

import utils.CrashReporter;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import app.search.ShowAdder;

import services.ShowDataWriter;

import tmdb.TmdbApi;

public abstract class TrendingActivityInjector {
	public static void setSyncManager(TrendingActivity trendingActivity, ShowAdder showAdder) {
		trendingActivity.syncManager = showAdder;
	}

	public static void setImageLoader(TrendingActivity trendingActivity, CrashReporter imageLoader) {
		trendingActivity.imageLoader = imageLoader;
	}

	public static void setPageRepository(TrendingActivity trendingActivity, EpisodeRepository localInteractor) {
		trendingActivity.pageRepository = localInteractor;
	}

	public static void setShowRepository(TrendingActivity trendingActivity, ShowRepository showRepository) {
		trendingActivity.showRepository = showRepository;
	}

	public static void setWatchedRepository(TrendingActivity trendingActivity, ShowDataWriter interactor) {
		trendingActivity.watchedRepository = interactor;
	}

	public static void setTrendingSource(TrendingActivity trendingActivity, TmdbApi trendingSource) {
		trendingActivity.trendingSource = trendingSource;
	}
}
