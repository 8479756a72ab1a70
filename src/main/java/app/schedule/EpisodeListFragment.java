/*
 * Shows one schedule list in a recycler managed by ScheduleRecyclerController: upcoming episodes
 * when type is 0, recent ones when it is 1. Hilt fills the package-private dependencies during
 * onAttach. onCreateView then builds the controller and starts a loader that queries the
 * repository off the main thread, and onLoadFinished pushes each result into the controller.
 * Preference changes and day changes from a receiver registered between onResume and onPause
 * trigger reloads, while watched toggles from the cards go to the database writer. Callbacks that
 * touch loader or controller rely on onCreateView having already run.
 */
package app.schedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import services.ShowDataWriter;
import app.airtime.AirDateFormatter;
import app.airtime.DateChangeReceiver;
import episode.dialog.EpisodeDialog;
import episode.dialog.EpisodeMoreSheet;
import app.loader.ListLoader;
import app.settings.AppPreferences;
import app.watched.ReminderListener;

import data.repository.EpisodeRepository;

import lombok.NoArgsConstructor;

import options.CardStyle;
import options.WatchedFlag;

@NoArgsConstructor
public class EpisodeListFragment extends BaseHiltFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener,
               LoaderManager.LoaderCallbacks,
               DateChangeReceiver.Listener,
               ReminderListener {

    /**
     * These fields are assigned through EpisodeListFragmentInjector during injection in onAttach.
     * They stay null until then; settings is first read in onCreateView.
     */
    AppPreferences settings;
    ScheduleProvider repository;
    EpisodeRepository filterHelper;
    AirDateFormatter navigator;
    ShowDataWriter database;

    private Context context;
    /**
     * Set in onCreateView from initLoader. Calling onContentChanged on it makes the loader reload
     * its list.
     */
    private Loader loader;

    private DateChangeReceiver dateChangeReceiver;
    private ScheduleRecyclerController controller;
    private LinearLayout emptyLayout;

    // 0 = upcoming, 1 = recent
    private int type;

    private String getAppString(int id) {
        return App.getAppContext().getString(id);
    }

    private void showEpisodeDialog(PrimaryEpisode item) {
        new EpisodeDialog(context, this, filterHelper, navigator).showEpisodeFromModel(item);
    }

    private void showMoreSheet(PrimaryEpisode item) {
        new EpisodeMoreSheet(context, item).show();
    }

    /**
     * Stores type both in the field and in the arguments bundle. When the system re-creates the
     * fragment through the no-argument constructor, the bundle is what carries the value, and
     * onCreate reads it back.
     */
    public static EpisodeListFragment newInstance(int type) {
        EpisodeListFragment fragment = new EpisodeListFragment(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private EpisodeListFragment(int type) {
        this.type = type;
    }

    public void showItems(Loader loader, List list) {
        // An empty result shows the empty-state layout, and a non-empty one hides it. The
        // controller receives the list either way, so old rows are replaced.
        emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        controller.setItems(list);
    }

    @Override
    public void onDateChanged() {
        // Date changes call loader.onContentChanged(), as do some of the preference keys below.
        loader.onContentChanged();
    }

    @Override
    public void onWatchedChanged(int showId, int epId, WatchedFlag watchedFlag, LocalDateTime dateTime) {
        // Forwards a watched toggle from a card straight to the data writer; the list is not
        // reloaded here.
        database.scheduleEpisodeUpdate(showId, epId, watchedFlag, dateTime);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context given to attach, for the dialogs and sheets opened on taps.
        this.context = context;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new ListLoader(getActivity(), ShowsContract.CONTENT_URI) {
            @Override
            public List loadInBackground() {
                // Runs on the loader's background thread. Type 1 reads recent episodes, and any
                // other value reads upcoming ones.
                if (type == 1) {
                    return repository.getRecent(true);
                }

                return repository.getUpcoming(true);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Falls back to the current field value when the key is absent, e.g. 0 for an instance
            // built by the no-argument constructor without arguments.
            type = args.getInt("type", type);
        }

        setHasOptionsMenu(true);

        dateChangeReceiver = new DateChangeReceiver(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem activeFilterItem = menu.findItem(R.id.action_filter_active);
        MenuItem inactiveFilterItem = menu.findItem(R.id.action_filter_inactive);
        // Both filter actions are hidden on this screen. If either id is missing from the menu,
        // findItem returns null and setVisible throws NullPointerException.
        activeFilterItem.setVisible(false);
        inactiveFilterItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type 0 picks the upcoming layout, and any other value picks the recent one.
        int layoutId = type == 0 ? R.layout.fragment_upcoming : R.layout.fragment_recent;
        View view = DataBindingUtil.inflate(inflater, layoutId, container, false).getRoot();

        emptyLayout = (LinearLayout)view.findViewById(R.id.empty_layout);

        CardStyle layout = settings.getLayout();
        controller = new ScheduleRecyclerController(getActivity(), this, view, layout);

        controller.setOnItemClickListener((item) -> {
            showEpisodeDialog(item);
        });

        controller.setOnItemLongClickListener((item) -> {
            showMoreSheet(item);
        });

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // initLoader reuses an existing loader with the same id, so a re-created view reattaches
        // to the earlier loader and its last result instead of starting over.
        loader = type == 1 ?
            loaderManager.initLoader(R.id.loader_recent, null, this)
            : loaderManager.initLoader(R.id.loader_upcoming, null, this);

        // Paired with unregisterListener in onDestroy.
        settings.registerListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        settings.unregisterListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        Context context = getActivity();
        if (context != null) {
            // Unregistering here and registering in onResume keeps the date receiver active only
            // while the fragment is resumed.
            context.unregisterReceiver(dateChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();
        if (context != null) {
            context.registerReceiver(dateChangeReceiver, DateChangeReceiver.createIntentFilter());
            // Runs on every resume, after the receiver has been registered again.
            dateChangeReceiver.checkDateChanged();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Preference callbacks can arrive after the fragment has detached; they are ignored then.
        if (isDetached()) {
            return;
        }

        // The first three keys apply to both tabs. After them, each tab reloads only for its own
        // items key: a change to the recent-items key reloads a type 1 fragment but does nothing
        // in a type 0 one.
        if (key.equals(getAppString(R.string.pref_key_simple_progress))) {
            // Only redraws the rows, because the loaded data is unchanged.
            controller.refresh();
        } else if (key.equals(getAppString(R.string.pref_key_hide_watched_items))) {
            loader.onContentChanged();
        } else if (key.equals(getAppString(R.string.pref_key_layout_selected))) {
            CardStyle layout = settings.getLayout();
            // Swaps in a new adapter for the new card style while keeping the current items.
            controller.updateLayout(layout);
        } else if (type == 1) {
            if (key.equals(getAppString(R.string.pref_key_recent_items))) {
                loader.onContentChanged();
            }
        } else if (type == 0) {
            if (key.equals(getAppString(R.string.pref_key_upcoming_items))) {
                loader.onContentChanged();
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object items) {
        showItems(loader, (List)items);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The loader's data is no longer valid, so the list is emptied and the empty state is
        // shown.
        emptyLayout.setVisibility(View.VISIBLE);
        controller.setItems(new ArrayList());
    }
}
