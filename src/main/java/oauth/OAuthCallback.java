/*
 * Receives the result of an OAuth redirect: the authorization code on success, or an error signal.
 */
package oauth;

public interface OAuthCallback {

    void onCodeReceived(String code);

    void onAuthError();
}
