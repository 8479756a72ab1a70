package com.allenix.showtracker2.features.statistics;

import android.content.Context;

import b.b_2;

import app.ui.BaseDrawerActivity;

import statistics.StatisticsActivityCallback;

/**
 * Runs dependency injection once, the first time a context becomes available.
 */
abstract class StatisticsBaseActivity extends BaseDrawerActivity {

    private boolean injected;

    StatisticsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                StatisticsBaseActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // The flag keeps injection to a single run even if the context callback fires again.
        if (!this.injected) {
            this.injected = true;
            ((StatisticsActivityCallback) ((ec.c_2) ec.e_2.a(this)).g()).run((StatisticsActivity) ec.e_2.a(this));
        }
    }
}
