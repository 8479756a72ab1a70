/*
 * Searches TMDB for TV shows by name and returns one page of SearchShowItem results. searchShows
 * runs the search through a ValueFetcher on the executor and wraps any thrown failure,
 * unsuccessful status or empty body in ApiIOException carrying the query. It then maps each result
 * through SearchResultMapper back into toSearchItem.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;
import com.uwetrottmann.tmdb2.entities.TvShowResultsPage;
import com.allenix.showtracker2.features.externalsearch.SearchShowItem;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import app.airtime.DateConverter;

import java.util.stream.Collectors;

import java.util.List;

public class ShowSearcher {

    private final TmdbApiClient api;
    private final Executor2 executor;

    public ShowSearcher(TmdbApiClient tmdbService, Executor2 executor) {
        api = tmdbService;
        this.executor = executor;
    }

    public static SearchShowItem searchItemOf(ShowSearcher searcher, BaseTvShow show) {
        return searcher.toSearchItem(show);
    }

    /**
     * Only the first origin country is kept. The poster path and first-air date are set only when
     * present, and the date is converted to a LocalDate by DateConverter.
     */
    private SearchShowItem toSearchItem(BaseTvShow show) {
        SearchShowItem item = new SearchShowItem();
        item.setId(show.id);
        item.setDescription(show.overview);
        item.setShowName(show.name);
        item.setRating(show.vote_average);
        if (show.origin_country != null && !show.origin_country.isEmpty()) {
            item.setOriginCountry(show.origin_country.get(0));
        }
        if (show.poster_path != null) {
            item.setPosterPath(show.poster_path);
        }
        if (show.first_air_date != null) {
            item.setFirstAired(DateConverter.toLocalDate2(show.first_air_date));
        }
        return item;
    }

    /**
     * The raw query is put into the message, so a null query shows as "null".
     */
    private String searchFailedMessage(String query) {
        return "Search failed (Query " + query + ")";
    }

    private Response requestSearch(String query, int page) throws java.io.IOException {
        // clone gives a fresh Call, as a Retrofit Call runs only once; the page number is passed
        // through unchanged.
        return api.searchService().tv(query, page, null, null, false).clone().execute();
    }

    public List searchShows(String query, int page) {
        Response response;
        try {
            response = ValueFetcher.create(executor)
                    .fetchValue(() -> requestSearch(query, page));
        } catch (Throwable e) {
            throw new ApiIOException(searchFailedMessage(query), e);
        }

        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(searchFailedMessage(query), response);
        }

        // An empty results list gives an empty list, and the result order follows the response.
        List result = (List) StreamUtils.streamOrEmpty(((TvShowResultsPage)response.body()).results)
                .map(new SearchResultMapper(this))
                .collect(Collectors.toList());

        return result;
    }

}
