package database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;
import com.allenix.showtracker2.features.dalbenia.model.LogType;
import com.allenix.showtracker2.traktapi.TraktAccessToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import options.NotificationFrequency;

/**
 * Trakt account and sync settings, kept in a SharedPreferences file of their own ("trakt"): the
 * token, the user name, the periodic-sync switch, the last-activity markers of the last sync and the
 * delete logs of removed shows that are still to be sent to Trakt. Not a SQL database despite its
 * name. The sync frequency is the one the Trakt settings screen stores in the default preferences.
 */
public class AppDatabase {

    private static final String FILE_NAME = "trakt";

    private static final String KEY_ACCESS_TOKEN = "trakt_access_token";
    private static final String KEY_REFRESH_TOKEN = "trakt_refresh_token";
    private static final String KEY_TOKEN_CREATED_AT = "trakt_token_created_at";
    private static final String KEY_TOKEN_EXPIRES_IN = "trakt_token_expires_in";
    private static final String KEY_USER_NAME = "trakt_user_name";
    private static final String KEY_SYNC_ENABLED = "trakt_sync_enabled";
    private static final String KEY_LAST_SYNC_DATE = "trakt_last_sync_date";
    private static final String KEY_LAST_HISTORY_ACTIVITY = "trakt_last_history_activity";
    private static final String KEY_LAST_WATCHLIST_ACTIVITY = "trakt_last_watchlist_activity";
    private static final String KEY_ADD_NEW_SHOWS = "trakt_add_new_shows";
    private static final String KEY_LOGGING_ENABLED = "trakt_logging_enabled";
    private static final String KEY_DELETE_LOGS = "trakt_delete_logs";

    private static AppDatabase instance;

    private final Context context;
    private final SharedPreferences prefs;

