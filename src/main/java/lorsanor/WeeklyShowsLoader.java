/*
 * Loads one page of the week's trending TV shows from TMDB and maps them into TrendingShow models.
 * getWeeklyShows runs the request through a ValueFetcher on the executor. Any failure,
 * unsuccessful status or empty body becomes an ApiIOException with the localized not-reachable
 * string. Each result goes through WeeklyShowMapper back into toShowModel.
 */
package lorsanor;

import android.content.Context;

import com.uwetrottmann.tmdb2.entities.BaseTvShow;
import com.uwetrottmann.tmdb2.entities.TvShowResultsPage;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import app.airtime.DateConverter;
import app.trending.TrendingShow;

import java.util.stream.Collectors;

import java.util.List;

public class WeeklyShowsLoader {

    final private TmdbApiClient api;
    /**
     * Used only to look up the localized error message.
     */
    private final Context context;
    private final Executor2 executor;

    public WeeklyShowsLoader(Context context, TmdbApiClient tmdbService, Executor2 executor) {
        this.context = context;
        this.api = tmdbService;
        this.executor = executor;
    }

    public static TrendingShow showModelOf(WeeklyShowsLoader loader, BaseTvShow weeklyShow) {
        return loader.toShowModel(weeklyShow);
    }

    /**
     * Keeps only the first origin country; the poster and first-air date are set only when
     * present.
     */
    private TrendingShow toShowModel(BaseTvShow weeklyShow) {
        TrendingShow show = new TrendingShow();
        show.setId(weeklyShow.id);
        show.setOverview(weeklyShow.overview);
        show.setTitle(weeklyShow.name);
        show.setRating(weeklyShow.vote_average);
        if (weeklyShow.origin_country != null && !weeklyShow.origin_country.isEmpty()) {
            show.setOriginCountry(weeklyShow.origin_country.get(0));
        }
        if (weeklyShow.poster_path != null) {
            show.setPoster(weeklyShow.poster_path);
        }
        if (weeklyShow.first_air_date != null) {
            show.setFirstAired(DateConverter.toLocalDate2(weeklyShow.first_air_date));
        }
        return show;
    }

    private Response requestWeekly(int page) throws java.io.IOException {
        // The time window is fixed to "week"; clone gives a fresh Call since a Retrofit Call runs
        // only once.
        return api.getSearchApi().getTrendingTv("week", page)
                .clone()
                .execute();
    }

    public List getWeeklyShows(int page) {
        Response response;

        try {
            response = ValueFetcher.create(executor)
                    .fetchValue(() -> requestWeekly(page));
        } catch (Throwable e) {
            throw new ApiIOException(context.getString(R.string.tmdb_not_reachable), e);
        }

        // Unlike the catch above, this exception carries only the message, with neither the
        // response nor its status code attached.
        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(context.getString(R.string.tmdb_not_reachable));
        }

        List result = (List) StreamUtils.streamOrEmpty(((TvShowResultsPage) response.body()).results)
                .map(new WeeklyShowMapper(this))
                .collect(Collectors.toList());

        return result;
    }
}
