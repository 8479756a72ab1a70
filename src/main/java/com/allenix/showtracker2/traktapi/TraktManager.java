/*
 * Front for Trakt that holds the OAuth client plus five helper clients and hands each fetch or
 * sync call to one of them. authorize runs the code exchange on a single background thread and
 * reports back through Task listeners. On success, the token is loaded into the auth client and
 * passed to a TokenCallback. On failure, a snackbar shows the error. A token given to the
 * constructor is loaded at once, so other calls need not wait for a new authorize.
 */
package com.allenix.showtracker2.traktapi;

import android.app.Activity;

import com.uwetrottmann.trakt5.entities.AccessToken;
import com.uwetrottmann.trakt5.entities.SyncItems;
import com.uwetrottmann.trakt5.entities.UserSlug;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;
import com.allenix.showtracker2.features.watchlist.Watchlist;

import app.trakt.TraktLastActivities;
import app.trakt.TraktUser;
import app.trakt.TraktWatchedHistory;
import app.trakt.TraktWatchlist;

import app.bratelio.LastActivityFetcher;
import bratelio.TraktListClient;
import app.bratelio.UserSettingsFetcher;
import app.bratelio.WatchedHistoryFetcher;
import app.bratelio.WatchedHistoryWriter;

import sync.SyncItemFactory;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.threeten.bp.OffsetDateTime;

import retrofit2.Response;

import app.ui2.SnackbarView;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

public class TraktManager {

    private final TraktAuthClient authClient;
    private final LastActivityFetcher statsClient;
    private final WatchedHistoryWriter syncClient;
    private final WatchedHistoryFetcher userClient;
    private final UserSettingsFetcher settingsClient;
    private final TraktListClient historyClient;

    /**
     * A single thread means token exchanges run one at a time, away from the caller. Task
     * listeners added without an executor run on the main thread, which the snackbar calls depend
     * on.
     */
    private final Executor executor = Executors.newFixedThreadPool(1);

    public TraktManager(TraktAuthClient authClient,
                        LastActivityFetcher statsClient,
                        WatchedHistoryWriter syncClient,
                        WatchedHistoryFetcher userClient,
                        UserSettingsFetcher settingsClient,
                        TraktListClient historyClient,
                        TraktAccessToken token) {
        this.authClient = authClient;
        this.statsClient = statsClient;
        this.syncClient = syncClient;
        this.userClient = userClient;
        this.settingsClient = settingsClient;
        this.historyClient = historyClient;
        // A null token skips applyToken and leaves the auth client's tokens as they were.
        if (token != null) {
            applyToken(token);
        }
    }

    public void authorize(final Activity activity,
                          final String code,
                          final TokenCallback tokenCallback) {
        // If requestToken throws IOException inside the Callable, the Task fails and goes to
        // showNetworkError instead of handleAuthResult.
        Task<Response> result = Tasks.call(executor, () -> requestToken(code));
        result.addOnSuccessListener((response) -> handleAuthResult(tokenCallback, activity, response));
        result.addOnFailureListener(exception -> showNetworkError(activity, exception));
    }

    /**
     * isAuthorizationState compares against this same literal, so change both together.
     */
    public String getAuthorizationUrl() {
        return authClient.buildAuthorizationUrl("YOUR_TRAKT_CLIENT_ID");
    }

    /**
     * Matches the fixed state sent by getAuthorizationUrl; a null id throws NullPointerException.
     */
    public boolean isAuthorizationState(String id) {
        return id.equals("YOUR_TRAKT_CLIENT_ID");
    }

    private Response requestToken(String code) throws java.io.IOException {
        return authClient.exchangeCodeForAccessToken(code);
    }

