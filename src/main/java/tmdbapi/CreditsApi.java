/*
 * Retrofit interface that fetches a show's aggregate credits from TMDB, with the show id filling
 * the path.
 */
package tmdbapi;

import com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor.AggregateCredits;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CreditsApi {
    @GET("tv/{tv_id}/aggregate_credits")
    Call<AggregateCredits> getAggregateCredits(@Path("tv_id") int showTmdbId);
}
