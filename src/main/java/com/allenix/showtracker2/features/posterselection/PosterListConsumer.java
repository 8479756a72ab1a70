/*
 * Carries the activity, repository, show id and enabled flag captured when the poster work is
 * enqueued, and passes them with a finished WorkInfo to PosterSelectionWorker.handleSuccess.
 */
package com.allenix.showtracker2.features.posterselection;

import android.app.Activity;

import androidx.work.WorkInfo;

import data.repository.ShowRepository;

import java.util.function.Consumer;

public final class PosterListConsumer implements Consumer {
    public final Activity activity;
    public final ShowRepository showRepository;
    public final int showId;
    public final boolean isEnabled;

    public PosterListConsumer(Activity activity, ShowRepository showRepository, int showId, boolean isEnabled) {
        this.activity = activity;
        this.showRepository = showRepository;
        this.showId = showId;
        this.isEnabled = isEnabled;
    }

    @Override
    public final void accept(Object t) {
        // The raw Consumer type delivers an Object, so any argument other than a WorkInfo throws
        // ClassCastException here.
        PosterSelectionWorker.handleSuccess(this.activity, this.showRepository, this.showId, this.isEnabled, (WorkInfo) t);
    }
}
