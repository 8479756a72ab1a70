package tmdb.service;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.uwetrottmann.tmdb2.entities.TmdbDate;
import com.uwetrottmann.tmdb2.entities.TvSeason;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * TV Seasons
 *
 * <p>The TV seasons service.
 *
 */
public interface TvSeasonService {

  /**
   * Get the changes of a season in a date range.
   *
   * @param seasonId Get the season ID you wish to query changes for.
   * @param startDate Filter the results with a start date.
   * @param endDate Filter the results with a end date.
   * @param page Specify which page to query.
   */
  @GET("tv/season/{season_id}/changes")
  Call<Changes> seasonChanges(
      @Path("season_id") int seasonId,
      @Query("start_date") TmdbDate startDate,
      @Query("end_date") TmdbDate endDate,
      @Query("page") Integer page
  );

  /**
   * Get the details of a season.
   *
   * @param seasonNumber Get the season number.
   * @param tvId TV show ID.
   * @param language ISO 639-1 code.
   */
  @GET("tv/{tv_id}/season/{season_number}")
  Call<TvSeason> getSeason(
      @Path("tv_id") int tvId,
      @Path("season_number") int seasonNumber,
      @Query("language") String language
  );
}
