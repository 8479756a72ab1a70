/*
 * Gives the statistics activity its injected dependencies as soon as a context exists, through a
 * listener that the constructor registers.
 */
package com.allenix.showtracker2.features.statistics;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseDrawerActivity;

import statistics.StatisticsActivityCallback;

abstract class StatisticsBaseActivity extends BaseDrawerActivity {

    private boolean injected;

    StatisticsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                StatisticsBaseActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // The flag limits injection to once per instance; the component's run call receives this
        // object as the statistics activity and fills in its fields.
        if (!this.injected) {
            this.injected = true;
            ((StatisticsActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).run((StatisticsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
