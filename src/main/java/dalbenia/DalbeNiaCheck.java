/*
 * Detects a periodic Trakt sync that has stopped running and reschedules it. checkPeriodicSync
 * acts only when sync is enabled, the last run is missing or stale, and no pending work is
 * reported under the periodic tag. It then replaces the schedule, logs the last Trakt sync log
 * entry and records an IllegalStateException through the crash reporter so the stall becomes
 * visible.
 */
package dalbenia;

import app.airtime.DateClock;
import app.settings.AppPreferences;
import dates.LastRunFormatter;
import database.AppDatabase;
import options.NotificationFrequency;
import syncstatus.SyncSource;
import syncstatus.SyncStatusStore;
import utils.CrashReporter;
import workers.WorkStatusReporter;

import java.time.LocalDateTime;
import java.util.Optional;

public class DalbeNiaCheck {
    private final AppDatabase api;
    private final SyncStatusStore brateLio;
    private final WorkStatusReporter tokens;
    private final CrashReporter logger;
    private final DateClock clock;
    private final AppPreferences syncState;
    private final DalbeNiaScheduler scheduler;

    public DalbeNiaCheck(AppDatabase api,
                   SyncStatusStore brateLio,
                   WorkStatusReporter tokens,
                   CrashReporter logger,
                   DateClock clock,
                   AppPreferences syncState,
                   DalbeNiaScheduler scheduler
    ) {
        this.api = api;
        this.brateLio = brateLio;
        this.tokens = tokens;
        this.logger = logger;
        this.clock = clock;
        this.syncState = syncState;
        this.scheduler = scheduler;
    }

    public void checkPeriodicSync() {
        Optional<LocalDateTime> lastUpdate = syncState.getSyncTraktLastRun();
        // With now on the 20th, a last run on the 9th is stale and one on the 11th is not. A run
        // exactly ten days earlier is not before the cutoff, so it is not stale either.
        boolean stalePeriodicSync = lastUpdate.isEmpty() || lastUpdate.get().isBefore(clock.now().minusDays(10));

        if (!api.isSyncEnabled()
                || !stalePeriodicSync
                || tokens.hasPendingWork("tag_periodic_trakt_sync", true)
        ) {
            return;
        }

        NotificationFrequency syncFrequency = api.getSyncFrequency();
        // The old periodic work is cancelled before scheduleNext enqueues a new run timed by the
        // stored frequency.
        scheduler.cancelPeriodic();
        scheduler.scheduleNext(syncFrequency);

        String traktState = (String) brateLio.getLastLog(SyncSource.TRAKT)
                .map(new SyncLogFormatter())
                .orElse("-");
        logger.logMessage("Last Sync Trakt Log: " + traktState);

        // The exception is built only to be recorded and is never thrown; "Never" stands in the
        // message when no last run is stored.
        Exception exception = new IllegalStateException("Schedule of periodic trakt sync. Last Update: " + lastUpdate.map(new LastRunFormatter()).orElse("Never"));
        logger.recordException(exception);
    }


}
