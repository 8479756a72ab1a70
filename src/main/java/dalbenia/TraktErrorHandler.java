/*
 * Turns a failed Trakt sync into log entries, a stored error state, notifications and a message
 * for the user. handleError first logs the failure with the last history sync timestamp. It then
 * stores an error for the Trakt source and picks the returned message by exception type.
 * ApiIOException and any other exception map to fixed string resources, while TraktIOException
 * keeps its own user message and may also raise a notification chosen by its HTTP code.
 */
package dalbenia;

import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.traktapi.TraktIOException;

import app.text.TextFormat;
import database.AppDatabase;
import oauth.OAuthHandler;
import syncstatus.SyncSource;
import syncstatus.SyncStatusStore;
import utils.CrashReporter;

import java.util.List;

public class TraktErrorHandler {

    /**
     * Message fragments that keep a failure out of the recorded exceptions in logFailure.
     */
    private static final List<String> noAddressErrors = SingletonLists.listOf("No address associated with hostname");

    private final SyncStatusStore tokens;
    private final CrashReporter logger;
    private final DalbeNiaNotifications traktErrors;
    private final AppDatabase settings;
    private final OAuthHandler retryPolicy;

    public TraktErrorHandler(SyncStatusStore tokens,
                      CrashReporter logger,
                      DalbeNiaNotifications traktErrors,
                      AppDatabase settings,
                      OAuthHandler retryPolicy
    ) {
        this.tokens = tokens;
        this.logger = logger;
        this.traktErrors = traktErrors;
        this.settings = settings;
        this.retryPolicy = retryPolicy;
    }

    private void logFailure(String tag, Exception e) {
        logger.logWithDetail(tag, "SyncTraktWorker: Failed");

        long lastHistorySync = settings.getLastHistorySync();
        logger.logWithDetail(tag, "Trakt history timestamp: " + lastHistorySync);

        String message = e.getMessage();
        // A failure whose message contains one of these fragments is still logged but not recorded
        // as an exception; any other failure is recorded.
        if (TextFormat.noneContains(message, noAddressErrors)) {
            logger.recordException(e);
        }
    }

    private void markTmdbBlocked() {
        var state = traktErrors.buildAccountLockedNotification();
        state.showNotification(203);
    }

    private void markRateLimited(String message) {
        var state = traktErrors.buildErrorNotification(message);
        state.showNotification(204);
    }

    private void markUnauthorized() {
        var state = traktErrors.buildAuthLostNotification();
        state.showNotification(202);
    }

    public String handleError(String tag, Exception e) {
        logFailure(tag, e);
        Log.e(App.syncWorkName, "Error: " + e.getMessage(), e);
		if (e instanceof ApiIOException) {
            tokens.setError(SyncSource.TRAKT, e.getMessage());
            return App.getAppContext().getString(R.string.tmdb_not_reachable);
        } else if (e instanceof TraktIOException) {
            TraktIOException traktError = (TraktIOException) e;
            tokens.setError(SyncSource.TRAKT, traktError.getUserMessage());
            // A TraktIOException without a code becomes 0, which matches no case, so only the
            // stored error and the message remain.
            int code = traktError.getCode().orElse(0);
            switch (code) {
                case 420:
                    markRateLimited(traktError.getUserMessage());
                    break;
                // Code 401 both notifies and calls logout on the OAuthHandler, while 420 and 423
                // only show a notification, each under its own id.
                case 401:
                    markUnauthorized();
                    retryPolicy.logout();
                    break;
                case 423:
                    markTmdbBlocked();
                    break;
            }
            return traktError.getUserMessage();
        }

        // Exceptions of any other type store their raw message but return the generic sync-failed
        // string.
        tokens.setError(SyncSource.TRAKT, e.getMessage());
        return App.getAppContext().getString(R.string.trakt_sync_failed);
    }
}
