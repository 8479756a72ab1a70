/*
 * Shows trending shows in a grid that grows one page at a time as the user scrolls. TrendingLoader
 * fetches each page, and the result is appended to the grid. The dependency fields are filled from
 * outside through TrendingActivityInjector before onCreate uses them. Scrolling stores the page
 * number in currentPage and asks the loader to reload; the loader then reads that page number back
 * through getCurrentPage. Tapping a show opens a TrendingShowDialog that has this activity as its
 * listener. The interface methods below read and write shows, episodes and watched progress
 * through the injected repositories, and start add work.
 */
package com.allenix.showtracker2.features.trending;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.loader.app.LoaderManager;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.watchedprogress.WatchedProgressDialog;
import com.allenix.showtracker2.model.show.Show;
import com.allenix.showtracker2.model.show.TitledItem;

import app.images.ImageUtils;
import app.trending.TrendingResultConsumer;
import app.trending.TrendingShow;
import app.trending.TrendingShowDialog;

import app.search.AddShowListener;
import app.search.ShowAdder;
import app.search.ShowListActions;

import app.binding.ListStateBinding;

import androidx.work.WorkInfo;

import java.time.LocalDateTime;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.watchlist.ui.ChangeCallback;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import tmdb.TmdbApi;

import options.WatchedFlag;

import utils.CrashReporter;

import app.ui2.LoadingIndicator;
import app.ui2.SnackbarView;

import workers.WorkStateChecks;

import services.ShowDataWriter;

