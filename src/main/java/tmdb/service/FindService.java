package tmdb.service;

import com.uwetrottmann.tmdb2.entities.FindResults;
import com.uwetrottmann.tmdb2.enumerations.ExternalSource;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Find
 *
 * <p>Searches for media items by an external ID.
 *
 */
public interface FindService {

  /**
   * @param externalId The external id you are searching by.
   * @param externalSource The external source you are searching by. See {@link ExternalSource}.
   * @param language Language of the results.
   */
  @GET("find/{external_id}")
  Call<FindResults> find(
      @Path("external_id") int externalId,
      @Query("external_source") ExternalSource externalSource,
      @Query("language") String language
  );
}