    public AppDatabase(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase(App.getAppContext());
        }
        return instance;
    }

    // --- Token ---

    /**
     * Stores all four token fields; a missing expiry or creation time is stored as -1.
     */
    public void saveAccessToken(TraktAccessToken token) {
        prefs.edit()
                .putString(KEY_ACCESS_TOKEN, token.getAccessToken())
                .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                .putLong(KEY_TOKEN_CREATED_AT, token.getCreatedAt() != null ? token.getCreatedAt() : -1L)
                .putLong(KEY_TOKEN_EXPIRES_IN, token.getExpiresIn() != null ? token.getExpiresIn() : -1L)
                .apply();
    }

    /**
     * Empty while no access token is stored.
     */
    public Optional<TraktAccessToken> getAccessToken() {
        String accessToken = prefs.getString(KEY_ACCESS_TOKEN, null);
        if (accessToken == null) {
            return Optional.empty();
        }
        TraktAccessToken token = new TraktAccessToken();
        token.setAccessToken(accessToken);
        token.setRefreshToken(prefs.getString(KEY_REFRESH_TOKEN, null));
        token.setCreatedAt((int) prefs.getLong(KEY_TOKEN_CREATED_AT, -1L));
        token.setExpiresIn((int) prefs.getLong(KEY_TOKEN_EXPIRES_IN, -1L));
        return Optional.of(token);
    }

    public boolean isConnected() {
        return prefs.contains(KEY_ACCESS_TOKEN);
    }

    public void clearAccessToken() {
        prefs.edit().remove(KEY_ACCESS_TOKEN).apply();
    }

    public void clearRefreshToken() {
        prefs.edit().remove(KEY_REFRESH_TOKEN).apply();
    }

    public void setTokenCreatedAt(long createdAt) {
        prefs.edit().putLong(KEY_TOKEN_CREATED_AT, createdAt).apply();
    }

    public void setTokenExpiresIn(long expiresIn) {
        prefs.edit().putLong(KEY_TOKEN_EXPIRES_IN, expiresIn).apply();
    }

    // --- User ---

    /**
     * Null while no name is stored.
     */
    public String getTraktUserName() {
        return prefs.getString(KEY_USER_NAME, null);
    }

    /**
     * A null name removes the stored one.
     */
    public void setTraktUserName(String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    // --- Periodic sync ---

    public boolean isSyncEnabled() {
        return prefs.getBoolean(KEY_SYNC_ENABLED, false);
    }

    public void setSyncEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_SYNC_ENABLED, enabled).apply();
    }

    /**
     * The frequency chosen on the Trakt settings screen, daily until one is chosen.
     */
    public NotificationFrequency getSyncFrequency() {
        String key = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_trakt_periodic_sync_time),
                        NotificationFrequency.DAILY.getKey());
        return NotificationFrequency.fromKey(key);
    }

    public boolean isAddNewShows() {
        return prefs.getBoolean(KEY_ADD_NEW_SHOWS, true);
    }

    // --- Sync markers ---

    /**
     * Empty before the first completed sync.
     */
    public Optional<Date> getLastSyncDate() {
        long millis = prefs.getLong(KEY_LAST_SYNC_DATE, -1L);
        return millis < 0 ? Optional.empty() : Optional.of(new Date(millis));
    }

    /**
     * Epoch millis; -1 clears the date.
     */
    public void setLastSyncDate(long millis) {
        prefs.edit().putLong(KEY_LAST_SYNC_DATE, millis).apply();
    }

    /**
     * Trakt's history activity time seen at the last sync, in epoch millis; -1 when none.
     */
    public Long getLastHistorySync() {
        return prefs.getLong(KEY_LAST_HISTORY_ACTIVITY, -1L);
    }

    public void setLastHistoryActivity(long millis) {
        prefs.edit().putLong(KEY_LAST_HISTORY_ACTIVITY, millis).apply();
    }

    /**
     * Trakt's list activity time seen at the last sync, in epoch millis; -1 when none.
     */
    public Long getLastWatchlistSync() {
        return prefs.getLong(KEY_LAST_WATCHLIST_ACTIVITY, -1L);
    }

    public void setLastWatchlistActivity(long millis) {
        prefs.edit().putLong(KEY_LAST_WATCHLIST_ACTIVITY, millis).apply();
    }

    /**
     * Called when a sync run has sent everything: the delete logs are done with.
     */
    public void markSyncCompleted() {
        prefs.edit().remove(KEY_DELETE_LOGS).apply();
    }

    /**
     * Forgets the last sync date and the pending delete logs, e.g. after the database was replaced.
     */
    public void reset() {
        prefs.edit()
                .remove(KEY_LAST_SYNC_DATE)
                .remove(KEY_DELETE_LOGS)
                .apply();
    }

    // --- Delete logs ---

    public boolean isTraktLoggingEnabled() {
        return prefs.getBoolean(KEY_LOGGING_ENABLED, true);
    }

    public void enableTraktLogging() {
        prefs.edit().putBoolean(KEY_LOGGING_ENABLED, true).apply();
    }

    public synchronized void insertDeleteLog(DeleteLog deleteLog) {
        List<DeleteLog> logs = getDeleteLogs();
        logs.add(deleteLog);
        prefs.edit().putString(KEY_DELETE_LOGS, DeleteLog.toJsonList(logs)).apply();
    }

    /**
     * A new modifiable list, empty when nothing is logged.
     */
    public List<DeleteLog> getDeleteLogs() {
        String json = prefs.getString(KEY_DELETE_LOGS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(DeleteLog.fromJsonList(json));
    }

    /**
     * The logged removals of shows: their watched history is to be removed from Trakt.
     */
    public List<DeleteLog> getSyncedShows() {
        return getDeleteLogs().stream()
                .filter(log -> log.getType() == LogType.DELETE)
                .collect(Collectors.toList());
    }

    public boolean isWatchedIdsSyncRequired() {
        return !getSyncedShows().isEmpty();
    }
}