public class TrendingActivity extends TrendingActivityBase implements LoaderManager.LoaderCallbacks, ShowListActions,
		AddShowListener, ChangeCallback, WatchedProgressDialog.WatchedProgressCallback {
	/**
	 * These fields are package-private so TrendingActivityInjector can set them and TrendingLoader
	 * can read showRepository and trendingSource; imageLoader must already be set when onCreate
	 * builds the grid.
	 */
	ShowAdder syncManager;
	CrashReporter imageLoader;
	ShowRepository showRepository;
	TmdbApi trendingSource;
	EpisodeRepository pageRepository;
	ShowDataWriter watchedRepository;
	private TrendingGrid gridView;
	/**
	 * Starts at 1; each later page number comes from the grid's scroll listener.
	 */
	private int currentPage = 1;
	/**
	 * Stays null until refreshOnlineState finds images allowed and initialises the loader.
	 */
	private androidx.loader.content.Loader loader;
	private LoadingIndicator loadingState;
	private ViewGroup noWifiLayout;
	private Button noWifiRetryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trending);

		noWifiLayout = findViewById(R.id.no_wifi_layout);
		noWifiRetryButton = findViewById(R.id.no_wifi_retry_button);
		// The empty_layout inside the no-wifi layout is made visible here, so it shows whenever
		// the outer layout is shown.
		noWifiLayout.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);

		// The binding from the base class is cast to ListStateBinding to reach its recycler view
		// and loading bar.
		ListStateBinding bodyBinding = (ListStateBinding) binding;
		gridView = new TrendingGrid(this, imageLoader, bodyBinding.recyclerView);
		loadingState = new LoadingIndicator(this, bodyBinding.loadingBar);
		gridView.setOnShowClickListener(this::showWatchedProgressDialog);
		gridView.setOnPositionScrollListener(this::setPageAndReload);

		// Runs again from the retry button, so the loader can start later if images become
		// allowed.
		refreshOnlineState();
		noWifiRetryButton.setOnClickListener(this::onRetryClicked);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recomputes the column count for the new screen shape and then rebinds every cell so the
		// new item width applies.
		gridView.updateLayoutForConfig();
		gridView.refreshAdapter();
	}

	/**
	 * Static entry point that marks the trending show as added and redraws its cell.
	 */
	public static void onShowAdded(TrendingActivity activity, TrendingShow trendingShow, TitledItem show, WorkInfo workInfo) {
		activity.markWatched(trendingShow, show, workInfo);
	}

	static int getCurrentPage(TrendingActivity activity) {
		return activity.currentPage;
	}

	private void markWatched(TrendingShow movie, TitledItem show, WorkInfo result) {
		movie.setAdded(true);
		// refreshShow takes the show id and looks up the adapter position itself.
		gridView.refreshShow(show.getId());
	}

	private void showWatchedProgressDialog(TrendingShow show) {
		TrendingShowDialog trendingDialog = new TrendingShowDialog(this, show, this);
		trendingDialog.setListener(this);
		trendingDialog.show();
	}

	/**
	 * currentPage must be set before onContentChanged, because the loader reads it in
	 * loadInBackground. On a started Loader, onContentChanged forces a new load.
	 */
	private void setPageAndReload(int page) {
		currentPage = page;
		loader.onContentChanged();
	}

	private void onRetryClicked(View view) {
		refreshOnlineState();
	}

	private void refreshOnlineState() {
		// initLoader reuses a loader already registered under this id, so pressing retry again
		// does not create a second one.
		if (ImageUtils.areImagesAllowed()) {
			loader = LoaderManager.getInstance(this).initLoader(R.id.loader_trending, null, this);
			noWifiLayout.setVisibility(View.GONE);
		} else
			noWifiLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
		// Hidden again in onTrendingLoaded or onLoaderReset.
		loadingState.show();
		return new TrendingLoader(this, this);
	}

	/**
	 * A null list means TrendingLoader caught an ApiIOException. Otherwise the page is appended to
	 * the shows already in the grid.
	 */
	public void onTrendingLoaded(androidx.loader.content.Loader loader, List trendingShows) {
		if (trendingShows == null)
			// -2: the message stays until dismissed
			SnackbarView.builder().setActivity(this).setMessageResId(R.string.tmdb_not_reachable).setLength(-2).build().displayError();
		else
			gridView.setShows(trendingShows);
		// Runs on both paths, so the indicator never stays up after a load finishes.
		loadingState.hide();
	}

	@Override
	public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
		onTrendingLoaded(loader, (List) data);
	}

	@Override
	public void onLoaderReset(androidx.loader.content.Loader loader) {
		loadingState.hide();
	}

	@Override
	public void saveWatchedProgress(int season, int startEpisode, int endEpisode) {
		watchedRepository.addEpisodeOperation(season, startEpisode, endEpisode, WatchedFlag.WATCHED);
	}

	@Override
	public List getWatchedEpisodes(int showId) {
		return pageRepository.getShowEpisodes(showId);
	}

	@Override
	public Show getShow(int showId) {
		return showRepository.getShow(showId);
	}

	@Override
	public boolean contains(int id) {
		return showRepository.showExists(id);
	}

	@Override
	public void markSeriesFinished(int showId) {
		// Stores the current local time against the show id.
		watchedRepository.recordEpisodeTime(showId, LocalDateTime.now());
	}

	@Override
	public void onResult(Map showMap) {
		watchedRepository.updateWatchlists(showMap);
	}

	@Override
	public UUID enqueueAdd(TitledItem show, String footerOption) {
		// The cast needs a TrendingShow and throws ClassCastException for any other TitledItem.
		TrendingShow trendingShow = ((TrendingShow) show);
		UUID id = syncManager.addShow(show.getId(), footerOption);
		// The work id is observed with a TrendingResultConsumer holding this activity and the
		// show, and the same id is returned to the caller.
		WorkStateChecks.observe(id, this, new TrendingResultConsumer(this, trendingShow, show));
		return id;
	}

	/**
	 * The show is removed before the added flag is cleared and the cell is redrawn. The cast
	 * requires a TrendingShow.
	 */
	@Override
	public boolean add(TitledItem show) {
		// The result of removeShowWithLog is passed straight back as this method's return value.
		boolean isTracked = watchedRepository.removeShowWithLog(show.getId());
		((TrendingShow) show).setAdded(false);
		gridView.refreshShow(show.getId());
		return isTracked;
	}

	@Override
	public void onAddStarted() {
		loadingState.show();
	}

	@Override
	public void onAddFinished() {
		loadingState.hide();
	}
}
