/*
 * Provides the main-thread scheduler: a HandlerScheduler on the main Looper with asynchronous
 * messages. The holder class builds it only when the init hook asks, and every mainThread call
 * passes it through SchedulerHooks, which may swap it.
 */
package schedulers;

import android.os.Handler;
import android.os.Looper;

import hooks.SchedulerHooks;

import reactive.Scheduler;

public abstract class MainThreadSchedulers {

    private static final Scheduler mainThread = SchedulerHooks.initMainThreadScheduler(MainThreadSchedulers::createMainThread);

    private static Scheduler createMainThread() {
        return MainThreadHolder.mainThread;
    }

    private abstract static class MainThreadHolder {
        static final Scheduler mainThread = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }

    public static Scheduler mainThread() {
        return SchedulerHooks.onMainThreadScheduler(mainThread);
    }
}
