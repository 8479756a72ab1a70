/*
 * Periodic worker that fetches show updates for the time window since the stored timestamp and
 * applies each one. It then saves the new timestamp and reports a SHOW_UPDATE sync. When auto
 * update is enabled, the next run is scheduled in both outcomes, with a flag telling the scheduler
 * whether this run succeeded. Failures go to DailyUpdateFailureHandler and give a failure result.
 * Every run ends by logging worker summaries and cancelling the progress notification.
 */
package com.allenix.showtracker2.features.update.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.core.CustomWorker;

import dailyupdate.DailyUpdateFailureHandler;
import dailyupdate.DailyUpdateScheduler;

import updater.ShowUpdateService;
import updater.ShowUpdater;
import updater.UpdateNotifier;
import updater.UpdateResult;

import syncstatus.SyncStatusStore;
import syncstatus.SyncSource;

import java.time.LocalDateTime;
import java.util.Optional;

import app.settings.AppPreferences;

import utils.CrashReporter;
import utils.TimeUtils;

import workers.WorkStatusReporter;

public class DailyUpdateWorker extends CustomWorker {
	private final ShowUpdateService updateFetcher;
	private final ShowUpdater showUpdater;
	private final SyncStatusStore notifier;
	private final AppPreferences settings;
	private final DailyUpdateScheduler workScheduler;
	private final DailyUpdateFailureHandler logger2;
	private final WorkStatusReporter logHelper;

	public DailyUpdateWorker(
			Context context, WorkerParameters workerParams, SyncStatusStore notifier1,
			ShowUpdateService updateFetcher, ShowUpdater showUpdater, AppPreferences settings,
			CrashReporter logger, DailyUpdateScheduler workScheduler, DailyUpdateFailureHandler logger2,
			WorkStatusReporter logHelper
	) {
		super(context, workerParams, logger);
		this.notifier = notifier1;
		this.updateFetcher = updateFetcher;
		this.showUpdater = showUpdater;
		this.settings = settings;
		this.workScheduler = workScheduler;
		this.logger2 = logger2;
		this.logHelper = logHelper;
	}

	private void enqueueDailyUpdate(boolean success) {
		// With auto update off, no next run is scheduled on success or on failure.
		if (!settings.isAutoUpdate())
			return;

		// An empty Optional means the work is already queued, as the else branch logs.
		Optional workId = workScheduler.scheduleNext(success);
		String id = getShortId();
		if (workId.isPresent()) {
			logger.logWithDetail(id, "DailyUpdateWorker: " + workId.get());
		} else {
			logger.logWithDetail(id, "Work for daily update already in queue.");
		}
	}

	@Override
	public ListenableWorker.Result doWork() {
		String id = getShortId();
		logger.logWithDetail(id, "DailyUpdateWorker: Started");
		// The last-run time is written before the lock is taken, so a run that waits or fails is
		// still recorded.
		settings.setDailyUpdateLastRun(LocalDateTime.now());
		// Locking on the class object keeps two runs in the same process from updating at once.
		synchronized (DailyUpdateWorker.class) {
			try {
				UpdateNotifier.notifyUpdating();
				// The window runs from the stored timestamp to now. For example, stored 1000 and
				// now 87400 fetch the changes between them, and 87400 becomes the next start.
				long lastUpdateSeconds = settings.getTimestamp();
				long timeNow = TimeUtils.currentTimeSeconds();
				logger.logWithDetail(id, "Update timestamp: " + lastUpdateSeconds);

				Iterable<UpdateResult> successfulUpdates = updateFetcher.updateShows(lastUpdateSeconds, timeNow);
				for (UpdateResult update : successfulUpdates) {
					showUpdater.update(update);
				}
				// Written only after every update has been applied; if any step throws, the
				// timestamp stays unchanged and the next run covers the same window again.
				settings.setTimestamp(timeNow);

				enqueueDailyUpdate(true);
				notifier.onSynced(SyncSource.SHOW_UPDATE);
				return ListenableWorker.Result.success();
			} catch (Exception e) {
				enqueueDailyUpdate(false);
				logger2.handleFailure(id, e);
				return ListenableWorker.Result.failure();
			} finally {
				logger.logWithDetail(id, "DailyUpdateWorker: Ended");
				logger.logWithDetail(id, logHelper.getWorkersSummary());
				logger.logWithDetail(id, logHelper.getDailyUpdateSummary("update_daily_tag"));
				UpdateNotifier.cancelNotification();
			}
		}
	}
}
