/*
 * Retrofit endpoint that lists TV changes between two TmdbDate bounds, one page at a time.
 * Retrofit omits any null argument from the query string.
 */
package tmdb.api;

import com.uwetrottmann.tmdb2.entities.ChangeResultsPage;
import com.uwetrottmann.tmdb2.entities.TmdbDate;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TvChangesService {
  @GET("tv/changes")
  retrofit2.Call<ChangeResultsPage> getTvChanges(
      @Query("start_date") TmdbDate startDate,
      @Query("end_date") TmdbDate endDate,
      @Query("page") Integer page);
}
