/*
 * Runs Runnables in the background on one shared pool of four threads, wrapped in a Play services
 * Task. Any exception a task throws is logged under the app name.
 */
package services;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import android.util.Log;

import com.allenix.showtracker2.App;

import com.google.android.gms.tasks.Tasks;

public class AsyncRunner {
    private static final Executor executor = Executors.newFixedThreadPool(4);

    public static void runAsync(Runnable task) {
        // The failure listener is registered on the same pool, so logging happens on a pool
        // thread, not the main thread.
        Tasks.call(executor, () -> runAndSignal(task))
                .addOnFailureListener(executor, e -> Log.e(App.appName, "Async task failed", e));
    }

    /**
     * Adapts a Runnable to the Callable that Tasks.call needs; the Boolean result is never read.
     */
    private static Boolean runAndSignal(Runnable task) {
        task.run();
        return Boolean.TRUE;
    }
}
