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

import h1.a0_2;
import h1.d_2;
import h1.g_2;
import h1.h_2;
import h1.o_2;
import h1.q_2;

import java.time.LocalDateTime;

import java.util.concurrent.TimeUnit;

/**
 * Runs the full migration in the foreground. On success it marks the app migrated. On failure it
 * queues another run under the same unique name.
 */
@HiltWorker
public class MigrationWorker extends Worker
{
    /**
     * Serves as both the unique work name and the tag. With REPLACE, a new request from either
     * enqueue method cancels whichever migration request is still pending.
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
    private h_2 createNotification()
    {
        // The service-type argument only exists from Android Q (API 29), so older releases use the
        // two-argument form. Both branches use notification id 102.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new h_2(102,
                           NotificationHelper.createNotification("Migrating TV shows…", "TMDB Migration"),
                           ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
        else {
            return new h_2(102,
                           NotificationHelper.createNotification("Migrating TV shows…", "TMDB Migration"));
        }
    }

    private static q_2 buildMigrationRequest(long delaySeconds)
    {
        return new q_2.a_2(MigrationWorker.class).k(
                delaySeconds,
                TimeUnit.SECONDS
        ).i(
                new d_2.a_2().b(o_2.CONNECTED).a()
        ).a(MIGRATION_TAG).b();
    }

    public static void enqueueMigration()
    {
        // A short fixed delay of five seconds before the first attempt.
        q_2 updateReq = buildMigrationRequest(5);

        a0_2.h(App.getAppContext()).f(MIGRATION_TAG,
                                      g_2.REPLACE,
                                      updateReq);
    }
    public static void scheduleMigrationRetry()
    {
        LocalDateTime now = LocalDateTime.now();

        // The retry delay comes from dailyInterval, measured from the current local time.
        long intervalSeconds = UpdateIntervals.dailyInterval(now, true);
        q_2 updateReq = buildMigrationRequest(intervalSeconds);

        a0_2.h(App.getAppContext()).f(MIGRATION_TAG,
                                      g_2.REPLACE,
                                      updateReq);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        m(createNotification());
        // setMigrated(true) is only reached on success. A failed run leaves the flag as it was and
        // reschedules instead.
        if (status.migrateAll()) {
            settings.setMigrated(true);
        }
        else {
            scheduleMigrationRetry();
        }
        return Result.d();
    }

}
