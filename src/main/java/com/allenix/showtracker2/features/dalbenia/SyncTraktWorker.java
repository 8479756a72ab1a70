/*
 * Background WorkManager job that runs one two-way sync with Trakt in the foreground and decides
 * whether to schedule the next run. doWork checks migration and makes sure a Trakt user name is
 * stored. It then asks dalbeNiaService which directions need syncing and runs, in order, the
 * watchlist push and pull, watched-id sync, history pull and delete-log push. Activity markers and
 * the last sync date are stored only after every step succeeds, so a failed run leaves them for
 * the next attempt. Both the success and failure paths go through updateSyncState to decide on
 * scheduling.
 */
package com.allenix.showtracker2.features.dalbenia;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.core.CustomWorker;
import com.allenix.showtracker2.traktapi.TraktIOException;
import com.allenix.showtracker2.traktapi.TraktInvalidDataException;
import com.allenix.showtracker2.traktapi.TraktManager;

import app.airtime.DateConverter;
import app.settings.AppPreferences;
import app.trakt.TraktUser;
import app.trakt.TraktWatchedHistory;
import app.trakt.SyncRequirement;
import database.AppDatabase;
import events.SyncStartedEvent;
import options.NotificationFrequency;
import dalbenia.TraktErrorHandler;
import dalbenia.DalbeNiaDao;
import dalbenia.DalbeNiaNotifications;
import dalbenia.DalbeNiaScheduler;
import dalbenia.DalbeNiaService;
import utils.CrashReporter;

import org.greenrobot.eventbus.EventBus;

import androidx.work.ForegroundInfo;

import org.threeten.bp.OffsetDateTime;

import java.time.LocalDateTime;

import java.util.List;
import java.util.Map;

import syncstatus.SyncStatusStore;
import syncstatus.SyncSource;

/**
 * Every dependency arrives through the constructor and is only read afterwards; the class keeps no
 * mutable fields of its own.
 */
public class SyncTraktWorker extends CustomWorker {

    private final SyncStatusStore showRepository;
    private final DalbeNiaService dalbeNiaService;
    private final AppDatabase syncPreferences;
    private final AppPreferences migrationManager;
    private final TraktManager traktApi;
    private final DalbeNiaNotifications notificationFactory;
    private final DalbeNiaDao deleteLogRepository;
    private final TraktErrorHandler errorHandler;
    private final DalbeNiaScheduler watchlistSyncer;

    public SyncTraktWorker(Context context,
                           WorkerParameters workerParams,
                           SyncStatusStore showRepository,
                           DalbeNiaService dalbeNiaService,
                           AppDatabase syncPreferences,
                           AppPreferences migrationManager,
                           TraktManager traktApi,
                           DalbeNiaNotifications notificationFactory,
                           DalbeNiaDao deleteLogRepository,
                           CrashReporter crashReporter,
                           TraktErrorHandler errorHandler,
                           DalbeNiaScheduler watchlistSyncer)
    {
        super(context, workerParams, crashReporter);

        this.showRepository = showRepository;
        this.dalbeNiaService = dalbeNiaService;
        this.syncPreferences = syncPreferences;
        this.migrationManager = migrationManager;
        this.traktApi = traktApi;
        this.notificationFactory = notificationFactory;
        this.deleteLogRepository = deleteLogRepository;
        this.errorHandler = errorHandler;
        this.watchlistSyncer = watchlistSyncer;
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        String workId = getShortId();

        // The last-run time is recorded before any check, so runs that fail or stop at the
        // migration check still count as run.
        migrationManager.setSyncTraktLastRun(LocalDateTime.now());
        Data.Builder outputData = new Data.Builder();
        // Absent input means an automatic run; the flag shows in the start log and decides
        // scheduling.
        boolean manualSync = getInputData().getBoolean("manual_sync", false);
        boolean skipScheduling = true;

        try {
            logger.logWithDetail(workId, "SyncTraktWorker: Started (Manual: " + manualSync + ")");

            EventBus.getDefault().post(new SyncStartedEvent(getId()));
            // Runs the work as a foreground task showing the syncing notification; the returned
            // future is not awaited before syncing starts.
            setForegroundAsync(createForegroundInfo());

            // An unmigrated state ends the run as a failure with an OUTPUT_MSG, but passes false
            // to updateSyncState, so the next run is scheduled even for a manual sync.
            if (!migrationManager.isMigrated()) {
                updateSyncState(false, true);
                outputData.putString("OUTPUT_MSG", "TV shows are not migrated yet.");
                return ListenableWorker.Result.failure(outputData.build());
            }

            // Trakt is called for settings only when no user name is stored yet; a stored name
            // skips the network call.
            fetchTraktUsername();
            
            // Every Trakt call below uses the fixed slug "me".
            String userId = getCurrentUserSlug();
            // The requirement is built once: its flags gate the steps below and its last-activity
            // values are stored at the end.
            SyncRequirement syncRequirement = dalbeNiaService.buildRequest();

            if (syncRequirement.isRequireSyncFromWatchlist() || syncRequirement.isRequireSyncToWatchlist()) {

                // Watchlists are fetched once and the same map is passed to both the push and the
                // pull.
                Map watchlists = fetchWatchlist(userId);

                // The push runs whenever either watchlist flag is set, even if only the pull flag
                // is; the pull also needs isRequireSyncFromWatchlist.
                syncWatchlistsToTrakt(userId, watchlists);
                if (syncRequirement.isRequireSyncFromWatchlist()) {
                    syncWatchlistsFromTrakt(userId, watchlists);
                } else {
                    Log.d(App.syncWorkName, "Sync Watchlists from Trakt not needed");
                }
            } else{
                Log.d(App.syncWorkName, "Syncing Watchlists to/from Trakt not needed");
            }

            // Watched-id sync is gated by a stored flag rather than by the requirement, and runs
            // before the history pull.
            if (syncPreferences.isWatchedIdsSyncRequired()) {
                dalbeNiaService.syncWatchedIds();
            }

            if (syncRequirement.isRequireSyncFromHistory()) {
                syncHistoryFromTrakt(userId);
            }else{
                Log.d(App.syncWorkName, "Sync History from Trakt not needed");
            }

            // Pending delete-log episodes are pushed on every run that gets this far, whatever the
            // requirement flags are.
            syncDeleteLogs();

            // These writes happen only if every step above returned without throwing; an exception
            // skips them all, so the next run starts from the previous markers.
            syncPreferences.markSyncCompleted();
            syncPreferences.setLastHistoryActivity(syncRequirement.getLastActivityHistory());
            syncPreferences.setLastWatchlistActivity(syncRequirement.getLastActivityWatchlist());
            syncPreferences.setLastSyncDate(DateConverter.toMillis(LocalDateTime.now()));
            showRepository.onSynced(SyncSource.TRAKT);

            // Schedules only for an automatic run with sync enabled. With manualSync=false and
            // sync enabled the argument is false, and updateSyncState schedules. A manual run or
            // disabled sync gives true, so nothing is scheduled.
            updateSyncState(manualSync || !syncPreferences.isSyncEnabled(), true);
            logger.logWithDetail(workId, "SyncTraktWorker: Ended");
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            String errorMessage = errorHandler.handleError(workId, e);
            outputData.putString("OUTPUT_MSG", errorMessage);
            // Same choice as on success, but with false as the second argument. An automatic run
            // with sync enabled evaluates to false and schedules; otherwise skipScheduling, which
            // stays true, skips it.
            updateSyncState(!manualSync && syncPreferences.isSyncEnabled() ? false : skipScheduling, false);
            return ListenableWorker.Result.failure(outputData.build());
        }
    }

