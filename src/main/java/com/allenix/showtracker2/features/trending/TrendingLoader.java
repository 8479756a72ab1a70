/*
 * Loads one page of trending shows in the background, using the page number held in the activity's
 * currentPage. It marks each show as added when showRepository already has it, then drops the
 * shows that HasPosterPredicate rejects. An ApiIOException yields null, which the activity reports
 * as unreachable.
 */
package com.allenix.showtracker2.features.trending;

import android.content.Context;

import app.loader.ListLoader;
import app.trending.HasPosterPredicate;
import app.trending.TrendingShow;

import com.allenix.showtracker2.tmdbapi.ApiIOException;

import java.util.List;
import java.util.stream.Collectors;

class TrendingLoader extends ListLoader<TrendingShow> {

	final TrendingActivity activity;

	TrendingLoader(TrendingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	private void updateWatchedFlag(TrendingShow show) {
		show.setAdded(activity.showRepository.showExists(show.getId()));
	}

	@Override
	public List<TrendingShow> loadInBackground() {
		try {
			// peek runs before filter, so every fetched show gets its added flag, including those
			// dropped afterwards.
			return (List<TrendingShow>) ((List<TrendingShow>) activity.trendingSource.getWatchedEpisodes(TrendingActivity.getCurrentPage(activity)))
					.stream()
					.peek(this::updateWatchedFlag)
					.filter(new HasPosterPredicate())
					.collect(Collectors.toList());
		} catch (ApiIOException e) {
			return null;
		}
	}
}
