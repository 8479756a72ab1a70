/*
 * Wraps the process-wide WorkManager to schedule, cancel and inspect background work, and to build
 * one-line text summaries of work states. Status queries block on the future WorkManager returns.
 * They turn a failure into a logged false, a caller-chosen fallback, or an error string. Each
 * private state check compares WorkInfo.getState() with WorkManager states. Public static wrappers
 * expose these checks to the filter classes in this package, which the queries pass to stream
 * filters.
 */
package workers;

import com.allenix.showtracker2.App;

import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import app.settings.ListUtils;
import utils.CrashReporter;
import utils.StreamUtils;

public class WorkStatusReporter {
    private final CrashReporter logger;
    /**
     * Obtained once per reporter from App.getAppContext(), so the application context must exist
     * before construction.
     */
    private final WorkManager workManager = WorkManager.getInstance(App.getAppContext());

    public WorkStatusReporter(CrashReporter logger) {
        this.logger = logger;
    }

    /**
     * The public statics from here down are bridges for the filter classes and WorkerNameFunction.
     * Each state check calls getState(), so a null WorkInfo throws NullPointerException.
     */
    public static boolean isRunningWork(WorkInfo workInfo) {
        return isRunning(workInfo);
    }

    public static String describeWorkerCount(Map.Entry entry) {
        return formatWorkerCount(entry);
    }

    public static boolean isPendingWork(WorkInfo workInfo) {
        return isEnqueuedOrRunning(workInfo);
    }

    public static String toSimpleName(String str) {
        return stripPackageName(str);
    }

    public static boolean isAppWorker(String str) {
        return isAppClassName(str);
    }

    public static boolean isCancelledWork(WorkInfo workInfo) {
        return isCancelled(workInfo);
    }

    public static boolean isBlockedWork(WorkInfo workInfo) {
        return isBlocked(workInfo);
    }

    public static boolean isSucceededWork(WorkInfo workInfo) {
        return isSucceeded(workInfo);
    }

    public static String resolveWorkerName(WorkStatusReporter reporter, WorkInfo workInfo) {
        return reporter.getWorkerName(workInfo);
    }

    public static boolean isFailedWork(WorkInfo workInfo) {
        return isFailed(workInfo);
    }

    public static boolean isEnqueuedWork(WorkInfo workInfo) {
        return isEnqueued(workInfo);
    }

    public static boolean isQueuedWork(WorkInfo workInfo) {
        return isQueued(workInfo);
    }

    private String findWorkerName(Set set) {
        // Keeps tags that pass isAppClassName, maps them through StripPackageNameFunction and
        // returns the first. With no matching tag, including an empty set, the result is "Unknown
        // Worker". With several matches, the pick follows the set's iteration order.
        return (String) set.stream().filter(new AppWorkerFilter()).map(new StripPackageNameFunction()).findFirst().orElse("Unknown Worker");
    }

    private static boolean isAppClassName(String str) {
        // Case-sensitive test for the literal prefix; a null string throws NullPointerException.
        return str.startsWith("com.example");
    }

    private static String stripPackageName(String str) {
        // Keeps the text after the last dot, so "com.example.sync.SyncWorker" gives "SyncWorker".
        // With no dot, lastIndexOf is -1 and the whole string comes back.
        return str.substring(str.lastIndexOf(".") + 1);
    }

    private static boolean isEnqueued(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.ENQUEUED;
    }

    private static boolean isQueued(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.ENQUEUED;
    }

    private static boolean isBlocked(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.BLOCKED;
    }

    private static boolean isRunning(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.RUNNING;
    }

    private static boolean isEnqueuedOrRunning(WorkInfo workInfo) {
        // BLOCKED work does not count here.
        return workInfo.getState() == WorkInfo.State.ENQUEUED || workInfo.getState() == WorkInfo.State.RUNNING;
    }

    private static boolean isSucceeded(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.SUCCEEDED;
    }

    private static boolean isFailed(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.FAILED;
    }

    private static boolean isCancelled(WorkInfo workInfo) {
        return workInfo.getState() == WorkInfo.State.CANCELLED;
    }

