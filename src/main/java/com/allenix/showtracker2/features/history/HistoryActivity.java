/*
 * Displays the user's watch history as a grid list, shown only to premium users; other users get a
 * panel whose button opens PremiumActivity. For premium users a loader reads the history through
 * historyRepository. onEpisodesLoaded then keeps the raw list in episodes and hands a copy with
 * date headers to historyView. Submitted searches flow through searchSubject: it drops them while
 * no episodes are loaded, otherwise filters the list and re-adds headers, then updates the shared
 * adapter on the main thread. The options menu switches between the STREAM and MODULE card styles
 * and stores the choice through presenter. The package-visible fields are assigned through
 * HistoryActivityInjector, and episodeAdapter must be set before onCreate runs.
 */
package com.allenix.showtracker2.features.history;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.airtime.AirDateFormatter;
import app.loader.ListLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import app.text.TextFormat;
import app.ui2.LoadingIndicator;
import app.watched.ReminderListener;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import data.repository.EpisodeRepository;

import episode.dialog.EpisodeDialog;
import episode.dialog.EpisodeMoreSheet;

import history.HistoryAdapter;
import history.HistoryItem;
import history.HistoryLoader;
import history.WatchedItem;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import options.CardStyle;
import options.WatchedFlag;

import services.ShowDataWriter;

public class HistoryActivity extends HistoryBaseActivity implements LoaderManager.LoaderCallbacks, SharedPreferences.OnSharedPreferenceChangeListener, ReminderListener, SearchView.OnQueryTextListener {
    /**
     * Carries submitted query strings into the pipeline built at the end of onCreate; a
     * PublishSubject keeps no backlog, so only subscribed emissions are processed.
     */
    private final PublishSubject<String> searchSubject;
    HistoryLoader historyRepository;
    EpisodeRepository episodeRepository;
    AirDateFormatter imageLoader;
    HistoryAdapter episodeAdapter;
    ShowDataWriter watchTracker;
    /**
     * Latest loaded history without date headers; headers are added to a fresh copy every time it
     * is shown or searched.
     */
    private List<HistoryItem> episodes;
    private LinearLayout noPremiumLayout;
    private ViewGroup container;
    private LinearLayout emptyLayout;
    private LoadingIndicator loadingIndicator;
    private HistoryListView historyView;
    /**
     * Stays null for non-premium users because onCreate only starts the loader when isPremiumUser
     * is true; onSharedPreferenceChanged uses that null as its guard.
     */
    private Loader loader;
    private Disposable searchSubscription;
    /**
     * Last submitted query, kept so onEpisodesLoaded can rerun the search on new data; a null or
     * empty value means the full list is shown.
     */
    private String searchQuery;

    public HistoryActivity() {
        episodes = new ArrayList<>();
        searchSubject = PublishSubject.create();
    }

    /**
     * Ignores the query and only lets it through once some history is loaded, so a search on an
     * empty or not-yet-loaded list produces no update.
     */
    private boolean hasEpisodes(String query) {
        return !episodes.isEmpty();
    }

    private void openPremium(View view) {
        startActivity(new Intent(this, PremiumActivity.class));
    }

