/*
 * Retrofit endpoint for TMDb trending TV shows. The time window fills the URL path and page
 * becomes a query parameter; Retrofit leaves a null page out of the request.
 */
package tmdb.api;

import com.uwetrottmann.tmdb2.entities.TvShowResultsPage;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrendingTvService {
  @GET("trending/tv/{time_window}")
  retrofit2.Call<TvShowResultsPage> getTrendingTv(
      @Path("time_window") String timeWindow,
      @Query("page") Integer page);
}
