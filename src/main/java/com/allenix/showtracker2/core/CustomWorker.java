/*
 * Abstract base for WorkManager workers: the subclass supplies a CrashReporter, and when the
 * system stops the work it logs the concrete class name together with the first eight characters
 * of the work id.
 */
package com.allenix.showtracker2.core;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import utils.CrashReporter;

public abstract class CustomWorker extends Worker {

    protected final CrashReporter logger;

    public CustomWorker(Context context, WorkerParameters parameters, CrashReporter logger) {
        super(context, parameters);
        this.logger = logger;
    }

    @Override
    public void onStopped() {
        String msg = getClass().getSimpleName() + ": Stopped";
        this.logger.logWithDetail(this.getShortId(), msg);
    }

    protected String getShortId() {
        return getId().toString().substring(0, 8);
    }
}
