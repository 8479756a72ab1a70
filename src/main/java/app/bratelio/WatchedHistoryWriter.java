/*
 * Writes changes to the user's Trakt watched history: it adds items and deletes them, and each
 * deletion reports either an episode count or a show count. Every public method takes the same
 * path. It runs the sync request through a ValueFetcher on the shared executor and wraps any
 * thrown error in a TraktIOException with a method-specific message. A non-2xx status is then
 * rejected by its code, and for removals the deleted statistics are read from the body.
 */
package app.bratelio;

import com.uwetrottmann.trakt5.entities.SyncItems;
import com.uwetrottmann.trakt5.entities.SyncResponse;
import com.uwetrottmann.trakt5.entities.SyncStats;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import execution.Executor2;
import retrofit2.Response;
import utils.ValueFetcher;

public class WatchedHistoryWriter {
    private final TraktAuthClient traktApi;
    private final Executor2 cache;

    public WatchedHistoryWriter(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String addError(String details) {
        return "Failed to add to watched history (" + details + ")";
    }

    private String removeEpisodesError(String details) {
        return "Failed to remove episodes from watched history (" + details + ")";
    }

    private String removeShowsError(String details) {
        return "Failed to remove shows from watched history (" + details + ")";
    }

    private int parseEpisodesDeleted(Response response) throws TraktInvalidDataException {
        if (response.body() == null) {
            throw new TraktInvalidDataException();
        }

        SyncStats syncResponse = ((SyncResponse) response.body()).deleted;
        // A response without deleted stats or without an episode count reads as 0 removed; only a
        // missing body is an error. For deleted stats holding episodes 5 and shows 1, this returns
        // 5.
        return syncResponse == null || syncResponse.episodes == null
                ? 0
                : syncResponse.episodes;
    }

    private int parseShowsDeleted(Response response) throws TraktInvalidDataException {
        if (response.body() == null) {
            throw new TraktInvalidDataException();
        }

        SyncStats syncStats = ((SyncResponse) response.body()).deleted;
        // Follows the same rules as parseEpisodesDeleted but reads the show count, so the example
        // above gives 1.
        return syncStats == null || syncStats.shows == null
                ? 0
                : syncStats.shows;
    }

    private Response requestAddToHistory(SyncItems items) throws java.io.IOException {
        return traktApi.sync()
                .addItemsToWatchedHistory(items)
                .execute();
    }

    private Response requestRemoveEpisodes(SyncItems items) throws java.io.IOException {
        return traktApi.sync()
                .deleteItemsFromWatchedHistory(items)
                .execute();
    }

    /**
     * Makes the same delete call as requestRemoveEpisodes; the two differ only in the count the
     * caller reads back and the error text used.
     */
    private Response requestRemoveShows(SyncItems items) throws java.io.IOException {
        return traktApi.sync()
                .deleteItemsFromWatchedHistory(items)
                .execute();
    }

	/**
	 * A 2xx status is the only check made here; the response body and its added counts are never
	 * read.
	 */
	public void addToWatched(SyncItems items) throws TraktIOException {
        Response response;
        try {
            response = ValueFetcher.create(cache)
                    .fetchValue(() -> requestAddToHistory(items));
        } catch (Throwable e) {
            throw new TraktIOException(addError(e.getMessage()));
        }

        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }

    }

	/**
	 * The result is the episodes figure of the deleted stats, whatever kinds of item were sent.
	 */
	public int removeEpisodes(SyncItems items) throws TraktIOException, TraktInvalidDataException {
        Response response;
        try {
            response = ValueFetcher.create(cache)
                    .fetchValue(() -> requestRemoveEpisodes(items));
        } catch (Throwable e) {
            throw new TraktIOException(removeEpisodesError(e.getMessage()));
        }

        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }

        return parseEpisodesDeleted(response);
    }

	/**
	 * The result is the shows figure of the deleted stats, not the episodes figure, even when
	 * episodes were removed too.
	 */
	public int removeShows(SyncItems items) throws TraktIOException, TraktInvalidDataException {
        Response response;
        try {
            response = ValueFetcher.create(cache).fetchValue(() -> requestRemoveShows(items));
        } catch (Throwable e) {
            throw new TraktIOException(removeShowsError(e.getMessage()));
        }

        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }

        return parseShowsDeleted(response);
    }
}
