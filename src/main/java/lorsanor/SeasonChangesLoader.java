/*
 * Collects TMDB change entries for one season over a date span and turns them into Change objects.
 * getSeasonChanges hands fetchSeasonChangesForRange to the inherited collectInRanges, which calls
 * it with pairs of dates. Each call makes one request through the request policy and returns the
 * entries as a set. Each entry is then parsed by parseEntry through SeasonChangesMapper, the
 * resulting lists are flattened, and changes are kept only if isActive accepts them.
 */
package lorsanor;

import android.util.Log;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.uwetrottmann.tmdb2.entities.TmdbDate;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import app.airtime.DateClock;

import calendar.ListFlattener;

import execution.Executor2;

import retrofit2.Response;

import show.changes.Change;
import show.changes.ChangeAction;
import show.changes.ChangeKey;
import show.changes.EpisodeChange;

import tmdb2.TmdbApiClient;
import tmdb2.TmdbDateConverter;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.time.LocalDate;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SeasonChangesLoader extends DateRangeFetcher {
    private final TmdbApiClient api;
    private final Executor2 requestPolicy;

    public SeasonChangesLoader(TmdbApiClient api, DateClock dateClock, Executor2 requestPolicy) {
        super(dateClock);
        this.api = api;
        this.requestPolicy = requestPolicy;
    }

    /**
     * Only entries whose key matches ChangeKey.EPISODE produce changes. Any other key yields an
     * empty list, so that entry contributes nothing.
     */
    private List<Change> parseEntry(Changes.Entries entry) {
        List result;
        String key = entry.key;
        if (ChangeKey.EPISODE.getKey().equals(key))
            result = EpisodeChange.collectEpisodes(entry);
        else
            result = new ArrayList<>();

        return result;
    }

    private Set<Changes.Entries> fetchSeasonChangesForRange(int seasonId, LocalDate startDate, LocalDate endDate) {
        return fetchSeasonChanges(seasonId, startDate, endDate);
    }

    private String buildSeasonError(int seasonId, LocalDate startDate, LocalDate endDate) {
        String msg = startDate.toString();
        String humanReadable = endDate == null ?
                msg : msg + " - " + endDate.toString();
        return "Loading season changes failed (Season: " + seasonId + ", " + humanReadable + ")";
    }

    /**
     * A null end date is sent as null, both to the request and to the error text, which then shows
     * only the start date. Any Throwable from the fetch is wrapped in ApiIOException.
     */
    private Set<Changes.Entries> fetchSeasonChanges(int seasonId, LocalDate startDate, LocalDate endDate) {
        TmdbDate start = TmdbDateConverter.toTmdbDate(startDate);
        TmdbDate end = endDate == null ? null : TmdbDateConverter.toTmdbDate(endDate);

        Response<Changes> response;
        try {
            response = ValueFetcher.create(requestPolicy)
                    .fetchValue(() -> requestSeasonChanges(seasonId, start, end));
        } catch (Throwable e) {
            throw new ApiIOException(buildSeasonError(seasonId, startDate, endDate), e);
        }

        // A 404 gives an empty set rather than an error. Any other error status, or a successful
        // response without a body, throws.
        if (!response.isSuccessful() && response.code() == 404)
            return new HashSet<>();
        else if (!response.isSuccessful() || response.body() == null)
            throw new ApiIOException(buildSeasonError(seasonId, startDate, endDate), response);

        return StreamUtils.streamOrEmpty(response.body().changes)
                .collect(Collectors.toSet());
    }

    /**
     * The cast requires every change to be an EpisodeChange. Any other Change type throws
     * ClassCastException here.
     */
    private static boolean isNotDestroyed(Change change) {
        return ((EpisodeChange)change).getAction() != ChangeAction.DESTROYED;
    }

    /**
     * The final argument 1 is passed as the page number. clone() gives a fresh Call, so a repeated
     * fetch can execute it again.
     */
    private Response<Changes> requestSeasonChanges(int seasonId, TmdbDate start, TmdbDate end) throws java.io.IOException {
        return api.tvSeasonsService().changes(seasonId, start, end, 1)
                .clone().execute();
    }

    public static List<Change> toChanges(SeasonChangesLoader loader, Changes.Entries entry) {
        return loader.parseEntry(entry);
    }

    public static boolean isActive(Change change) {
        return isNotDestroyed(change);
    }

    /**
     * The log counts distinct raw entries before parsing, not the changes that come out of them.
     * Entries and changes are both gathered into sets, so items that are equal by their equals
     * method appear only once, even if they come from different ranges.
     */
    public Set<Change> getSeasonChanges(int seasonId, LocalDate startDate, LocalDate endDate) {
        Set<Changes.Entries> changes = collectInRanges(startDate, endDate,
                (date1, date2) -> fetchSeasonChangesForRange(seasonId, date1, date2));

        Log.d(App.appName, "Changes: " + changes.size() + " (Season " + seasonId + ")");

        return (Set<Change>) changes.stream()
                .map(new SeasonChangesMapper(this))
                .flatMap(new ListFlattener())
                .filter(new ActiveChangePredicate())
                .collect(Collectors.toSet());
    }
}
