/*
 * One-off worker that runs the same timestamp-window show update as the daily worker, without the
 * class lock and without scheduling a next run. startManualUpdate shows a started message,
 * enqueues the work and observes it with start and end callbacks. onSuccess and onFailure are
 * static helpers that show the matching snackbar on an activity. Only ApiIOException and
 * DatabaseOperationException are turned into a failure result here. The finally block cancels the
 * progress notification on every exit path.
 */
package com.allenix.showtracker2.features.update.worker;

import android.app.Activity;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.exceptions.DatabaseOperationException;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import dailyupdate.DailyUpdateFailureHandler;
import dailyupdate.ManualDailyUpdateEndCallback;
import dailyupdate.ManualDailyUpdateStartCallback;

import updater.ShowUpdateService;
import updater.ShowUpdater;
import updater.UpdateNotifier;
import updater.UpdateResult;

import syncstatus.SyncStatusStore;
import syncstatus.SyncSource;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import app.settings.AppPreferences;

import utils.CrashReporter;
import utils.TimeUtils;

import app.ui2.SnackbarView;

import workers.WorkStateChecks;

public class ManualDailyUpdateWorker extends Worker {
	private final ShowUpdateService updateFetcher;
	private final ShowUpdater showUpdater;
	private final SyncStatusStore notifier;
	private final AppPreferences settings;
	private final CrashReporter logger;
	private final DailyUpdateFailureHandler errorLogger;

	public ManualDailyUpdateWorker(
			Context context, WorkerParameters workerParams, SyncStatusStore notifier1,
			ShowUpdateService updateFetcher, ShowUpdater showUpdater, AppPreferences settings, CrashReporter logger, DailyUpdateFailureHandler errorLogger
	) {
		super(context, workerParams);
		this.notifier = notifier1;
		this.updateFetcher = updateFetcher;
		this.showUpdater = showUpdater;
		this.settings = settings;
		this.logger = logger;
		this.errorLogger = errorLogger;
	}

	public static void onSuccess(Activity activity, WorkInfo result) {
		showSuccessToast(activity, result);
	}

	public static void onFailure(Activity activity, WorkInfo result) {
		showFailureToast(activity, result);
	}

	/**
	 * Shows a fixed success text in the warning snackbar style.
	 */
	private static void showSuccessToast(Activity activity, WorkInfo result) {
		SnackbarView.showWarning(activity, "Manual Update succeeded");
	}

	private static void showFailureToast(Activity activity, WorkInfo result) {
		SnackbarView.showErrorRes(activity, R.string.tmdb_not_reachable);
	}

	/**
	 * The started snackbar appears before the work is enqueued. The request id is then observed
	 * with start and end callbacks bound to this activity.
	 */
	public static void startManualUpdate(Activity activity) {
		WorkRequest workRequest = new OneTimeWorkRequest.Builder(ManualDailyUpdateWorker.class)
				.build();
		SnackbarView.showWarningRes(activity, R.string.pref_manual_update_started);
		// WorkManager is obtained with the application context rather than the activity.
		WorkManager.getInstance(App.getAppContext()).enqueue(workRequest);
		WorkStateChecks.observe(workRequest.getId(), activity,
				new ManualDailyUpdateStartCallback(activity),
				new ManualDailyUpdateEndCallback(activity));
	}

	@Override
	public ListenableWorker.Result doWork() {
		// The full UUID string of this work is used as the id passed to the failure handler.
		String id = getId().toString();
		try {
			UpdateNotifier.notifyUpdating();
			logger.logMessage("ManualDailyUpdateWorker started");
			// The window runs from the stored timestamp to now, and it moves forward only after
			// all updates are applied, as in DailyUpdateWorker.
			long lastUpdateSeconds = settings.getTimestamp();
			long timeNow = TimeUtils.currentTimeSeconds();

			Iterable<UpdateResult> successfulUpdates = updateFetcher.updateShows(lastUpdateSeconds, timeNow);
			for (UpdateResult update : successfulUpdates) {
				showUpdater.update(update);
			}
			settings.setTimestamp(timeNow);

			notifier.onSynced(SyncSource.SHOW_UPDATE);
			logger.logMessage("ManualDailyUpdateWorker ended");
			return ListenableWorker.Result.success();
		} catch (ApiIOException | DatabaseOperationException e) {
			errorLogger.handleFailure(id, e);
			return ListenableWorker.Result.failure();
		} finally {
			UpdateNotifier.cancelNotification();
		}
	}
}
