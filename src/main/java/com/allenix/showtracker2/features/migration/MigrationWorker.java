/*
 * Runs the move of tracked shows to the new data source as a WorkManager job that shows a
 * foreground notification, and records success in preferences or queues another attempt. Both
 * static enqueue methods build the same one-time request and differ only in delay. That request
 * needs a connected network and is enqueued under one unique name with REPLACE, so each enqueue
 * cancels and replaces whatever migration work is already pending under that name. doWork returns
 * success on both outcomes, so retries come only from scheduleMigrationRetry and never from
 * WorkManager's own retry policy.
 */
package com.allenix.showtracker2.features.migration;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;

import app.airtime.UpdateIntervals;
import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;
import app.migration.MigrationManager;
import app.notification.NotificationHelper;
import app.settings.AppPreferences;

import androidx.work.WorkManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import java.time.LocalDateTime;

import java.util.concurrent.TimeUnit;

@HiltWorker
public class MigrationWorker extends Worker
{
    /**
     * Used both as the request tag and as the unique work name that REPLACE matches on.
     */
    private static final String MIGRATION_TAG = "migration_tag";

    private final MigrationManager status;
    private final AppPreferences settings;

    @AssistedInject
    public MigrationWorker(@Assisted @NonNull Context context,
                           @Assisted @NonNull WorkerParameters workerParams,
                           MigrationManager status,
                           AppPreferences settings)
    {
        super(context, workerParams);
        this.status = status;
        this.settings = settings;
    }

    @NonNull
    private ForegroundInfo createNotification()
    {
        // The data-sync service type is passed only on API 29 (Q) and newer, where the
        // three-argument constructor is used. Both branches use notification id 102.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(102,
                           NotificationHelper.createNotification("Migrating TV shows…", "TMDB Migration"),
                           ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        else {
            return new ForegroundInfo(102,
                           NotificationHelper.createNotification("Migrating TV shows…", "TMDB Migration"));
        }
    }

    /**
     * The delay is a minimum, because the network constraint can hold the job back further until
     * the device is connected.
     */
    private static OneTimeWorkRequest buildMigrationRequest(long delaySeconds)
    {
        return new OneTimeWorkRequest.Builder(MigrationWorker.class).setInitialDelay(
                delaySeconds,
                TimeUnit.SECONDS
        ).setConstraints(
                new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        ).addTag(MIGRATION_TAG).build();
    }

    public static void enqueueMigration()
    {
        // A first run starts about 5 seconds after enqueueing, provided a network is available.
        OneTimeWorkRequest updateReq = buildMigrationRequest(5);

        WorkManager.getInstance(App.getAppContext()).enqueueUniqueWork(MIGRATION_TAG,
                                      ExistingWorkPolicy.REPLACE,
                                      updateReq);
    }
    public static void scheduleMigrationRetry()
    {
        LocalDateTime now = LocalDateTime.now();

        // The retry delay in seconds comes from UpdateIntervals.dailyInterval for the current
        // local time, called with true.
        long intervalSeconds = UpdateIntervals.dailyInterval(now, true);
        OneTimeWorkRequest updateReq = buildMigrationRequest(intervalSeconds);

        WorkManager.getInstance(App.getAppContext()).enqueueUniqueWork(MIGRATION_TAG,
                                      ExistingWorkPolicy.REPLACE,
                                      updateReq);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        // Promotes the worker to a foreground task with the migration notification before the
        // long-running migrateAll call.
        setForegroundAsync(createNotification());
        if (status.migrateAll()) {
            settings.setMigrated(true);
        }
        else {
            scheduleMigrationRetry();
        }
        // Success is reported even when migrateAll fails, because the retry has already been
        // enqueued as separate unique work.
        return Result.success();
    }

}
