/*
 * Looks up a TMDB show ID from a TVDB ID. findShowByTvdbId sends one find request through the
 * request policy and turns any thrown failure or unsuccessful response into ApiIOException. It
 * returns the ID of the first TV result.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;
import com.uwetrottmann.tmdb2.entities.FindResults;
import com.uwetrottmann.tmdb2.enumerations.ExternalSource;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.util.Optional;

public class ShowFinder {
    private final TmdbApiClient api;
    private final Executor2 requestPolicy;

    public ShowFinder(TmdbApiClient api, Executor2 requestPolicy) {
        this.api = api;
        this.requestPolicy = requestPolicy;
    }

    /**
     * Only the first TV result is used. The Optional is empty when there are no TV results, or
     * when the mapper returns null.
     */
    private Optional<Integer> findFirstShow(FindResults response) {
        return StreamUtils.streamOrEmpty(response.tv_results)
                .findFirst()
                .map(new ShowIdMapper());
    }

    private String buildFindError(int tvdbId) {
        return "Finding show failed (TVDB ID: " + tvdbId + ")";
    }

    private Response<FindResults> requestShowByTvdbId(int tvdbId) throws java.io.IOException {
        return api.findService()
                .find(tvdbId, ExternalSource.TVDB_ID, null)
                .clone().execute();
    }

    private static Integer extractId(BaseTvShow show) {
        return show.id;
    }

    public Optional<Integer> findShowByTvdbId(int tvdbId) {
        Response<FindResults> response;
        try {
            response = ValueFetcher.create(requestPolicy)
                    .fetchValue(() -> requestShowByTvdbId(tvdbId));
        } catch (Throwable e) {
            throw new ApiIOException(buildFindError(tvdbId), e);
        }

        // A 404 is not special-cased and throws, so an empty Optional means the lookup succeeded
        // but found no TV show.
        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(buildFindError(tvdbId), response);
        }

        return findFirstShow(response.body());
    }

    public static Integer getShowId(BaseTvShow show) {
        return extractId(show);
    }
}
