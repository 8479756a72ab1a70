/*
 * Shows the archived shows in a card list, loaded by a LoaderManager loader and narrowed by a
 * search controller. onCreate builds the ShowAdapter and FilterController, starts the loader and
 * gives the card adapter a CardLoadCallback as its filter task. Loader results arrive in
 * onArchiveLoaded and filter results in onItemsLoaded; both set the adapter's list and toggle the
 * container and empty layout. Long clicks open a contextual action mode whose selection lives in
 * the ShowAdapter, and restore and remove act on that selection.
 */
package com.allenix.showtracker2.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.show.ShowItem;

import utils.ViewUtils;

import ui.shows.ShowActionsHelper;
import ui.shows.ShowListFetcher;
import app.watchlist.ui.ChangeCallback;

import ui.shows.RemoveShowsSheet.ShowRemovalHandler;

import app.loader.ListLoader;

import ui.cards.CardLoadCallback;
import ui.cards.CardAdapter;

import app.text.TextFormat;

import options.ArchiveStatus;
import options.CardStyle;
import options.WatchedFlag;

import app.ui2.FilterController;
import app.ui2.FilterMenuController;

import app.settings.PreferenceUtils;

import androidx.loader.content.Loader;

import services.ShowDataWriter;

import adapters.ShowAdapter;

import app.showcontent.ShowContentIntentFactory;

