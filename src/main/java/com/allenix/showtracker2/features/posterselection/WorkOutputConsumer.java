/*
 * Forwards a WorkInfo, with the activity captured at enqueue time, to
 * PosterSelectionWorker.handleFailure, which shows the stored snackbar message.
 */
package com.allenix.showtracker2.features.posterselection;

import android.app.Activity;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

public final class WorkOutputConsumer implements Consumer {
    public final Activity activity;

    public WorkOutputConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        PosterSelectionWorker.handleFailure(this.activity, (WorkInfo) t);
    }
}