    /**
     * Writes the search result straight into episodeAdapter, the same adapter historyView wraps,
     * and shows container only when nothing matched; a query with zero hits gives an empty list
     * and container becomes VISIBLE.
     */
    private void showEpisodes(List<HistoryItem> results) {
        episodeAdapter.setItems(results);
        episodeAdapter.notifyDataSetChanged();
        container.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updatePremiumState(boolean hasPremium) {
        historyView.setListVisible(hasPremium);
        noPremiumLayout.setVisibility(hasPremium ? View.GONE : View.VISIBLE);
        Button learnMoreBtn = findViewById(R.id.learn_more);
        learnMoreBtn.setOnClickListener(view -> openPremium(view));
    }

    /**
     * Saves and applies MODULE, then shows the stream menu items so the user can switch back;
     * onCreateOptionsMenu uses the same pairing and shows the module items while the stored layout
     * is STREAM.
     */
    private void showModuleView() {
        presenter.setHistoryLayout(CardStyle.MODULE);
        historyView.setViewMode(CardStyle.MODULE);
        showStreamItems();
    }

    private void showStreamView() {
        presenter.setHistoryLayout(CardStyle.STREAM);
        historyView.setViewMode(CardStyle.STREAM);
        showModuleItems();
    }

    /**
     * Runs on whichever thread calls searchSubject.onNext, since the chain has no subscribeOn;
     * only delivery to showEpisodes is moved to the main thread.
     */
    private List<HistoryItem> searchEpisodes(String query) {
        List<HistoryItem> filteredItems = historyRepository.filterByQuery(query, episodes);
        return historyRepository.addDateHeaders(filteredItems);
    }

    private void openEpisodeActions(WatchedItem watchedItem) {
        new EpisodeDialog(this, this, episodeRepository, imageLoader)
                .showEpisode(watchedItem.getShowId(), watchedItem.getId());
    }

    /**
     * Looks the episode up again in episodeRepository by id, so the sheet receives a full
     * PrimaryEpisode rather than the list item.
     */
    private void openEpisodeDetails(WatchedItem watchedItem) {
        PrimaryEpisode episode = episodeRepository.getEpisode(watchedItem.getId());
        new EpisodeMoreSheet(this, episode)
                .show();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false without emitting means typing alone never filters; the search only runs
        // on submit.
        return false;
    }

    /**
     * Hides the spinner and both placeholder layouts first, then picks one of three cases. An
     * empty result shows emptyLayout and clears the list. With no active query, every episode is
     * shown with date headers. With an active query, the query is re-emitted so the filtered view
     * is rebuilt from the new data, for example after a reload while a search is still in effect.
     */
    public void onEpisodesLoaded(Loader<List<HistoryItem>> loader, List<HistoryItem> episodes) {
        this.episodes = episodes;
        loadingIndicator.hide();
        container.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if (this.episodes.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            historyView.setEpisodes(new ArrayList<>());
            historyView.refresh();
        } else if (TextUtils.isEmpty(searchQuery)) {
            historyView.setEpisodes(historyRepository.addDateHeaders(this.episodes));
            historyView.refresh();
        } else {
            searchSubject.onNext(searchQuery);
        }
    }

    @Override
    public void onWatchedChanged(int showId, int episodeId, WatchedFlag watchedFlag, LocalDateTime date) {
        // Only forwards the change to watchTracker to schedule the write; this method does not
        // touch the displayed list.
        watchTracker.scheduleEpisodeUpdate(showId, episodeId, watchedFlag, date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        container = findViewById(R.id.container);
        emptyLayout = findViewById(R.id.empty_layout);
        noPremiumLayout = findViewById(R.id.no_premium_layout);
        loadingIndicator = new LoadingIndicator(this,
                (ProgressBar) findViewById(R.id.activity_history_loading_bar));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // episodeAdapter must already be assigned here, because HistoryListView reads its mode and
        // attaches it to the RecyclerView in its constructor.
        historyView = new HistoryListView(this, recyclerView, episodeAdapter);
        historyView.setOnItemClickListener(this::openEpisodeActions);
        historyView.setOnItemLongClickListener(this::openEpisodeDetails);
        boolean isPremium = presenter.isPremiumUser();
        updatePremiumState(isPremium);
        // initLoader reuses a loader with this id if one already exists and otherwise calls
        // onCreateLoader; non-premium users never load history.
        if (isPremium) {
            loader = LoaderManager.getInstance(this)
                    .initLoader(R.id.loader_history, null, this);
        }
        // Subscribed after the views exist, because showEpisodes touches the adapter and
        // container; onDestroy disposes this subscription.
        searchSubscription = searchSubject
                .filter(this::hasEpisodes)
                .map(this::searchEpisodes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEpisodes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        streamItem = menu.findItem(R.id.action_view_stream);
        moduleItem = menu.findItem(R.id.action_view_module);
        if (presenter.getHistoryLayout() == CardStyle.STREAM) {
            showModuleItems();
        } else {
            showStreamItems();
        }
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // Search is hidden for non-premium users, matching onCreate, which skips the loader for
        // them.
        myActionMenuItem.setVisible(presenter.isPremiumUser());
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(this);

        // Without this the expanded SearchView keeps its default maximum width instead of filling
        // the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.text_hint));
        searchText.setTextColor(Color.WHITE);
        searchText.setHint(R.string.history_search_hint);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any later searchSubject emission from reaching showEpisodes after the
        // views are gone.
        searchSubscription.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_view_stream) {
            showStreamView();
        } else if (itemId == R.id.action_view_module) {
            showModuleView();
        }
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Non-premium users have no loaded list, so preference changes are ignored for them.
        if (loader == null) {
            return;
        }
        // Only the watched-time preference is handled; its key string is resolved from the
        // resource id on every change.
        if (key.equals(TextFormat.getString2(R.string.pref_key_history_show_watched_time))) {
            historyView.setShowWatchedTime(presenter.isHistoryShowWatchedTime());
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type forces an unchecked cast; the list comes from
        // loadInBackground in onCreateLoader.
        onEpisodesLoaded(loader, (List<HistoryItem>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the cached list as well as the displayed items, so a search made before the next
        // load is filtered out by hasEpisodes.
        this.episodes = new ArrayList<>();
        historyView.setEpisodes(new ArrayList<>());
        historyView.refresh();
        loadingIndicator.hide();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The pipeline reads episodes rather than searchQuery, so emitting before storing gives
        // the same result; returning false lets SearchView run its default submit handling.
        searchSubject.onNext(query);
        searchQuery = query;
        return false;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Reads history through historyRepository.loadHistory; onStartLoading shows the spinner,
        // which onEpisodesLoaded or onLoaderReset hides again.
        return new ListLoader(this, ShowsContract.CONTENT_URI) {
            @Override
            public List loadInBackground() {
                return historyRepository.loadHistory();
            }

            @Override
            protected void onStartLoading() {
                super.onStartLoading();

                loadingIndicator.show();
            }

        };
    }
}
