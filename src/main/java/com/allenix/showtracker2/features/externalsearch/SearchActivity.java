/*
 * Searches an external show database by title and pages the results into a grid. It also lets the
 * user add shows and record watched progress through the injected repositories. A submitted query
 * resets the results and page, then triggers the ListLoader. The loader's loadInBackground reads
 * the shared query and page fields and calls the TMDB API. onLoadFinished appends each page, and
 * EndlessScrollListener sets page and re-triggers the loader as the user nears the end. The
 * remaining interface methods forward adapter and dialog callbacks to the repositories and the
 * show adder.
 */
package com.allenix.showtracker2.features.externalsearch;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.watchedprogress.WatchedProgressDialog;
import com.allenix.showtracker2.model.show.Show;
import com.allenix.showtracker2.model.show.TitledItem;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import app.binding.MainContentBinding;

import app.ui2.LoadingIndicator;
import app.ui2.SnackbarView;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import app.loader.ListLoader;

import options.WatchedFlag;

import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import services.ShowDataWriter;

import app.settings.AppPreferences;

import app.search.AddShowListener;
import app.search.ShowAdder;
import app.search.ShowListActions;

import tmdb.TmdbApi;

import utils.ViewUtils;

import app.watchlist.ui.ChangeCallback;

public class SearchActivity extends BaseSearchActivity
        implements LoaderManager.LoaderCallbacks, AddShowListener, ShowListActions,
        ChangeCallback, WatchedProgressDialog.WatchedProgressCallback {
    /**
     * Filled by SearchActivityFieldInjector through BaseSearchActivity's injection, which
     * completes during super.onCreate.
     */
    @Inject ShowAdder searchService;
    @Inject EpisodeRepository episodeRepository;
    @Inject ShowRepository showRepository;
    @Inject TmdbApi searchApi;
    @Inject ShowDataWriter watchedRepository;
    @Inject AppPreferences userSettings;

    private LoadingIndicator loadingIndicator;
    private SearchView searchView;
    private MainContentBinding binding;
    private SearchResultsView resultsView;
    /**
     * Held so that submitQuery, loadNextPage and onConfigurationChanged can call onContentChanged
     * to run loadInBackground again.
     */
    private Loader loader;
    private int page = 1;
    private String query;
    /**
     * Set only once loadInBackground() runs with a non-null query, so the empty-results message never shows
     * before a search.
     */
    private boolean searchRequested;

    /**
     * The argument is the page number produced by EndlessScrollListener, not a list position. It
     * starts at 2 and rises by one for each further page.
     */
    private void loadNextPage(int lastVisiblePosition) {
        // Must be set before the loader restarts, because loadInBackground() reads page when it builds the
        // request.
        this.page = lastVisiblePosition;
        loader.onContentChanged();
    }

    private void submitQuery(String query) {
        // A query arriving while the add progress bar is not INVISIBLE is ignored. The bar is set
        // VISIBLE here and reset to INVISIBLE when results arrive, on cancel and on loader reset.
        if (binding.addProgressBar.getVisibility() != View.INVISIBLE) {
            return;
        }

        binding.emptyLayout.rootLayout.setVisibility(View.GONE);
        binding.addProgressBar.setVisibility(View.VISIBLE);

        this.query = query;
        setTitle(query);
        searchView.clearFocus();
        // Results and page must be reset before onContentChanged, because loadInBackground reads
        // page and the new results replace the old list.
        restartSearch();
        loader.onContentChanged();
    }

    /**
     * Installing a new scroll listener also resets its page counter and item total, so paging for
     * the new query restarts at page 2.
     */
    private void restartSearch() {
        resultsView.setResults(new ArrayList<>());
        page = 1;
        resultsView.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void saveWatchedProgress(int showId, int seasonNumber, int episodeNumber) {
        // Every saved episode is flagged WATCHED; the callback offers no other flag.
        watchedRepository.addEpisodeOperation(showId, seasonNumber, episodeNumber, WatchedFlag.WATCHED);
    }

    @Override
    public List getWatchedEpisodes(int showId) {
        return episodeRepository.getShowEpisodes(showId);
    }

    @Override
    public Show getShow(int showId) {
        return showRepository.getShow(showId);
    }

    @Override
    public boolean contains(int showId) {
        return showRepository.showExists(showId);
    }

    @Override
    public void markSeriesFinished(int showId) {
        // Records the current local time for the show when it is marked finished.
        watchedRepository.recordEpisodeTime(showId, LocalDateTime.now());
    }

    @Override
    public void onResult(Map results) {
        watchedRepository.updateWatchlists(results);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout uses the theme from settings;
        // userSettings is already injected after super.onCreate.
        setTheme(userSettings.getDarkThemeSelection().getStyleRes());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.activity_search_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadingIndicator = new LoadingIndicator(this, binding.progressBar);
        ViewUtils.tintProgressBar(binding.addProgressBar, R.color.primary);

        resultsView = new SearchResultsView(this, binding.recyclerView);
        resultsView.setupRecyclerView(new SearchResultsAdapter(this, this));

        // On recreation, restartLoader replaces any loader kept by the LoaderManager. That
        // loader's anonymous class holds the previous activity's binding, views and query.
        if (savedInstanceState == null) {
            loader = LoaderManager.getInstance(this)
                    .initLoader(R.id.loader_search, null, this);
        } else {
            loader = LoaderManager.getInstance(this)
                    .restartLoader(R.id.loader_search, null, this);
        }
    }

    @Override
    public Loader onCreateLoader(int loaderId, @Nullable Bundle args) {
        // The anonymous loader reads the activity's query and page fields at load time instead of
        // taking arguments from the Bundle.
        return new ListLoader<SearchShowItem>(this, ShowsContract.ShowsEntry.CONTENT_URI) {
            @Override
            public void onCanceled(List result) {
                binding.addProgressBar.setVisibility(View.INVISIBLE);
                SnackbarView.showErrorRes(SearchActivity.this, R.string.tmdb_not_reachable);
            }

            @Override
            public void reload() {
                resultsView.clearResults();
            }

            @Override
            public List loadInBackground() {
                // Before any search the query is null, so the loader returns an empty list and
                // leaves searchRequested false. This keeps the no-results message hidden.
                if (query == null) {
                    return new ArrayList<SearchShowItem>();
                }
                searchRequested = true;

                try {
                    return searchApi.getEpisodesByTitle(query, page);

                } catch (ApiIOException e) {
                    // On an API I/O failure the load is cancelled and an empty list is returned;
                    // onCanceled above hides the progress bar and shows the not-reachable error.
                    cancelLoad();
                    return new ArrayList<SearchShowItem>();
                }
            }
        };
    }

    @Override
    public void onLoadFinished(Loader loader, Object results) {
        showSearchResults(loader, (List) results);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        binding.addProgressBar.setVisibility(View.INVISIBLE);
        resultsView.setResults(new ArrayList<SearchShowItem>());
    }

    public void showSearchResults(Loader loader, List results) {
        binding.addProgressBar.setVisibility(View.INVISIBLE);
        resultsView.appendResults(results);

        // The empty message appears only for an empty first page. For example, a query "xyz" with
        // 0 results on page 1 shows it, while an empty page 3 simply appends nothing.
        if (results.size() == 0 && searchRequested && page == 1) {
            binding.emptyLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.primaryLabel.setText(getResources().getString(R.string.activity_search_no_result, query));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // submitQuery calls clearFocus on this view, so it depends on the menu having been created
        // first.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        // Searchable info for this component makes a submitted search come back as an
        // ACTION_SEARCH intent, which onNewIntent handles.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, R.color.text_hint));
        searchAutoComplete.setTextColor(Color.WHITE);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        return true;
    }

    @Override
    public UUID enqueueAdd(TitledItem item, String imageSize) {
        // Returns the identifier from ShowAdder for the queued add of this item's id at the given
        // image size.
        return searchService.addShow(item.getId(), imageSize);
    }

    @Override
    public void onAddStarted() {
        loadingIndicator.show();
    }

    @Override
    public void onAddFinished() {
        loadingIndicator.hide();
    }

    @Override
    public boolean add(TitledItem item) {
        boolean result = watchedRepository.removeShowWithLog(item.getId());
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_SEARCH intents start a query; any other intent is passed to super only.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            submitQuery(query);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new adapter picks up the span count for the new configuration. The search is then
        // reset and page 1 of the current query reloaded, so earlier pages are dropped.
        resultsView.setupRecyclerView(new SearchResultsAdapter(this, this));
        restartSearch();
        loader.onContentChanged();
    }
}