    private void syncWatchlistsToTrakt(String userSlug, Map watchlists) throws TraktIOException, TraktInvalidDataException {
        Log.d(App.syncWorkName, "Sync Watchlists to Trakt started");
        dalbeNiaService.syncWatchlists(userSlug, watchlists);
        Log.d(App.syncWorkName, "Sync Watchlists to Trakt ended");
    }

    /**
     * A false updateSyncDate triggers scheduling with the frequency read from the AppDatabase
     * singleton, and the second flag is passed on to the scheduler; true does nothing.
     */
    private void updateSyncState(boolean updateSyncDate, boolean updatePendingLastSyncDate) {
        if (!updateSyncDate) {
            NotificationFrequency frequency = AppDatabase.getInstance().getSyncFrequency();
            watchlistSyncer.schedule(frequency, updatePendingLastSyncDate);
        }
    }

    /**
     * Foreground service types exist only from Android Q, so older versions use the constructor
     * without one, with the same id and notification.
     */
    private ForegroundInfo createForegroundInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(201, notificationFactory.buildSyncingNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }

        return new ForegroundInfo(201, notificationFactory.buildSyncingNotification());

    }

    /**
     * An exception from fetchSettings propagates to doWork's catch and fails the run before any
     * sync step.
     */
    private void fetchTraktUsername() throws TraktIOException, TraktInvalidDataException {
        if (syncPreferences.getTraktUserName() == null) {
            Log.d(App.syncWorkName, "Trakt User not found.");
            TraktUser traktUser = traktApi.fetchSettings();
            syncPreferences.setTraktUserName(traktUser.getUserName());
            Log.d(App.syncWorkName, "Stored Trakt Name: " + traktUser.getUserName());
        }
    }

    private String getCurrentUserSlug() {
        return "me";
    }

    private void syncHistoryFromTrakt(String userId) throws TraktIOException, TraktInvalidDataException {
        Log.d(App.syncWorkName, "Syncing History from Trakt started");
        // The stored last history sync time in millis is converted to the OffsetDateTime passed to
        // the history fetch as its start date.
        OffsetDateTime dateFrom = DateConverter.toKfDateTime(DateConverter.fromMillisOrNull(syncPreferences.getLastHistorySync()));
        TraktWatchedHistory traktWatchedHistory = traktApi.fetchUserProfile(userId, dateFrom);
        dalbeNiaService.pushHistory(traktWatchedHistory);
        Log.d(App.syncWorkName, "Syncing History from Trakt ended");
    }

    private void syncWatchlistsFromTrakt(String userSlug, Map watchlists) throws TraktIOException, TraktInvalidDataException {
        Log.d(App.syncWorkName, "Syncing Watchlists from Trakt started");
        // Kept as a boxed Long and passed unchanged, so syncUpdated receives whatever value is
        // stored.
        Long lastSync = syncPreferences.getLastWatchlistSync();
        dalbeNiaService.syncUpdated(userSlug, lastSync, watchlists);
        Log.d(App.syncWorkName, "Syncing Watchlists from Trakt ended");
    }

    /**
     * Exceptions from either call propagate, so a failure here also skips the final markers in
     * doWork.
     */
    private void syncDeleteLogs() throws TraktIOException, TraktInvalidDataException {
        List episodesToSync = deleteLogRepository.getEpisodesToSync();
        dalbeNiaService.syncHistoryToTrakt(episodesToSync);
    }

    private Map fetchWatchlist(String userSlug) throws TraktIOException, TraktInvalidDataException {
        // The user's lists are fetched from Trakt first, and dalbeNiaService builds the watchlist
        // map from them for the same slug.
        List userLists = traktApi.fetchUserLists(userSlug);
        return dalbeNiaService.fetchWatchlists(userSlug, userLists);
    }
}
