/*
 * Shows a show's seasons as a list and, once a season is picked, its episodes in a list beneath a
 * season card. A LoaderManager loader fetches episodes for the show id from the launching intent.
 * They are grouped by season into episodesBySeason, reversed when a user preference asks for
 * descending order, and handed to the season list, the card and the episode list. A season and
 * episode passed in the intent preselect that season after the load, then scroll to and expand
 * that episode, and the episode selection is cleared once used. Watched changes are forwarded to
 * ShowDataWriter.
 */
package app.showdetail.seasons;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loader.ListLoader;
import app.settings.PreferenceUtils;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract.ShowsEntry;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import data.repository.EpisodeRepository;
import services.ShowDataWriter;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import maps.DateEpisodeMap;

import options.WatchedFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.watched.ReminderListener;

import utils.CrashReporter;

public class EpisodesFragment extends ManagedFragment implements LoaderManager.LoaderCallbacks, WatchChangeListener, ReminderListener {

    /**
     * Package-private so EpisodesFragmentFieldSetter can assign them. They must be set before the
     * loader runs, a watch change arrives or a missing season is logged.
     */
    EpisodeRepository episodeSource;
    ShowDataWriter watchedListener;
    CrashReporter logger;
    /**
     * Maps season number to that season's episodes; cleared and refilled on each load and read by
     * every panel.
     */
    private final DateEpisodeMap episodesBySeason = new DateEpisodeMap();
    private EpisodesListController episodesList;
    private SeasonCard seasonCard;
    private SeasonListView seasonControls;
    /**
     * Null until a season comes from the intent or a season click; after a load, a non-null value
     * picks which season's episodes the list shows.
     */
    private Integer selectedSeason;
    /**
     * Episode number to scroll to after the next load; cleared once used so later reloads do not
     * scroll again.
     */
    private Integer selectedEpisode;
    private int showId;

    public static void storeEpisodeIn(EpisodesFragment fragment, PrimaryEpisode episode) {
        fragment.storeEpisode(episode);
    }

    public static boolean isSeasonNumber(Integer seasonNumber, Season season) {
        return matchesSeason(seasonNumber, season);
    }

    public static void updateControlsOf(EpisodesFragment fragment, Season season) {
        fragment.updateControls(season);
    }

    /**
     * Throws NullPointerException when seasonNumber is null, since equals is called on it.
     */
    private static boolean matchesSeason(Integer seasonNumber, Season season) {
        return seasonNumber.equals(season.getNumber());
    }

    private void showEpisodesFor(Season season) {
        showEpisodes(season);
    }

    /**
     * Returns to the season list. The episode list slides off to the right over 250 ms before
     * going GONE, and the season controls animate back in.
     */
    private void hideAllPanels() {
        seasonCard.hide();
        episodesList.hide();
        seasonControls.animateIn();
    }

    /**
     * Called with the clicked season and its view. The card becomes visible and the season list
     * INVISIBLE at once, and collapse starts from the clicked view's Y position with a callback
     * that fills and shows the episode list.
     */
    private void onEpisodeSelected(Season season, View view) {
        setSelectedSeason(season.getNumber());
        updateControls(season);
        seasonCard.setVisibility2(View.VISIBLE);
        seasonControls.setVisibility(View.INVISIBLE);

        seasonCard.collapse(view.getY(), () -> showEpisodesFor(season));

        List<PrimaryEpisode> episodes = episodesBySeason.get(season.getNumber());
        seasonCard.setEpisodes(episodes);
    }

    private void clearSelectedEpisode() {
        selectedEpisode = null;
    }

    private void setEpisodes(List<PrimaryEpisode> episodes) {
        episodesList.setEpisodes(episodes);
        episodesList.refreshAdapter();
    }

    /**
     * Binds title, progress and that season's episodes to the card; also reachable statically
     * through updateControlsOf.
     */
    private void updateControls(Season season) {
        seasonCard.bindTitle(season);
        seasonCard.bindProgress(season);
        seasonCard.setEpisodes(episodesBySeason.get(season.getNumber()));
    }

    // Save episodes to local map indexed by season
    private void storeEpisode(PrimaryEpisode episode) {
        episodesBySeason.append(episode.getSeason(), episode);
    }

    /**
     * Fills the list and schedules the layout animation for the next layout. It then makes the
     * list visible and jumps to the first row, so a previously scrolled season does not carry its
     * offset over.
     */
    private void showEpisodes(Season season) {
        setEpisodes(episodesBySeason.get(season.getNumber()));
        episodesList.runLayoutAnimation();
        episodesList.setVisibility(View.VISIBLE);
        episodesList.scrollToTop();
    }

    private Optional<Integer> getSelectedSeason() {
        return Optional.ofNullable(selectedSeason);
    }

    private Optional<Integer> getSelectedEpisode() {
        return Optional.ofNullable(selectedEpisode);
    }

    private void onRefreshRequested(View view) {
        hideAllPanels();
    }

