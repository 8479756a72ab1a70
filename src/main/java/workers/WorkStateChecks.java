package workers;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.allenix.showtracker2.App;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * Static helpers over WorkManager's WorkInfo: state checks and observers that report the outcome of
 * one work request to a screen.
 */
public final class WorkStateChecks {

    private WorkStateChecks() {
    }

    /**
     * Calls onSuccess once the work has succeeded; a failed or cancelled work calls nothing.
     */
    public static void observe(UUID workId, Activity activity, Consumer onSuccess) {
        observe(workId, activity, onSuccess, workInfo -> { });
    }

    /**
     * Follows the work while the activity is alive and calls onSuccess when it has succeeded, or
     * onFailure when it has failed or was cancelled. The activity must be a LifecycleOwner (every
     * screen of the app is an AppCompatActivity). Observing may start before the work is enqueued:
     * the null reported until then is skipped.
     */
    public static void observe(UUID workId, Activity activity, Consumer onSuccess, Consumer onFailure) {
        WorkManager.getInstance(App.getAppContext())
                .getWorkInfoByIdLiveData(workId)
                .observe((LifecycleOwner) activity, workInfo -> {
                    if (workInfo == null || !workInfo.getState().isFinished()) {
                        return;
                    }
                    if (isSucceeded(workInfo)) {
                        onSuccess.accept(workInfo);
                    } else {
                        onFailure.accept(workInfo);
                    }
                });
    }

    /**
     * Id of a running work carrying the tag; empty when there is none or the query fails. Waits
     * for WorkManager's answer.
     */
    public static Optional<UUID> getWorkIdByTag(String tag) {
        try {
            List<WorkInfo> workInfos = WorkManager.getInstance(App.getAppContext()).getWorkInfosByTag(tag).get();
            return workInfos.stream()
                    .filter(WorkStateChecks::isActive)
                    .map(WorkInfo::getId)
                    .findFirst();
        } catch (ExecutionException | InterruptedException e) {
            return Optional.empty();
        }
    }

    /**
     * False for null.
     */
    public static boolean isFailed(WorkInfo workInfo) {
        return workInfo != null && WorkStatusReporter.isFailedWork(workInfo);
    }

    /**
     * False for null.
     */
    public static boolean isSucceeded(WorkInfo workInfo) {
        return workInfo != null && WorkStatusReporter.isSucceededWork(workInfo);
    }

    /**
     * Running now: enqueued work (a periodic sync waiting for its time) is not yet active.
     */
    public static boolean isActive(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.RUNNING;
    }
}
