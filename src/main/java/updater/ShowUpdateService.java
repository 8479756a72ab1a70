/*
 * Works out what changed for each tracked show over a date range and packs it into UpdateResult
 * values; it writes nothing to the database itself. updateShows gets the changed show ids from the
 * TMDB client and keeps those the repository returns from getMigratedShowIds. For each show it
 * fetches the changes, refreshes the show, builds the season and cast changes, and drops shows
 * that throw ShowNotFoundException. loadShowForUpdate is a separate path that builds a full result
 * for one show from its series details.
 */
package updater;

import android.util.Log;

import app.airtime.DateConverter;
import app.settings.AppPreferences;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.model.show.Show;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import show.changes.Change;
import show.changes.SeasonChange;

import data.repository.ShowRepository;

import java.time.LocalDate;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Set;

import tmdb.TmdbApi;

import showupdate.CastUpdater;
import showupdate.EpisodeUpdater;
import showupdate.ShowCastUpdateResult;
import showupdate.ShowUpdater;
import showupdate.ShowSeasonsUpdateResult;

public class ShowUpdateService {
    private final TmdbApi tmdbClient;
    private final EpisodeUpdater seasonStore;
    private final CastUpdater castStore;
    private final ShowUpdater showStore;
    private final ShowRepository episodeFetcher;
    private final AppPreferences preferences;

    public ShowUpdateService(TmdbApi tmdbClient, ShowUpdater showStore, EpisodeUpdater seasonStore, CastUpdater castStore,
                             ShowRepository episodeFetcher, AppPreferences preferences) {
        this.tmdbClient = tmdbClient;
        this.showStore = showStore;
        this.seasonStore = seasonStore;
        this.castStore = castStore;
        this.episodeFetcher = episodeFetcher;
        this.preferences = preferences;
    }

    /**
     * Static entry point used by ForceOrNewEpisodesPredicate; it delegates to
     * hasNewEpisodesOrForce.
     */
    public static boolean passesUpdateFilter(final boolean forceUpdate, final SeasonChange seasonChange) {
        return hasNewEpisodesOrForce(forceUpdate, seasonChange);
    }

    public static UpdateResult updateShowForDates(final ShowUpdateService showUpdateService,
                                        final LocalDate fromDate, final LocalDate toDate, final Integer showId) {
        return showUpdateService.updateShowById(fromDate, toDate, showId);
    }

    public static boolean isUpdatableEntry(final Change showChange) {
        return instanceOfUpdatable(showChange);
    }

    public static SeasonChange asUpdatableEntry(final Change showChange) {
        return castToUpdatable(showChange);
    }

    /**
     * Keeps only the SeasonChange entries from the changes and drops season 0 unless the
     * download-specials preference is on; the preference fills the predicate's flag. The elements
     * are cast to Change, and duplicates collapse in the result Set.
     */
    private Set filterEpisodesForUpdate(final Set observedEpisodeIds) {
        boolean includeSpecials = preferences.isDownloadSpecials();
        return (Set) observedEpisodeIds.stream()
                .filter(new UpdatableEntryPredicate())
                .map(change -> ShowUpdateService.asUpdatableEntry((Change) change))
                .filter(new ForceOrNewEpisodesPredicate(includeSpecials))
                .collect(Collectors.toSet());
    }

    /**
     * The first call gets the ids that changed between the dates; the repository call then narrows
     * them to the ids it returns.
     */
    private List fetchUpdatedShowIds(final LocalDate fromDate, final LocalDate toDate) {
        Set showIdsToUpdate = tmdbClient.getWatchedShowIdsBetween(fromDate, toDate);
        Log.d(App.appName, "Update - Fetched Ids: " + showIdsToUpdate.size());
        return episodeFetcher.getMigratedShowIds(showIdsToUpdate);
    }

    private static boolean instanceOfUpdatable(final Change change) {
        return change instanceof SeasonChange;
    }

    private static SeasonChange castToUpdatable(final Change showChange) {
        return (SeasonChange) showChange;
    }

    /**
     * Season 3 passes with force false; season 0 passes only when force is true.
     */
    private static boolean hasNewEpisodesOrForce(final boolean force, final SeasonChange seasonChange) {
        return seasonChange.getSeason() > 0 || force;
    }

    private UpdateResult updateShowById(final LocalDate fromDate, final LocalDate toDate, final Integer showId) {
        return buildUpdateResult(showId, fromDate, toDate);
    }

    /**
     * Unlike buildUpdateResult, this lets ShowNotFoundException reach the caller. It builds season
     * changes from every season in the series details, and cast changes for the whole show.
     */
    public UpdateResult loadShowForUpdate(int showId) throws ShowNotFoundException {
        SeriesDto series = tmdbClient.getSeriesDetails(showId);
        Show show = Show.fromDto(series);
        ShowSeasonsUpdateResult seasonUpdateResult = seasonStore.buildEpisodeUpdateForList(showId, series.getSeasons());
        ShowCastUpdateResult castUpdateResult = castStore.buildCastUpdate(showId);

        return new UpdateResult(showId, show, seasonUpdateResult, castUpdateResult);
    }

    /**
     * Converts the two second-based timestamps to LocalDate before the lookup. The result holds
     * one UpdateResult per show that was found, in the order of the fetched ids.
     */
    public List updateShows(long fromUnixTimestamp, long toUnixTimestamp) {
        Log.d(App.appName, "Update started");
        LocalDate fromDate = DateConverter.toLocalDateFromSeconds(fromUnixTimestamp);
        LocalDate toDate = DateConverter.toLocalDateFromSeconds(toUnixTimestamp);

        return (List) fetchUpdatedShowIds(fromDate, toDate).stream()
                .map(new ShowUpdateMapper(this, fromDate, toDate))
                .filter(new NonNullUpdateResultPredicate())
                .collect(Collectors.toList());
    }

    /**
     * The same set of changes feeds the show refresh, the filtered episode update and the cast
     * update.
     */
    private UpdateResult buildUpdateResult(int showId, final LocalDate fromDate, final LocalDate toDate) {
        Set observedEpisodes = tmdbClient.getWatchedEpisodesBetween(showId, fromDate, toDate);
        Show show;
        try {
            show = showStore.updateShow(showId, observedEpisodes);
        } catch (ShowNotFoundException e) {
            Log.d(App.appName, "Could not update show " + showId);
            return null;
        }
        Set episodeUpdates = filterEpisodesForUpdate(observedEpisodes);
        ShowSeasonsUpdateResult seasonUpdateResult = seasonStore.buildEpisodeUpdate(showId, fromDate, toDate, episodeUpdates);
        ShowCastUpdateResult castUpdateResult = castStore.buildCastUpdateFor(showId, observedEpisodes);
        return new UpdateResult(showId, show, seasonUpdateResult, castUpdateResult);
    }
}
