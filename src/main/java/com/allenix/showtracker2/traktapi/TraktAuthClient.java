package com.allenix.showtracker2.traktapi;

import com.uwetrottmann.trakt5.entities.AccessToken;

import com.uwetrottmann.trakt5.TraktV2;

import database.AppDatabase;

import retrofit2.Response;

public class TraktAuthClient extends TraktV2 {
    public TraktAuthClient(String clientId, String clientSecret, String redirectUri) {
        super(clientId, clientSecret, redirectUri);
    }

    /**
     * The token is stored before the caller receives the response; failed responses or ones
     * without a body pass through unsaved.
     */
    @Override
    public Response exchangeCodeForAccessToken(String authorizationCode) throws java.io.IOException {
        Response<AccessToken> response = super.exchangeCodeForAccessToken(authorizationCode);
        AccessToken accessToken = response.body();
        // Persist every successfully obtained token.
        if (response.isSuccessful() && accessToken != null) {
            TraktAccessToken token = TraktAccessToken.fromAccessToken(accessToken);
            AppDatabase.getInstance().saveAccessToken(token);
        }
        return response;
    }
}
