/*
 * Background work that shows upcoming-airing notifications according to the user's notification
 * frequency, then queues its next run. doWork reads the frequency from AppPreferences and stamps
 * the last-run time. Under a class-wide lock it picks the daily or weekly path, each asking
 * AiringRepository for airings by ISO date text and posting a notification only when something
 * airs. Whether the run succeeds or fails, the finally block asks AirInfoScheduler to enqueue the
 * next run for the same frequency and logs the outcome and a worker summary.
 */
package com.allenix.showtracker2.features.airingnotifications;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.core.CustomWorker;

import utils.CrashReporter;

import app.airtime.DateClock;
import app.airtime.DateConverter;

import java.time.LocalDate;
import java.util.Optional;

import options.NotificationFrequency;

import app.settings.AppPreferences;

import airinfo.AirInfoScheduler;
import airing.AiringNotificationDaily;
import airing.AiringNotificationWeekly;
import airing.AiringRepository;
import airing.AiringResult;

import workers.WorkStatusReporter;

public class AirInfoWorker extends CustomWorker {

    private final DateClock dateProvider;

    private final AiringRepository airingRepository;
    private final AppPreferences settings;
    private final WorkStatusReporter workLogger;
    private final AirInfoScheduler workScheduler;

    /**
     * All collaborators come in through the constructor, and the CrashReporter is handed to
     * CustomWorker, which exposes it as logger.
     */
    public AirInfoWorker(Context context,
                         WorkerParameters params,
                         AiringRepository airingRepository,
                         AppPreferences settings,
                         CrashReporter logger,
                         DateClock dateProvider,
                         WorkStatusReporter workLogger,
                         AirInfoScheduler workScheduler) {

        super(context, params, logger);

        this.airingRepository = airingRepository;
        this.settings = settings;
        this.dateProvider = dateProvider;
        this.workLogger = workLogger;
        this.workScheduler = workScheduler;
    }

    /**
     * @param id string id of worker logging
     */
    private void logEnqueueResult(String id, NotificationFrequency interval) {
        // A present Optional carries a message about the enqueue; an empty one is logged as the
        // worker being already queued.
        Optional<String> result = workScheduler.enqueue(interval);
        if (result.isPresent()) {
            logger.logWithDetail(id, "AirInfoWorker: " + result.get());
        } else {
            logger.logWithDetail(id, "AirInfoWorker already exists in the queue");
        }
    }

    /**
     * Only WEEKLY and DAILY send anything; any other frequency returns without a notification, and
     * doWork still reports success.
     */
    private void scheduleNotifications(NotificationFrequency notificationIntervalPref) {
        if (notificationIntervalPref == NotificationFrequency.WEEKLY) {
            notifyWeeklyAiring();
        } else if (notificationIntervalPref == NotificationFrequency.DAILY) {
            notifyDailyAiring();
        }
    }

    @Override
    public androidx.work.ListenableWorker.Result doWork() {
        String id = getShortId();
        NotificationFrequency notificationIntervalPref = settings.getEpisodeAirDateNotification();

        logger.logWithDetail(id, "AirInfoWorker: Started");
        // The last-run time is stored before the lock is taken and before any notification work,
        // so a run that later fails is still recorded as having run.
        settings.setAirInfoLastRun(dateProvider.now());

        //Lock AirInfo Updater Thread
        synchronized (AirInfoWorker.class) {

            try {
                // Notifications and their failure handling both run under the lock, so two worker
                // instances in the same process never query and post at the same time.
                scheduleNotifications(notificationIntervalPref);
                return androidx.work.ListenableWorker.Result.success();

            } catch (Exception e) {
                logger.recordException(e);
                return androidx.work.ListenableWorker.Result.failure();
            } finally {
                // This runs after the return value is chosen on both the success and failure
                // paths, so the next run is queued even when this one failed.
                logEnqueueResult(id, notificationIntervalPref);
                logger.logWithDetail(id, workLogger.getWorkersSummary());
                logger.logWithDetail(id, "AirInfoWorker: Ended");
            }
        }
    }

    public void notifyDailyAiring() {

        // Today's date in ISO text is the single key for the daily lookup.
        String today = DateConverter.formatIsoDate(dateProvider.today());
        AiringResult airing = airingRepository.getAiringForDay(today);

        if (airing.isEmpty()) {
            Log.d(App.appName, "Airing Notification is empty");
        } else {
            new AiringNotificationDaily(airing).show(App.getAppContext());
        }
    }

    public void notifyWeeklyAiring() {
        LocalDate currentDate = dateProvider.today();
        String dateNowInSql = DateConverter.formatIsoDate(currentDate);

        // The weekly window runs from today to six days later; for example, if today is a Monday
        // the end date is the following Sunday.
        LocalDate oneMonthFromDate = currentDate.plusDays(6);
        String oneMonthFromDateInSql = DateConverter.formatIsoDate(oneMonthFromDate);

        // Both bounds go to the repository as ISO date strings, so ordering and inclusiveness of
        // the range are decided there.
        AiringResult airing = airingRepository.getAiringForRange(dateNowInSql, oneMonthFromDateInSql);
            if (airing.isEmpty()) {
                Log.d(App.appName, "Airing Notification is empty");
            } else {
                new AiringNotificationWeekly(airing).show(App.getAppContext());
            }
        }
    }