    private String getWorkerName(WorkInfo workInfo) {
        return findWorkerName(workInfo.getTags());
    }

    private static String formatWorkerCount(Map.Entry entry) {
        // A group with key "SyncWorker" and three WorkInfos gives "3 SyncWorker". The value must
        // be a List and the key a String.
        return ((List) entry.getValue()).size() + " " + (String) entry.getKey();
    }

    public WorkContinuation enqueuePeriodicWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        // beginUniqueWork only builds a WorkContinuation, and nothing is scheduled until the
        // caller calls enqueue() on it. The policy decides what happens to existing work under the
        // same unique name.
        return workManager.beginUniqueWork(uniqueWorkName, policy, request);
    }

    public void cancelUniqueWork(String uniqueWorkName) {
        // Matches by tag, so every request carrying this tag is cancelled.
        workManager.cancelAllWorkByTag(uniqueWorkName);
    }

    public void enqueue(WorkRequest request) {
        workManager.enqueue(request);
    }

    public boolean hasEnqueuedWork(String name) {
        try {
            // get() blocks the calling thread until WorkManager answers. The result is true when
            // any item with this tag is ENQUEUED.
            return StreamUtils.streamOrEmpty((List) workManager.getWorkInfosByTag(name).get())
                    .anyMatch(new EnqueuedWorkFilter());
        } catch (ExecutionException | InterruptedException e) {
            // A failed or interrupted query is logged and reported as no enqueued work.
            logger.recordException(e);
            return false;
        }
    }

    public boolean hasPendingWork(String name, boolean fallback) {
        try {
            // Same blocking tag query, but ENQUEUED and RUNNING items both count.
            return StreamUtils.streamOrEmpty((List) workManager.getWorkInfosByTag(name).get())
                    .anyMatch(new PendingWorkFilter());
        } catch (ExecutionException | InterruptedException e) {
            logger.recordException(e);
            // On failure the caller's fallback is the answer, instead of a fixed false.
            return fallback;
        }
    }

    public String getWorkersSummary() {
        try {
            // Fetches all ENQUEUED work and groups it by worker name through WorkerNameFunction.
            // Each group then goes through WorkerCountFunction, and the parts are joined with ",
            // ". With nothing enqueued, only "Workers: " remains. Group order comes from the
            // grouping map and is not sorted.
            return "Workers: "
                    + (String) (((Map) ((List) workManager
                                    .getWorkInfos(WorkQuery.Builder.fromStates(ListUtils.listOf(new WorkInfo.State[]{WorkInfo.State.ENQUEUED})).build())
                                    .get()).stream()
                            .collect(Collectors.groupingBy(new WorkerNameFunction(this)))).entrySet()).stream()
                    .map(new WorkerCountFunction())
                    .collect(Collectors.joining(", "));
        } catch (Exception e) {
            // Any exception, including a failed get(), becomes text instead of propagating.
            return "Workers: Error " + e.getMessage();
        }
    }

    public String getDailyUpdateSummary(String dailyUpdateWorkName) {
        try {
            // One blocking query by tag. All six counts below come from this same list, so they
            // agree with each other.
            List results = (List) workManager.getWorkInfosByTag(dailyUpdateWorkName).get();
            // Each count is a separate pass over the list. With two succeeded items and one
            // running, the text reads "DailyUpdateWorkers: 2 succeeded, 0 enqueued, 1 running, 0
            // blocked, 0 failed, 0 canceled".
            return "DailyUpdateWorkers: "
                    + results.stream().filter(new SucceededWorkFilter()).count() + " succeeded, "
                    + results.stream().filter(new QueuedWorkFilter()).count() + " enqueued, "
                    + results.stream().filter(new RunningWorkFilter()).count() + " running, "
                    + results.stream().filter(new BlockedWorkFilter()).count() + " blocked, "
                    + results.stream().filter(new FailedWorkFilter()).count() + " failed, "
                    + results.stream().filter(new CancelledWorkFilter()).count() + " canceled";
        } catch (Exception e) {
            return "Daily Workers: Error " + e.getMessage();
        }
    }
}
