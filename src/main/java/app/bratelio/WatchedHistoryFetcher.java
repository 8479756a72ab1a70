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
import executors.Executor2;
import qf.c0_2;
import utils.ValueFetcher;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's Trakt episode history and returns only episode entries.
 */
public class WatchedHistoryFetcher {
    /**
     * Number of items requested per page.
     */
    private static final Integer PAGE_SIZE = 1500;
    private static final kf.i_2 DEFAULT_EXTENDED = kf.i_2.B()
            .U(3000)
            .q(of.g_2.a())
            .Q(of.b_2.DAYS);

    private final TraktAuthClient traktApi;
    private final Executor2 cache;

    public WatchedHistoryFetcher(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String historyError(String details) {
        return "Can not retrieve watched history (" + details + ")";
    }

    private c0_2 fetchPage(UserSlug username, kf.i_2 after, int page) {
        return ValueFetcher.create(cache).fetch(() -> requestPage(username, page, after));
    }

    /**
     * Without an X-Pagination-Page-Count header the result counts as one page. A non-numeric
     * header throws NumberFormatException.
     */
    private int pageCount(c0_2 response) {
        String pageCountStr = response.e().c("X-Pagination-Page-Count");
        return pageCountStr == null ? 1 : Integer.parseInt(pageCountStr);
    }

    private List<TraktWatchedHistoryEntry> filterEpisodes(c0_2 response) throws TraktInvalidDataException {
        // A null body is invalid data, not an empty page.
        if (response.a() == null) {
            throw new TraktInvalidDataException();
        }

        // Entries not of type "episode" are dropped before their episode ids are read.
        return ((List<HistoryEntry>) response.a()).stream()
                .filter(WatchedHistoryFetcher::isEpisode)
                .map(x -> TraktWatchedHistoryEntry.create(x.episode.ids.trakt, x.watched_at))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private c0_2 requestPage(UserSlug username, int page, kf.i_2 after) {
        return traktApi.q()
                .d(username, HistoryType.EPISODES, page, PAGE_SIZE, Extended.EPISODES, after, DEFAULT_EXTENDED)
                .e();
    }

    public static boolean isEpisode(HistoryEntry x) {
        return matchesEpisodeType(x);
    }

    private static boolean matchesEpisodeType(HistoryEntry x) {
        return "episode".equals(x.type);
    }

    /**
     * Pages start at 1 and continue while the next page is within the count from the latest
     * response. A count of 3 fetches pages 1, 2 and 3.
     */
    public TraktWatchedHistory fetchWatchedHistory(UserSlug username, kf.i_2 after) throws TraktIOException, TraktInvalidDataException {
        List<TraktWatchedHistoryEntry> syncedEpisodes = new ArrayList<>();

        int page = 1;
        int totalPages;
        do {
            c0_2 response;
            try {
                response = fetchPage(username, after, page);
            } catch (Throwable e) {
                throw new TraktIOException(historyError(e.getMessage()));
            }

            // A non-success response fails the whole fetch, discarding entries gathered from
            // earlier pages.
            if (!response.f()) {
                throw new TraktIOException(response.b());
            }

            List<TraktWatchedHistoryEntry> episodes = filterEpisodes(response);
            syncedEpisodes.addAll(episodes);

            totalPages = pageCount(response);
            Log.d(App.appName, "Got History (Page: " + page + ", Page-Count: " + totalPages + ", All Item-Count: " + syncedEpisodes.size() + ")");
        } while (++page <= totalPages);

        return new TraktWatchedHistory(syncedEpisodes);
    }
}
