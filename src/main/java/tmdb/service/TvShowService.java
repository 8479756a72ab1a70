package tmdb.service;

import com.uwetrottmann.tmdb2.entities.AppendToResponse;
import com.uwetrottmann.tmdb2.entities.Changes;
import com.uwetrottmann.tmdb2.entities.Images;
import com.uwetrottmann.tmdb2.entities.TmdbDate;
import com.uwetrottmann.tmdb2.entities.TvShow;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * TV Shows
 *
 * <p>The TV show service. For TV seasons see {@link TvSeasonService}.
 *
 */
public interface TvShowService {

  /**
   * Get the changes of a TV show in a date range.
   *
   * @param tvId Get the TV show ID you wish to query changes for.
   * @param startDate Filter the results with a start date.
   * @param endDate Filter the results with a end date.
   * @param page Specify which page to query.
   */
  @GET("tv/{tv_id}/changes")
  Call<Changes> tvShowChanges(
      @Path("tv_id") int tvId,
      @Query("start_date") TmdbDate startDate,
      @Query("end_date") TmdbDate endDate,
      @Query("page") Integer page
  );

  /**
   * Get the TV show details by id.
   *
   * @param tvId TV show ID.
   * @param language ISO 639-1 code.
   * @param appendToResponse Append requests to response.
   */
  @GET("tv/{tv_id}")
  Call<TvShow> getTvShow(
      @Path("tv_id") int tvId,
      @Query("language") String language,
      @Query("append_to_response") AppendToResponse appendToResponse
  );

  /**
   * Get the images of a TV show.
   *
   * @param tvId TV show ID.
   * @param language ISO 639-1 code.
   */
  @GET("tv/{tv_id}/images")
  Call<Images> getImages(
      @Path("tv_id") int tvId,
      @Query("language") String language
  );
}
