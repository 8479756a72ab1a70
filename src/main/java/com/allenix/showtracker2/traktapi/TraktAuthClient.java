package com.allenix.showtracker2.traktapi;

import com.uwetrottmann.trakt5.entities.AccessToken;

import oauth.OAuthClient;

import storage.AppDatabase;

import http.ApiResponse;

public class TraktAuthClient extends OAuthClient {
    public TraktAuthClient(String clientId, String clientSecret, String redirectUri) {
        super(clientId, clientSecret, redirectUri);
    }

    /**
     * The token is stored before the caller receives the response; failed responses or ones
     * without a body pass through unsaved.
     */
    @Override
    public ApiResponse exchangeCodeForToken(String authorizationCode) {
        ApiResponse<AccessToken> response = super.exchangeCodeForToken(authorizationCode);
        AccessToken accessToken = response.getBody();
        // Persist every successfully obtained token.
        if (response.isSuccessful() && accessToken != null) {
            TraktAccessToken token = TraktAccessToken.fromAccessToken(accessToken);
            AppDatabase.getInstance().saveAccessToken(token);
        }
        return response;
    }
}
