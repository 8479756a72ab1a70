package ui.shows;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.features.externalsearch.SearchActivity;
import com.allenix.showtracker2.model.show.ShowItem;

import adapters.ShowAdapter;
import app.loader.ListLoader;
import app.settings.AppPreferences;
import app.settings.PreferenceUtils;
import app.showcontent.ShowContentIntentFactory;
import app.text.TextFormat;
import app.ui2.FilterController;
import app.ui2.FilterMenuController;
import app.watchlist.ui.ChangeCallback;
import services.ShowDataWriter;
import options.ArchiveStatus;
import options.CardStyle;
import options.WatchedFlag;
import app.watched.ReminderListener;
import ui.cards.CardAdapter;
import ui.cards.CardLoadCallback;
import utils.ViewUtils;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Generated;

public class ShowsFragment extends BaseHiltFragment
		implements SharedPreferences.OnSharedPreferenceChangeListener,
                LoaderManager.LoaderCallbacks,
		ActionMode.Callback, RemoveShowsSheet.ShowRemovalHandler,
        ChangeCallback, ReminderListener {

    ShowDataWriter showRepository;

    ShowListFetcher showListFetcher;

    AppPreferences settings;

    ShowActionsHelper actionsHelper;

    ShowContentIntentFactory navigator;

    private ShowAdapter showAdapter;
    private RelativeLayout container;
    private LinearLayout emptyLayout;
    private Loader loader;
    private FilterController selectionHelper;
    private ActionMode actionMode;

    @Generated
    public ShowsFragment() {}

    private CardLoadCallback createLoadCallback(FilterController selectionHelper) {
        return new CardLoadCallback(selectionHelper) {
            @Override
            protected List<ShowItem> loadItems() {
                boolean groupByWatchlist = PreferenceUtils.isShowSections();
                ArchiveStatus filter = ArchiveStatus.NOT_ARCHIVED;
                return showListFetcher.loadShows(groupByWatchlist, filter);
            }

            @Override
            protected void onItemsLoaded(List items) {
                showAdapter.setItems(items);
                showAdapter.refresh();
                updateVisibility(selectionHelper.isFiltered(), items.isEmpty());
            }
        };
    }

    private void openSearch(View searchView) {
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        startActivity(searchIntent);
    }

    private void filterShows(CharSequence query) {
        getFilterable().getFilter().filter(query);
    }

    private CardAdapter getFilterable() {
        return showAdapter.getCardAdapter();
    }

    private void applySearchQuery() {
        filterShows(selectionHelper.getSearchText());
    }

    public static ShowsFragment newInstance() {
        return new ShowsFragment();
    }

    private void onArchiveToggled(boolean active) {
        PreferenceUtils.setHomeFilterActive(active);
        selectionHelper.clearSearch();
        selectionHelper.setFilterVisible(active);
    }

    private void onShowClick(ShowItem item, int position) {
        if (actionMode == null) {
            Intent showDetails = navigator.intentForShow(item.getId());
            startActivity(showDetails);
        }
        else {
            updateSelection(item.getId());
        }
    }

    private void onShowSelected(ShowItem item, int position) {
        startSelection(item);
    }

    private void updateSelection(int showId) {
        showAdapter.toggleSelection(showId);
        showAdapter.refresh();
        if (showAdapter.hasSelection()) {
            int count = showAdapter.getSelectionCount();
            String showsText = TextFormat.getQuantityString2(R.plurals.shows_count, count);
            actionMode.setTitle(count + " " + showsText);
        }
        else {
            actionMode.finish();
        }
    }

    private void startSelection(ShowItem item) {
        if (actionMode == null) {
            ((AppCompatActivity)getActivity()).startSupportActionMode(this);
        }
        updateSelection(item.getId());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        selectionHelper.setDimmed(false);
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_main_action, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        settings.registerListener(this);
    }

    private void updateVisibility(boolean searchOpen, boolean emptyVisible) {
        container.setVisibility((searchOpen && emptyVisible) ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility((!searchOpen && emptyVisible) ? View.VISIBLE : View.GONE);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        FilterMenuController controller = new FilterMenuController(menu);
        controller.setListener(this::onArchiveToggled);
        boolean isActive = PreferenceUtils.isHomeFilterActive();
        selectionHelper.setFilterVisible(isActive);
        controller.updateFilter(isActive, false);
		super.onCreateOptionsMenu(menu, inflater);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewDataBinding binding = DataBindingUtil.inflate(
		    	inflater, R.layout.fragment_shows, container,false
        );
        View root = binding.getRoot();
        emptyLayout = root.findViewById(R.id.empty_layout);
        this.container = root.findViewById(R.id.container);
        selectionHelper = new FilterController(getActivity(), root);
		CardStyle cardStyle = settings.getLayout();
        showAdapter = new ShowAdapter(getActivity(), this, root, cardStyle);
        showAdapter.setOnShowClickListener(this::onShowClick);
        showAdapter.setOnShowSelectedListener(this::onShowSelected);
        FloatingActionButton searchFab = root.findViewById(R.id.fab_search);
        searchFab.setOnClickListener(this::openSearch);
        loader = LoaderManager.getInstance(this).initLoader(R.id.loader_shows, null, this);
        CardLoadCallback loadCallback = createLoadCallback(selectionHelper);
        getFilterable().setLoadCallback(loadCallback);
        selectionHelper.setOnChangeListener(this::applySearchQuery);
        return root;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		settings.unregisterListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key.equals(TextFormat.getString2(R.string.pref_key_show_sections))) {
            loader.forceLoad();
        }
		else if (key.equals(TextFormat.getString2(R.string.pref_key_simple_progress))) {
			showAdapter.refresh();
		}
		else if (key.equals(TextFormat.getString2(R.string.pref_key_shortened_titles))) {
			showAdapter.refresh();
		}
		else if (key.equals(TextFormat.getString2(R.string.pref_key_next_episode_date))) {
			showAdapter.refresh();
		}
		else if (key.equals(TextFormat.getString2(R.string.pref_key_last_change_date))) {
			showAdapter.refresh();
		}
		else if (key.equals(TextFormat.getString2(R.string.pref_key_layout_selected))) {
			CardStyle cardStyle = settings.getLayout();
            showAdapter.setCardStyle(cardStyle);
		}
        else if (key.equals(TextFormat.getString2(R.string.pref_key_sort_order_unarchived))) {
            loader.forceLoad();
        }
	}

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new ListLoader(getActivity(), ShowsContract.ShowsEntry.CONTENT_URI) {
            @Override
            public List<ShowItem> loadInBackground() {
                if (ShowsFragment.this.getActivity() == null) {
                    cancelLoad();
                }
                boolean groupByWatchlist = PreferenceUtils.isShowSections();
                ArchiveStatus filter = ArchiveStatus.NOT_ARCHIVED;
                return showListFetcher.loadShows(groupByWatchlist, filter);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader loader, Object items) {
        applyLoadedShows(loader, (List<ShowItem>)items);
    }

    public void applyLoadedShows(Loader loader, List<ShowItem> items) {
        updateVisibility(selectionHelper.isFiltered(), items.isEmpty());
        showAdapter.setItems(items);
        if (!selectionHelper.isFiltered()) {
            showAdapter.refresh();
        }
        else{
            filterShows(selectionHelper.getSearchText());
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        showAdapter.setItems(new ArrayList<ShowItem>());
        showAdapter.refresh();
        container.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

	@Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        List<ShowItem> selected = showAdapter.getSelectedItems();
		if (itemId == R.id.action_archive) {
            actionsHelper.archiveShows(getActivity(), this, selected);
		}
		else if (itemId == R.id.action_remove) {
            actionsHelper.showRemoveSheet(getActivity(), this, selected);
		}
        else if (itemId == R.id.action_watchlist) {
            actionsHelper.showWatchlistDialog(getActivity(), this, selected);
        }
        return false;
    }

	@Override
    public void onDestroyActionMode(ActionMode mode){
		showAdapter.clearSelection();
        selectionHelper.setDimmed(true);
		actionMode = null;
    }
    
    @Override
    public void onResult(Map watchlists) {
        showRepository.updateWatchlists(watchlists);
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public int removeSelected(List<Integer> ids) {
        int deleted = showRepository.removeShowsCounted(ids);
        if (actionMode != null) {
            actionMode.finish();
        }
        return deleted;
    }

    public void onOutsideTouch(MotionEvent event) {
        if (!ViewUtils.isPointInView(event, selectionHelper.getSearchView())) {
            selectionHelper.resetSearch();
        }
    }

    @Override
    public void onWatchedChanged(int showId, int episodeId, WatchedFlag status, LocalDateTime time) {
        showRepository.scheduleEpisodeUpdate(showId, episodeId, status, time);
    }
}
