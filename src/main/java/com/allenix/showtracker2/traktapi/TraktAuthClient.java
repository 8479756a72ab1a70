package com.allenix.showtracker2.traktapi;

import com.uwetrottmann.trakt5.entities.AccessToken;

import com.uwetrottmann.trakt5.TraktV2;

import database.AppDatabase;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Response;

public class TraktAuthClient extends TraktV2 {
    public TraktAuthClient(String clientId, String clientSecret, String redirectUri) {
        super(clientId, clientSecret, redirectUri);
    }

    /** The API's address: the setting showtracker.trakt.url, by default Trakt's own. */
    private final HttpUrl apiUrl = HttpUrl.get(System.getProperty("showtracker.trakt.url", API_URL));

    /** A server at another address than Trakt's serves the OAuth pages (trakt.tv's) as well. */
    @Override
    public String buildAuthorizationUrl(String state) {
        String url = super.buildAuthorizationUrl(state);
        return apiUrl.host().equals(API_HOST) ? url : url.replace(SITE_URL + "/", apiUrl.toString());
    }

    /**
     * trakt-java adds its key and token headers only to requests for Trakt's host, so requests stay
     * addressed to it until they leave for the setting's address.
     */
    @Override
    protected void setOkHttpClientDefaults(OkHttpClient.Builder builder) {
        super.setOkHttpClientDefaults(builder);
        if (!apiUrl.host().equals(API_HOST)) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(apiUrl.scheme()).host(apiUrl.host()).port(apiUrl.port()).build()).build()));
        }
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
