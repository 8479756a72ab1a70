/*
 * Fetches Trakt's last-activity data and reduces it to two epoch-millisecond timestamps, one for
 * list updates and one for watched episodes. fetchLastActivity sends the request through a
 * ValueFetcher built on the shared executor. Any error thrown there becomes a TraktIOException,
 * and a response outside the 2xx range is rejected with its status code. Only then does
 * parseActivities check the body and convert it.
 */
package app.bratelio;

import com.uwetrottmann.trakt5.entities.LastActivities;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;

import app.trakt.TraktLastActivities;
import execution.Executor2;
import retrofit2.Response;
import utils.ValueFetcher;

public class LastActivityFetcher {
    private final TraktAuthClient traktApi;
    private final Executor2 cache;

    public LastActivityFetcher(TraktAuthClient authApi, Executor2 cache) {
        this.traktApi = authApi;
        this.cache = cache;
    }

    private String activityError(String details) {
        return "Failed to retrieve last activity (" + details + ")";
    }

    private TraktLastActivities parseActivities(Response response) throws TraktInvalidDataException {
        LastActivities result = (LastActivities) response.body();
        // A gap anywhere on the path to lists.updated_at or episodes.watched_at counts as invalid
        // data rather than a zero timestamp, so callers never get a half-filled result.
        if (result == null || result.lists == null || result.lists.updated_at == null || result.episodes == null || result.episodes.watched_at == null) {
            throw new TraktInvalidDataException();
        }

        long listsUpdatedAt = result.lists.updated_at.toInstant().toEpochMilli();
        long episodesWatchedAt = result.episodes.watched_at.toInstant().toEpochMilli();
        return new TraktLastActivities(listsUpdatedAt, episodesWatchedAt);
    }

    private Response requestActivities() throws java.io.IOException {
        return traktApi.sync()
                .lastActivities()
                .execute();
    }

	public TraktLastActivities fetchLastActivity() throws TraktIOException, TraktInvalidDataException {
        Response response;
        try {
            // Catching Throwable means runtime errors from the request also arrive as
            // TraktIOException, with the cause's message wrapped by activityError.
            response = ValueFetcher.create(cache).fetchValue(this::requestActivities);
        } catch (Throwable e) {
            throw new TraktIOException(activityError(e.getMessage()));
        }

        if (!response.isSuccessful()) {
            throw new TraktIOException(response.code());
        }

        return parseActivities(response);
    }
}
