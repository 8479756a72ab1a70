package tmdb.service;

import com.uwetrottmann.tmdb2.entities.GuestSession;
import com.uwetrottmann.tmdb2.entities.RequestToken;
import com.uwetrottmann.tmdb2.entities.Session;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Authentication
 *
 * <p>Requests for request tokens, user sessions and guest sessions.
 *
 */
public interface AuthService {

  /**
   * Creates a new request token.
   *
   */
  @GET("authentication/token/new")
  Call<RequestToken> newRequestToken();


  /**
   * Creates a session id from a request token.
   *
   */
  @GET("authentication/session/new")
  Call<Session> newSession(
      @Query("request_token") String requestToken
  );


  /**
   * Creates a guest session.
   *
   */
  @GET("authentication/guest_session/new")
  Call<GuestSession> newGuestSession();

  /**
   * Validates a request token with the user's username and password.
   *
   */
  @GET("authentication/token/validate_with_login")
  Call<RequestToken> validateWithLogin(
      @Query("username") String username,
      @Query("password") String password,
      @Query("request_token") String requestToken
  );
}
