/*
 * Decides when to ask for an in-app review and runs the Play review flow. A base time in epoch
 * milliseconds lives in preferences. initBaseTime seeds it once from the install time, or from the
 * clock if that is missing. isReviewDue compares now against base plus one month and reads the
 * stored value that initBaseTime seeds. requestReview fetches the review info, launches the flow
 * and, once it completes, resets the base time to now.
 */
package app.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.airtime.DateClock;
import app.airtime.DateConverter;
import app.settings.AppPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.allenix.showtracker2.App;

import com.google.android.play.core.review.ReviewManager;

import java.time.LocalDateTime;
import java.util.Optional;

import com.google.android.gms.tasks.Task;

public class ReviewPrompter {
    private final AppPreferences settings;
    private final DateClock clock;
    private final ReviewManager reviewManager;
    private final InstallTimeProvider installTimeProvider;

    public ReviewPrompter(AppPreferences settings, DateClock clock, ReviewManager reviewManager, InstallTimeProvider installTimeProvider) {
        this.settings = settings;
        this.clock = clock;
        this.reviewManager = reviewManager;
        this.installTimeProvider = installTimeProvider;
    }

    /**
     * When no install time is available the current clock time is used, so the first prompt comes
     * a month after this call.
     */
    private long getReviewBaseTime(Context context) {
        Optional firstInstallTime = installTimeProvider.getFirstInstallTime(context);
        return (Long) firstInstallTime.orElse(DateConverter.toMillis(clock.now()));

    }

    private void onReviewFinished(Task task) {
        Log.d(App.appName, "Completed Launch Review");
        updateBaseTime();
    }

    /**
     * A failed info request launches nothing and leaves the base time as it was, so the review
     * still counts as due.
     */
    private void onReviewInfoReady(Activity activity, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Log.d(App.appName, "Completed Launch Review Request");
            launchReviewFlow(activity, reviewInfo);
        }
    }

    private void launchReviewFlow(Activity activity, ReviewInfo info) {
        Task flow = reviewManager.launchReviewFlow(activity, info);
        // The base time is reset on any completion of the flow, so the next prompt is at least
        // another month away.
        flow.addOnCompleteListener(this::onReviewFinished);
    }

    private void updateBaseTime() {
        long time = DateConverter.toMillis(clock.now());
        settings.setReviewBaseTime(time);
        Log.d(App.appName, "Updated review base time: " + time);
    }

    public void initBaseTime(Context context) {
        long storedTime = settings.getReviewBaseTime();
        // -1 marks an unset time; a stored value is never overwritten here, so the resets from
        // completed flows last across restarts.
        boolean isSet = storedTime != -1;

        if (!isSet) {
            long baseTime = getReviewBaseTime(context);
            settings.setReviewBaseTime(baseTime);
            Log.d(App.appName, "Set review base time: " + baseTime);
        }
    }

    public boolean isReviewDue() {
        // E.g. a base of 1 March 10:00 gives a threshold of 1 April 10:00, and the review is due
        // only strictly after it.
        LocalDateTime baseTime = DateConverter
                .fromMillisOrNull(settings.getReviewBaseTime())
                .plusMonths(1);
        return clock.now().isAfter(baseTime);
    }

    public void requestReview(Activity activity) {
        Task request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewInfoReady(activity, task));
    }
}