import app.watched.ReminderListener;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArchiveActivity extends ArchiveActivityBase
    implements LoaderManager.LoaderCallbacks<List<ShowItem>>, ActionMode.Callback,
    ChangeCallback, ShowRemovalHandler, ReminderListener {

  private RelativeLayout container;
  private LinearLayout emptyLayout;
  protected FilterController searchController;
  /**
   * presenter2, showRepository, showActions and archiveDependencies stay package-private so
   * ArchiveActivityInjector can assign them; they hold null until that happens.
   */
  ShowDataWriter presenter2;
  ShowListFetcher showRepository;
  ShowActionsHelper showActions;
  private ShowAdapter selection;
  ShowContentIntentFactory archiveDependencies;
  /**
   * Non-null only between onCreateActionMode and onDestroyActionMode; onShowClick uses it to
   * choose between opening a show and toggling its selection.
   */
  private ActionMode actionMode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate dispatches the context-available callbacks, so ArchiveActivityBase's
    // injection has already run when the loader and filter task below use showRepository.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_archive);
    container = findViewById(R.id.container);
    emptyLayout = findViewById(R.id.empty_layout);
    CardStyle currentMode = getCurrentMode(this);
    selection = new ShowAdapter(
        this,
        this,
        currentMode);
    searchController = new FilterController(this);
    // Starts or reattaches the archive loader; LoaderManager calls onCreateLoader only when no
    // loader with this id exists yet.
    LoaderManager.getInstance(this).initLoader(R.id.loader_archive, null, this);

    selection.setOnShowClickListener((show, position) -> onShowClick(show, position));
    selection.setOnShowLongClickListener((show, position) -> onShowLongClick(show, position));
    CardLoadCallback task = createArchiveTask(searchController);
    // Registers createArchiveTask's callback as the filter task of the same card adapter that
    // filterShows filters.
    getListAdapter().setFilterTask(task);

    searchController.setOnChangeListener(() -> refreshFilter());
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // The layout key changes only the card style, the display keys redraw the existing items, and
    // the archived sort key reloads the data.
    if (key.equals(TextFormat.getString2(R.string.pref_key_archive_layout_selected))) {
      CardStyle currentMode = getCurrentMode(this);
      selection.setCardStyle(currentMode);
    } else if (key.equals(TextFormat.getString2(R.string.pref_key_simple_progress))
        || key.equals(TextFormat.getString2(R.string.pref_key_shortened_titles))
        || key.equals(TextFormat.getString2(R.string.pref_key_next_episode_date))
        || key.equals(TextFormat.getString2(R.string.pref_key_last_change_date))) {
      getListAdapter().refreshItems();
    } else if (key.equals(TextFormat.getString2(R.string.pref_key_sort_order_archived))) {
      restartLoader();
    }
  }

  private void restartLoader() {
    // onContentChanged makes a started loader reload, or marks it to reload once started; with no
    // loader there is nothing to do.
    Loader loader = LoaderManager.getInstance(this)
        .getLoader(R.id.loader_archive);
    if (loader != null) {
      loader.onContentChanged();
    }
  }

  @Override
  public int getMenuResId() {
    return R.menu.menu_archive;
  }

  @Override
  public CardStyle getCurrentMode(Context context) {
    return PreferenceUtils.getArchiveLayout(context);
  }

  @Override
  public void onMenuCreated(Menu menu) {
    FilterMenuController filterController = new FilterMenuController(menu);
    filterController.setListener(this::applyPreference);
    // Restores the persisted filter visibility into both the search controller and the menu; later
    // menu toggles go to applyPreference.
    boolean filterActive = PreferenceUtils.isArchiveFilterActive();
    searchController.setFilterVisible(filterActive);
    filterController.updateFilter(filterActive, false);
  }

  @Override
  public void setViewMode(CardStyle viewMode) {
    PreferenceUtils.setArchiveLayout(this, viewMode);
    updateMenuForMode(viewMode);
  }

  @Override
  public Loader<List<ShowItem>> onCreateLoader(int id, Bundle bundle) {
    return new ListLoader<ShowItem>(this, ShowsContract.ShowsEntry.CONTENT_URI) {
      @Override
      public List<ShowItem> loadInBackground() {
        return showRepository.loadShows(false, ArchiveStatus.ARCHIVED);
      }
    };
  }

  @Override
  public void onLoadFinished(Loader<List<ShowItem>> loader, List<ShowItem> shows) {
    onArchiveLoaded(loader, shows);
  }

  @Override
  public void onLoaderReset(Loader<List<ShowItem>> loader) {
    onArchiveReset(loader);
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    actionMode = mode;
    searchController.setDimmed(false);
    mode.getMenuInflater().inflate(R.menu.menu_main_action_archive, menu);
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // The menu never changes after creation, so false reports no update.
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    int id = item.getItemId();

    List<ShowItem> shows = selection.getSelectedShows();

    if (id == R.id.action_restore) {
      showActions.restoreShows(this, this, shows);
    } else if (id == R.id.action_remove) {
      showActions.showRemoveSheet(this, this, shows);
    }
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // Clearing actionMode here sends later clicks back to opening shows.
    selection.clearSelection();
    searchController.setDimmed(true);
    actionMode = null;
  }

  @Override
  public int removeSelected(List<Integer> shows) {
    // Finishing the mode clears the selection through onDestroyActionMode; the count from
    // presenter2 goes back to the caller.
    int removed = presenter2.removeShowsCounted(shows);
    actionMode.finish();
    return removed;
  }

  @Override
  public void onResult(Map statuses) {
    presenter2.updateWatchlists(statuses);
    // This result can arrive while no action mode is open, hence the null check.
    if (actionMode != null)
      actionMode.finish();
  }

  @Override
  public void onWatchedChanged(int showId, int seasonNumber, WatchedFlag status, LocalDateTime datetime) {
    presenter2.scheduleEpisodeUpdate(showId, seasonNumber, status, datetime);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    SearchView searchView = searchController.getSearchView();
    // Any touch outside the search view while some view holds focus resets the search; the event
    // is dispatched normally either way.
    if (getCurrentFocus() != null && !ViewUtils.isPointInView(ev, searchView))
      searchController.resetSearch();
    return super.dispatchTouchEvent(ev);
  }

  private CardLoadCallback createArchiveTask(FilterController controller) {
    // loadItems runs the same archived-only query as the loader, and onItemsLoaded shows the
    // result and sets the empty views from the controller's filtered state.
    return new CardLoadCallback(controller) {
      @Override
      protected List<ShowItem> loadItems() {
        return showRepository.loadShows(false, ArchiveStatus.ARCHIVED);
      }

      @Override
      protected void onItemsLoaded(List shows) {
        selection.setShows(shows);
        selection.refresh();
        setEmptyViewVisible(controller.isFiltered(), shows.isEmpty());
      }
    };
  }

  private void filterShows(CharSequence searchText) {
    getListAdapter()
        .getFilter()
        .filter(searchText);
  }

  private CardAdapter getListAdapter() {
    return selection.getCardAdapter();
  }

  private void applyPreference(boolean filterVisible) {
    PreferenceUtils.setArchiveFilterActive(filterVisible);
    searchController.clearSearch();
    searchController.setFilterVisible(filterVisible);
  }

  private void refreshFilter() {
    filterShows(searchController.getSearchText());
  }

  private void onShowClick(ShowItem show, int position) {
    // Outside an action mode a click opens the show's content intent; inside one it toggles the
    // show's selection.
    if (actionMode == null) {
      startActivity(archiveDependencies.intentForShow(show.getId()));
    } else {
      updateSelection(show.getId());
    }
  }

  private void updateSelection(int showId) {
    selection.toggleSelection(showId);
    selection.refresh();
    // Example: with three shows selected the title is "3 " plus the shows_count plural for 3;
    // deselecting the last one finishes the mode, which clears actionMode.
    if (selection.hasSelection()) {
      int count = selection.getSelectedCount();
      String showsCount = TextFormat.getQuantityString2(R.plurals.shows_count, count);
      actionMode.setTitle(count + " " + showsCount);
    } else {
      actionMode.finish();
    }
  }

  private void onShowLongClick(ShowItem show, int position) {
    // startSupportActionMode calls onCreateActionMode, which stores actionMode before
    // updateSelection reads it; an open mode is reused.
    if (actionMode == null)
      startSupportActionMode(this);
    updateSelection(show.getId());
  }

  public void onArchiveLoaded(Loader<List<ShowItem>> loader, List<ShowItem> shows) {
    // Empty views follow the unfiltered result first; with an active filter the new list is
    // refiltered with the current text instead of refreshed directly.
    setEmptyViewVisible(searchController.isFiltered(), shows.isEmpty());
    selection.setShows(shows);
    if (searchController.isFiltered())
      filterShows(searchController.getSearchText());
    else
      selection.refresh();
  }

  private void onArchiveReset(Loader<List<ShowItem>> loader) {
    // On reset the old list is dropped and the empty layout is shown regardless of the filter
    // state.
    selection.setShows(new ArrayList<ShowItem>());
    selection.refresh();
    container.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
  }

  // The container is shown for an empty filtered result, the empty layout for an empty archive.
  private void setEmptyViewVisible(boolean filtered, boolean empty) {
    // Example: filtered and empty shows only the container, unfiltered and empty shows only
    // emptyLayout, and any non-empty list hides both.
    container.setVisibility(filtered && empty ? View.VISIBLE : View.GONE);
    emptyLayout.setVisibility(!filtered && empty ? View.VISIBLE : View.GONE);
  }
}
