package airinfo;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.airingnotifications.AirInfoWorker;

import app.airtime.DateClock;
import app.airtime.UpdateIntervals;
import options.NotificationFrequency;
import workers.WorkStatusReporter;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Schedules AirInfoWorker, which posts the air-date notification: one queued run at a time, at
 * the next moment the chosen frequency asks for; the worker queues its own next run.
 */
public class AirInfoScheduler {

    private static final String TAG = "air_info_tag";

    private final DateClock clock;
    private final WorkStatusReporter workManager;

    public AirInfoScheduler(DateClock clock, WorkStatusReporter workManager) {
        this.clock = clock;
        this.workManager = workManager;
    }

    private static OneTimeWorkRequest buildWorkRequest(long delaySeconds) {
        return new OneTimeWorkRequest.Builder(AirInfoWorker.class)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .addTag(TAG)
                .build();
    }

    /**
     * Queues the next run for the frequency. Enqueues nothing and returns empty for NONE or when a
     * run is already queued; otherwise returns the planned run time as text.
     */
    public Optional<String> enqueue(NotificationFrequency frequency) {
        if (frequency == NotificationFrequency.NONE || workManager.hasEnqueuedWork(TAG)) {
            return Optional.empty();
        }
        LocalDateTime now = clock.now();
        long delaySeconds = UpdateIntervals.secondsUntilNextUpdate(now, frequency);
        workManager.enqueue(buildWorkRequest(delaySeconds));
        return Optional.of(now.plusSeconds(delaySeconds).toString());
    }

    /**
     * Runs the worker now, besides any queued run.
     */
    public void start() {
        Log.d(App.appName, "Start air info worker.");
        workManager.enqueue(buildWorkRequest(0L));
    }

    /**
     * Cancels every queued or running air info work.
     */
    public void cancel() {
        Log.d(App.appName, "Cancel air info workers.");
        WorkManager.getInstance(App.getAppContext()).cancelAllWorkByTag(TAG);
    }
}