    /**
     * Only a successful status with a body counts. TraktAuthClient has already saved that token,
     * so this step just loads it into the client and tells the caller.
     */
    private void handleAuthResult(TokenCallback tokenCallback, Activity activity, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            AccessToken token = (AccessToken) response.body();
            TraktAccessToken traktAccessToken = TraktAccessToken.fromAccessToken(token);
            applyToken(traktAccessToken);
            tokenCallback.onTokenReceived(traktAccessToken);
            return;
        }
        // 401 means the grant was rejected; every other failing status gets the generic message.
        if (response.code() == 401) {
            SnackbarView.showError(activity, "Authorization failed. The provided authorization grant is invalid.");
        } else {
            SnackbarView.showError(activity, "Authorization failed");
        }
    }

    /**
     * The exception itself is dropped; every failure shows the same unreachable text.
     */
    private static void showNetworkError(Activity activity, Exception exception) {
        SnackbarView.showError(activity, activity.getString(R.string.trakt_not_reachable));
    }

    /**
     * Only the access and refresh strings reach the client; expiresIn and createdAt are not
     * applied.
     */
    private void applyToken(TraktAccessToken accessToken) {
        authClient.accessToken(accessToken.getAccessToken());
        authClient.refreshToken(accessToken.getRefreshToken());
    }

    public TraktLastActivities fetchStats() throws TraktIOException, TraktInvalidDataException {
        return statsClient.fetchLastActivity();
    }

    public TraktUser fetchSettings() throws TraktIOException, TraktInvalidDataException {
        return settingsClient.fetchUser();
    }

    /**
     * Wraps the name in a UserSlug and passes startDateTime through unchanged.
     */
    public TraktWatchedHistory fetchUserProfile(String slugName, OffsetDateTime startDateTime) throws TraktIOException, TraktInvalidDataException {
        UserSlug slug = new UserSlug(slugName);
        return userClient.fetchWatchedHistory(slug, startDateTime);
    }

    public TraktWatchlist fetchWatchlist(String username, Watchlist watchlist) throws TraktIOException, TraktInvalidDataException {
        return historyClient.fetchWatchlist(username, watchlist);
    }

    public Set fetchCollection(String username, TraktWatchlist list) throws TraktIOException, TraktInvalidDataException {
        return historyClient.fetchCollection(username, list);
    }

    public List fetchUserLists(String username) throws TraktIOException, TraktInvalidDataException {
        return historyClient.fetchUserLists(username);
    }

    /**
     * Maps each EpisodeSync with SyncItemMapper into the episode list and sends everything in one
     * addToWatched call; an empty list sends an empty batch.
     */
    public void addEpisodes(List<EpisodeSync> episodes) throws TraktIOException {
        SyncItems items = new SyncItems();
        items.episodes(episodes.stream().map(new SyncItemMapper()).collect(Collectors.toList()));
        syncClient.addToWatched(items);
    }

    /**
     * Builds SyncItems from the raw list with SyncItemFactory and passes them to removeEpisodes,
     * returning that call's count.
     */
    public int syncEpisodes(List episodes) throws TraktIOException, TraktInvalidDataException {
        SyncItems items = SyncItemFactory.fromEpisodes(episodes);
        return syncClient.removeEpisodes(items);
    }

    /**
     * Same as syncEpisodes, except it builds from a set and goes through removeShows.
     */
    public int syncItems(Set watchlaterItems) throws TraktIOException, TraktInvalidDataException {
        SyncItems items = SyncItemFactory.fromItems(watchlaterItems);
        return syncClient.removeShows(items);
    }

    /**
     * Hands the whole list sync to the list client and returns its int result.
     */
    public int syncList(String user, TraktWatchlist list, Set watchlaterItems) throws TraktIOException, TraktInvalidDataException {
        return historyClient.syncList(user, list, watchlaterItems);
    }

    public void addItemsToList(String user, TraktWatchlist traktList, Set missingItems) throws TraktIOException {
        historyClient.addItemsToList(user, traktList, missingItems);
    }

    public interface TokenCallback {
        void onTokenReceived(TraktAccessToken accessToken);
    }
}
