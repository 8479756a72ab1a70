/*
 * Schedules Runnables on an Android Handler's thread. Each worker posts its tasks as Messages
 * whose obj is the worker itself, so disposing the worker removes all of its pending messages with
 * one call. Every task is wrapped in a ScheduledRunnable, which can be cancelled on its own and
 * routes thrown errors to RxPlugins. When async is set, messages are marked asynchronous.
 */
package schedulers;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import reactive.Scheduler;

import disposables.Disposable;
import disposables.Disposables;

import rx.plugins.RxPlugins;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        /**
         * volatile so that a dispose on another thread is seen by schedule at once.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return Disposables.empty();
            }

            // The hook may return a different Runnable, and it is the returned one that gets
            // wrapped and posted.
            run = RxPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            // Asynchronous messages are not held back by sync barriers on the Looper.
            if (async) {
                    message.setAsynchronous(true);
            }

            // TimeUnit.toMillis truncates, so a delay of 500 microseconds is sent as 0 ms.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.empty();
            }

            return scheduled;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;

        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        /**
         * Removes only this runnable; other messages from the same worker stay queued.
         */
        @Override public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        /**
         * Errors are caught and sent to RxPlugins rather than thrown on the Handler's thread.
         */
        @Override public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxPlugins.onError(t);
            }
        }

    }
}
