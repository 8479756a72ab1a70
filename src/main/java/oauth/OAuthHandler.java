/*
 * Handles the Trakt sign-in flow and its session state. startAuthorization opens the authorization
 * URL, and handleCallback later checks the redirect's state parameter before passing its code to
 * the callback. isLoggedIn and logout both work on the access token stored in AppDatabase. logout
 * also resets the stored token timing, sync and user fields, then notifies DalbeNiaService and
 * DalbeNiaScheduler.
 */
package oauth;

import android.net.Uri;

import app.ui.BaseDrawerActivity;

import com.allenix.showtracker2.traktapi.TraktManager;

import java.util.Optional;

import database.AppDatabase;

import dalbenia.DalbeNiaScheduler;
import dalbenia.DalbeNiaService;

import utils.UrlOpener;

public class OAuthHandler {

    private final AppDatabase preferences;
    private final TraktManager traktApi;
    private final DalbeNiaService accountStore;
    private final DalbeNiaScheduler sessionCache;

    public OAuthHandler(TraktManager traktApi, DalbeNiaService accountStore, AppDatabase preferences,
                        DalbeNiaScheduler sessionCache) {
        this.traktApi = traktApi;
        this.accountStore = accountStore;
        this.preferences = preferences;
        this.sessionCache = sessionCache;
    }

    /**
     * A missing state is rejected; otherwise TraktManager decides whether it matches.
     */
    private boolean isValidState(String state) {
        Optional<String> stateOpt = Optional.ofNullable(state);
        return stateOpt.isPresent() && traktApi.isAuthorizationState(stateOpt.get());
    }

    public void logout() {
        preferences.clearAccessToken();
        preferences.setTokenCreatedAt(-1L);
        preferences.setTokenExpiresIn(-1L);
        preferences.setLastSyncDate(-1L);
        preferences.setSyncEnabled(false);
        preferences.setTraktUserName(null);
        preferences.clearRefreshToken();
        accountStore.submitStatus();
        accountStore.logoutTrakt();
        sessionCache.cancelPeriodic();
    }

    public boolean isLoggedIn() {
        return preferences.getAccessToken().isPresent();
    }

    public void handleCallback(Uri uri, OAuthCallback callback) {
        String state = uri.getQueryParameter("state");

        // With a valid state but no code parameter, neither onCodeReceived nor onAuthError is
        // called.
        if (isValidState(state)) {
            Optional.ofNullable(uri.getQueryParameter("code")).ifPresent(new OAuthCodeConsumer(callback));
        } else {
            callback.onAuthError();
        }
    }

    public void startAuthorization(BaseDrawerActivity activity) {
        UrlOpener.launchUrl(activity, traktApi.getAuthorizationUrl());
    }

}
