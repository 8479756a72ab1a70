/*
 * Collects TMDB change entries for a whole show over a date span and turns them into Change
 * objects. getChanges passes fetchChangesForRange to the inherited collectInRanges, which calls it
 * with pairs of dates. Each call requests the show's changes through the request policy. Each
 * entry then goes through ShowChangesMapper to parseEntry, which picks a parser by the entry's
 * key, and the resulting lists are flattened into one set. Unlike the season loader, no change is
 * dropped because of its action.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.uwetrottmann.tmdb2.entities.TmdbDate;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import app.airtime.DateClock;

import calendar.ListFlattener;

import execution.Executor2;

import retrofit2.Response;

import show.changes.Change;
import show.changes.ChangeFunctions;
import show.changes.ChangeKey;
import show.changes.CastChange;
import show.changes.EpisodeRuntimeChange;
import show.changes.NameChangeParser;
import show.changes.NetworkChange;
import show.changes.OverviewChange;
import show.changes.SeasonChange;
import show.changes.StatusChange;

import tmdb2.TmdbApiClient;
import tmdb2.TmdbDateConverter;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.time.LocalDate;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShowChangesLoader extends DateRangeFetcher {
    private final TmdbApiClient api;
    private final Executor2 requestPolicy;

    public ShowChangesLoader(TmdbApiClient api, DateClock dateClock, Executor2 requestPolicy) {
        super(dateClock);
        this.api = api;
        this.requestPolicy = requestPolicy;
    }

    /**
     * Dispatches on the entry key across eight known keys. The season and season-regular parsers
     * also receive showId. An unknown key yields an empty list, so that entry is ignored instead
     * of failing.
     */
    private List<Change> parseEntry(int showId, Changes.Entries entry) {
        List result;
        String key = entry.key;
        if (ChangeKey.NAME.getKey().equals(key))
            result = NameChangeParser.collectNames(entry);
        else if (ChangeKey.OVERVIEW.getKey().equals(key))
            result = OverviewChange.collectOverviews(entry);
        else if (ChangeKey.GENRES.getKey().equals(key))
            result = ChangeFunctions.collectGenres(entry);
        else if (ChangeKey.EPISODE_RUN_TIME.getKey().equals(key))
            result = EpisodeRuntimeChange.collectRuntimes(entry);
        else if (ChangeKey.NETWORK.getKey().equals(key))
            result = NetworkChange.collectChanges(entry);
        else if (ChangeKey.STATUS.getKey().equals(key))
            result = StatusChange.collectStatuses(entry);
        else if (ChangeKey.SEASON.getKey().equals(key))
            result = SeasonChange.collectSeasons(showId, entry);
        else if (ChangeKey.SEASON_REGULAR.getKey().equals(key))
            result = CastChange.collectCasts(showId, entry);
        else
            result = new ArrayList<>();

        return result;
    }

    private Set<Changes.Entries> fetchChangesForRange(int showId, LocalDate startDate, LocalDate endDate) {
        return fetchChanges(showId, startDate, endDate);
    }

    private String buildChangesError(int showId, LocalDate startDate, LocalDate endDate) {
        String msg = startDate.toString();
        String humanReadable = endDate == null ?
                msg : msg + " - " + endDate.toString();
        return "Loading show changes failed (Show: " + showId + ", " + humanReadable + ")";
    }

    /**
     * A null end date is sent as null and left out of the error text. Any Throwable from the fetch
     * is wrapped in ApiIOException with the show ID in the message.
     */
    private Set<Changes.Entries> fetchChanges(int showId, LocalDate startDate, LocalDate endDate) {
        TmdbDate start = TmdbDateConverter.toTmdbDate(startDate);
        TmdbDate end = endDate == null ? null : TmdbDateConverter.toTmdbDate(endDate);

        Response<Changes> response;
        try {
            response = ValueFetcher.create(requestPolicy)
                    .fetchValue(() -> requestChanges(showId, start, end));
        } catch (Throwable e) {
            throw new ApiIOException(buildChangesError(showId, startDate, endDate), e);
        }

        // Unlike the season loader, a 404 gets no special case here. It throws ApiIOException like
        // any other error status or a missing body.
        if (!response.isSuccessful() || response.body() == null)
            throw new ApiIOException(buildChangesError(showId, startDate, endDate), response);

        return StreamUtils.streamOrEmpty(response.body().changes)
                .collect(Collectors.toSet());
    }

    private List<Change> parseEntries(int showId, Changes.Entries entry) {
        return parseEntry(showId, entry);
    }

    /**
     * Passes 1 as the page number. clone() gives a fresh Call, so it can be executed again on a
     * repeated fetch.
     */
    private Response<Changes> requestChanges(int showId, TmdbDate start, TmdbDate end) throws java.io.IOException {
        return api.tvService().changes(showId, start, end, 1).clone().execute();
    }

    /**
     * Entries and parsed changes are gathered into sets, so changes that are equal appear once
     * even when they come from different ranges or entries. The returned set has no defined order.
     */
    public Set<Change> getChanges(int showId, LocalDate startDate, LocalDate endDate) {
        return (Set<Change>) (collectInRanges(startDate, endDate,
                (date1, date2) -> fetchChangesForRange(showId, date1, date2))).stream()
                .map(new ShowChangesMapper(this, showId))
                .flatMap(new ListFlattener())
                .collect(Collectors.toSet());
    }

    public static List<Change> toChanges(ShowChangesLoader loader, int showId, Changes.Entries entry) {
        return loader.parseEntries(showId, entry);
    }
}
