/*
 * Queues Trakt sync work for SyncTraktWorker as one-time work requests through a
 * WorkStatusReporter. Periodic runs go under the periodic tag as their work name, need a connected
 * network and carry manual_sync false. Manual runs start without a delay or constraints and carry
 * manual_sync true. Both kinds also carry the general Trakt sync tag.
 */
package dalbenia;

import android.util.Log;

import androidx.work.Data;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.dalbenia.SyncTraktWorker;

import app.airtime.DateClock;
import app.airtime.UpdateIntervals;
import androidx.work.WorkRequest;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import options.NotificationFrequency;
import utils.CrashReporter;
import workers.WorkStatusReporter;

import java.time.LocalDateTime;

import java.util.concurrent.TimeUnit;

public class DalbeNiaScheduler {
    private final WorkStatusReporter workManager;
    private final DateClock clock;
    private final CrashReporter logger;

    public DalbeNiaScheduler(WorkStatusReporter workManager, DateClock clock, CrashReporter logger) {
        this.workManager = workManager;
        this.clock = clock;
        this.logger = logger;
    }

    /**
     * The worker receives this flag as input data under the key manual_sync.
     */
    private static Data buildManualInput(boolean manual) {
        return new Data.Builder().putBoolean("manual_sync", manual).build();
    }
	private void enqueuePeriodic(long delaySeconds) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncTraktWorker.class)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setInputData(buildManualInput(false))
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("tag_periodic_trakt_sync")
                .addTag("tag_trakt_sync")
                .build();

        // With REPLACE, a periodic request already queued under the same name is replaced by this
        // one rather than kept beside it.
        workManager.enqueuePeriodicWork("tag_periodic_trakt_sync", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

	public void cancelPeriodic() {
        Log.d(App.appName, "Canceled periodic trakt sync worker");
        workManager.cancelUniqueWork("tag_periodic_trakt_sync");
    }

	public void scheduleNext(NotificationFrequency notificationFrequency) {
        schedule(notificationFrequency, true);
    }
	/**
	 * When syncDueFrequency is true, the delay comes from UpdateIntervals for the given frequency.
	 * When it is false, the run is pushed a fixed 8 hours out, which is 28800 seconds.
	 */
	public void schedule(NotificationFrequency notificationFrequency, boolean syncDueFrequency) {
        LocalDateTime now = clock.now();
        long delaySeconds = syncDueFrequency
                ? UpdateIntervals.secondsUntilNextUpdate(now, notificationFrequency)
                : TimeUnit.HOURS.toSeconds(8);
        // next is used only for the log line; the work itself is delayed by delaySeconds.
        LocalDateTime next = now.plusSeconds((int) delaySeconds);

        logger.logMessage("Enqueued periodic trakt sync worker: " + next.toString() + ".");
        enqueuePeriodic(delaySeconds);
    }
	/**
	 * This is plain work rather than named work, so each call queues another independent request.
	 */
	public void enqueueManual() {
        Log.d(App.syncWorkName, "Enqueued manual trakt sync worker");
        WorkRequest request = new OneTimeWorkRequest.Builder(SyncTraktWorker.class)
                .setInputData(buildManualInput(true))
                .addTag("tag_trakt_sync")
                .build();

        workManager.enqueue(request);
    }
}