    /**
     * Runs after each load. Episodes are regrouped into episodesBySeason and converted to Season
     * objects; with the descending preference set, each season's episode list and the season order
     * are reversed before the season list receives them. With a season selected, a missing season
     * is logged, the matching Season goes to MarkSeasonConsumer and the episode list is filled.
     */
    public void onEpisodesLoaded(Loader loader, List<PrimaryEpisode> episodes) {
        episodesBySeason.clear();

        episodes.stream().forEach(new MarkEpisodeConsumer(this));

        List<Season> seasons = SeasonMapper.toSeasons(episodesBySeason);

        if (PreferenceUtils.isSeasonsSortedDescending(App.getAppContext())){
            episodesBySeason.values().stream().forEach(new ReverseListConsumer());
            Collections.reverse(seasons);
        }

        seasonControls.setSeasons(seasons, episodesBySeason);
        seasonControls.refresh();

        getSelectedSeason().ifPresent(selectedSeason -> {
            if (!episodesBySeason.containsKey(selectedSeason)) {
                // Logged, not thrown. For example, selected season 5 with seasons 1 and 2 loaded
                // and no episode selected gives "Available seasons: 1, 2, Starting Episode: -1".
                final String availableSeasons = episodesBySeason.keySet().stream()
                        .map(Objects::toString)
                        .collect(Collectors.joining(", "));
                final String startingEpisode = String.valueOf(getSelectedEpisode().orElse(-1));
                logger.logMessage("ShowEpisodeFragment: " +
                        "Season " + selectedSeason + " was not found in show " + showId +
                        " (Available seasons: " + availableSeasons + ", Starting Episode: " + startingEpisode + ")");
            }

            // Only the first Season with the selected number is marked; when none matches, nothing
            // is marked, but setEpisodes still runs with the map's value for that season.
            seasons.stream()
                    .filter(new SeasonNumberPredicate(selectedSeason))
                    .findFirst()
                    .ifPresent(new MarkSeasonConsumer(this));

            setEpisodes(episodesBySeason.get(selectedSeason));
        });

        // Runs after the season's episodes are set so the adapter can find the position;
        // scrollToEpisode does nothing when the number is not in the list.
        getSelectedEpisode().ifPresent(episodeNumber -> {
            episodesList.scrollToEpisode(episodeNumber);
            clearSelectedEpisode();
        });
    }

    public void setSelectedSeason(Integer selectedSeason) {
        this.selectedSeason = selectedSeason;
    }

    public void setSelectedEpisode(Integer selectedEpisode) {
        this.selectedEpisode = selectedEpisode;
    }

    @Override
    public void onWatchChanged(int showId, List<Integer> data, WatchedFlag flag, LocalDateTime watchedDate) {
        watchedListener.scheduleEpisodeBatch(showId, data, flag, watchedDate);
    }

    @Override
    public void onWatchedChanged(int showId, int episodeId, WatchedFlag flag, LocalDateTime watchedDate) {
        watchedListener.scheduleEpisodeUpdate(showId, episodeId, flag, watchedDate);
    }

    /**
     * Reattaching the same adapter makes the RecyclerView drop its current item views and bind
     * fresh ones for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        episodesList.resetAdapter();
    }

    /**
     * Reads showId, season and episode from the hosting activity's intent, each only when present.
     * Without extras, showId stays 0 and nothing is preselected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        Bundle extras = intent == null ? null : intent.getExtras();

        if (extras != null && intent.hasExtra("showId")) {
            showId = extras.getInt("showId");
        }
        if (extras != null && intent.hasExtra("season")) {
            setSelectedSeason(extras.getInt("season"));
        }
        if (extras != null && intent.hasExtra("episode")) {
            setSelectedEpisode(extras.getInt("episode"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a preselected season, the card and episode list are shown and the season list
        // hidden immediately, so the list is filled in place when the load finishes.
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_show_episodes, container, false).getRoot();

        episodesList = new EpisodesListController(getActivity(), this, view);
        seasonControls = new SeasonListView(getActivity(), this, view);
        seasonCard = new SeasonCard(getActivity(), this, (ViewGroup) view.findViewById(R.id.card_season));
        seasonCard.setVisibility2(View.INVISIBLE);

        // initLoader reuses an existing loader with this id, so a recreated view receives its last
        // result through onLoadFinished.
        LoaderManager.getInstance(this).initLoader(R.id.loader_episode, null, this);

        seasonControls.setOnSeasonClickListener(this::onEpisodeSelected);
        seasonCard.setOnClickListener(this::onRefreshRequested);

        if (getSelectedSeason().isPresent()) {
            seasonCard.setVisibility2(View.VISIBLE);
            seasonControls.setVisibility(View.INVISIBLE);
            episodesList.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onEpisodesLoaded(loader, (List<PrimaryEpisode>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Passing an empty list also clears the adapter's expanded states, since its setEpisodes
        // resets them whenever either list is empty.
        setEpisodes(new ArrayList<>());
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // ListLoader is given ShowsEntry.CONTENT_URI; loadInBackground reads the episodes of showId
        // when the load runs.
        return new ListLoader(getActivity(), ShowsEntry.CONTENT_URI) {
            @Override
            public List loadInBackground() {
                return episodeSource.getShowEpisodes(showId);
            }
        };
    }
}
