package tmdb.service;

import com.uwetrottmann.tmdb2.entities.TvShowResultsPage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search
 *
 * <p>Search for TV shows by title.
 *
 */
public interface TvSearchService {

  /**
   * @param query Specify a search query
   * @param page Specify which page to query
   * @param language Language of the results
   * @param firstAirDateYear Specify a first air date year to limit the search to.
   * @param includeAdult Choose whether to include adult content in the results.
   */
  @GET("search/tv")
  Call<TvShowResultsPage> searchTv(
      @Query("query") String query,
      @Query("page") Integer page,
      @Query("language") String language,
      @Query("first_air_date_year") Integer firstAirDateYear,
      @Query("include_adult") Boolean includeAdult
  );
}
