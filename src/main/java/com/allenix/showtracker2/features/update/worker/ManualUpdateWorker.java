/*
 * Refreshes a single show by id. enqueueUpdate puts the id into the input data, registers end and
 * start callbacks, posts a loading-started event and then enqueues the work. doWork loads the
 * show's update and applies it. On failure it returns an OUTPUT_MSG chosen by the exception type.
 * The static success and failure helpers show a snackbar and post a loading-stopped event, so the
 * two events always come in pairs around a run.
 */
package com.allenix.showtracker2.features.update.worker;

import android.app.Activity;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.exceptions.DatabaseOperationException;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;

import events.ShowContentLoadingEvent;

import org.greenrobot.eventbus.EventBus;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import dailyupdate.ManualUpdateEndCallback;
import dailyupdate.ManualUpdateStartCallback;

import updater.ShowUpdateService;
import updater.ShowUpdater;
import updater.UpdateResult;

import app.ui2.SnackbarView;

import workers.WorkStateChecks;

public class ManualUpdateWorker extends Worker {
	private final ShowUpdateService updateFetcher;
	private final ShowUpdater showUpdater;

	public ManualUpdateWorker(
			Context context, WorkerParameters workerParams, ShowUpdateService updateFetcher,
			ShowUpdater showUpdater
	) {
		super(context, workerParams);
		this.updateFetcher = updateFetcher;
		this.showUpdater = showUpdater;
	}

	public static void onFailure(Activity activity, WorkInfo result) {
		showFailureToast(activity, result);
	}

	public static void onSuccess(Activity activity, WorkInfo result) {
		showSuccessToast(activity, result);
	}

	private static void showSuccessToast(Activity activity, WorkInfo result) {
		SnackbarView.showWarning(activity, activity.getString(R.string.show_content_activity_manual_update_success));
		EventBus.getDefault().post(new ShowContentLoadingEvent(false));
	}

	private static void showFailureToast(Activity activity, WorkInfo result) {
		// Reads the OUTPUT_MSG written by doWork. The -1 early return carries no output data, and
		// Data.getString then gives null.
		SnackbarView.showError(activity, result.getOutputData().getString("OUTPUT_MSG"));
		EventBus.getDefault().post(new ShowContentLoadingEvent(false));
	}

	public static void enqueueUpdate(int showId, Activity activity) {
		// The key SHOW_ID must match the one read in doWork.
		Data data = new Data.Builder().putInt("SHOW_ID", showId).build();
		WorkRequest request = new OneTimeWorkRequest.Builder(ManualUpdateWorker.class)
				.setInputData(data)
				.build();
		WorkStateChecks.observe(request.getId(), activity,
				new ManualUpdateEndCallback(activity),
				new ManualUpdateStartCallback(activity));
		// The loading event is posted before enqueueing; the success or failure helper posts the
		// matching false event.
		EventBus.getDefault().post(new ShowContentLoadingEvent(true));
		WorkManager.getInstance(activity).enqueue(request);
	}

	@Override
	public ListenableWorker.Result doWork() {
		// A missing key gives 0, not -1, so only an explicit -1 stops the run before any fetch.
		int showDetails = getInputData().getInt("SHOW_ID", 0);
		if (showDetails == -1)
			return ListenableWorker.Result.failure();
		// This default message is kept when ShowNotFoundException is caught, because that catch
		// leaves it unchanged.
		String errorMsg = "Show not found on TMDb";
		try {
			UpdateResult result = updateFetcher.loadShowForUpdate(showDetails);
			showUpdater.update(result);
			return ListenableWorker.Result.success();
		} catch (ApiIOException e) {
			// An unreachable API gives the same localised message that the trending screen shows.
			errorMsg = App.getAppContext().getString(R.string.tmdb_not_reachable);
		} catch (DatabaseOperationException e) {
			errorMsg = "Failed to store update";
		} catch (ShowNotFoundException e) {}
		return ListenableWorker.Result.failure(new Data.Builder().putString("OUTPUT_MSG", errorMsg).build());
	}
}
