/*
 * Downloads a user's watched-episode history from Trakt one page at a time and gathers it into a
 * single TraktWatchedHistory. fetchWatchedHistory requests pages from 1 onward through a
 * ValueFetcher on the shared executor and stops at the page count given in the response header.
 * Each page body is narrowed to entries of type "episode", converted and stripped of nulls. A
 * thrown error, a failed status or an empty body aborts the whole fetch and discards pages already
 * gathered.
 */
package app.bratelio;

import android.util.Log;

import com.uwetrottmann.trakt5.entities.HistoryEntry;
import com.uwetrottmann.trakt5.entities.UserSlug;
import com.uwetrottmann.trakt5.enums.Extended;
import com.uwetrottmann.trakt5.enums.HistoryType;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import app.trakt.TraktWatchedHistory;
import app.trakt.TraktWatchedHistoryEntry;
import execution.Executor2;
import retrofit2.Response;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjusters;
import utils.ValueFetcher;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public class WatchedHistoryFetcher {
    /**
     * Sent as the limit on every page request.
     */
    private static final Integer PAGE_SIZE = 1500;
    /**
     * End of the requested range: midnight on the first day of the year 3000, in the current
     * offset at class load. Every request therefore covers everything from after onward.
     */
    private static final OffsetDateTime DEFAULT_EXTENDED = OffsetDateTime.now()
            .withYear(3000)
            .with(TemporalAdjusters.firstDayOfYear())
            .truncatedTo(ChronoUnit.DAYS);

    private final TraktAuthClient traktApi;
    private final Executor2 cache;

    public WatchedHistoryFetcher(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String historyError(String details) {
        return "Can not retrieve watched history (" + details + ")";
    }

    private Response fetchPage(UserSlug username, OffsetDateTime after, int page) throws Throwable {
        return ValueFetcher.create(cache).fetchValue(() -> requestPage(username, page, after));
    }

    private int pageCount(Response response) {
        String pageCountStr = response.headers().get("X-Pagination-Page-Count");
        // A missing header is read as one page, so the loop ends after the first request; a
        // non-numeric value throws NumberFormatException.
        return pageCountStr == null ? 1 : Integer.parseInt(pageCountStr);
    }

    private List<TraktWatchedHistoryEntry> filterEpisodes(Response response) throws TraktInvalidDataException {
        if (response.body() == null) {
            throw new TraktInvalidDataException();
        }

        // Conversion may yield null for an entry, so nulls are filtered out after the map rather
        // than before it.
        return ((List<HistoryEntry>) response.body()).stream()
                .filter(WatchedHistoryFetcher::isEpisode)
                .map(x -> TraktWatchedHistoryEntry.fromHistoryEntry(x))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private Response requestPage(UserSlug username, int page, OffsetDateTime after) throws java.io.IOException {
        return traktApi.users()
                .history(username, HistoryType.EPISODES, page, PAGE_SIZE, Extended.EPISODES, after, DEFAULT_EXTENDED)
                .execute();
    }

    public static boolean isEpisode(HistoryEntry x) {
        return matchesEpisodeType(x);
    }

    private static boolean matchesEpisodeType(HistoryEntry x) {
        return "episode".equals(x.type);
    }

    public TraktWatchedHistory fetchWatchedHistory(UserSlug username, OffsetDateTime after) throws TraktIOException, TraktInvalidDataException {
        List<TraktWatchedHistoryEntry> syncedEpisodes = new ArrayList<>();

        int page = 1;
        int totalPages;
        // With a header of 3, the loop fetches pages 1, 2 and 3; after page 3, ++page gives 4,
        // which exceeds 3 and ends the loop.
        do {
            Response response;
            try {
                response = fetchPage(username, after, page);
            } catch (Throwable e) {
                throw new TraktIOException(historyError(e.getMessage()));
            }

            if (!response.isSuccessful()) {
                throw new TraktIOException(response.code());
            }

            List<TraktWatchedHistoryEntry> episodes = filterEpisodes(response);
            syncedEpisodes.addAll(episodes);

            // The count is read again on every page, so the latest header decides whether the loop
            // goes on.
            totalPages = pageCount(response);
            Log.d(App.appName, "Got History (Page: " + page + ", Page-Count: " + totalPages + ", All Item-Count: " + syncedEpisodes.size() + ")");
        } while (++page <= totalPages);

        return new TraktWatchedHistory(syncedEpisodes);
    }
}
