/*
 * Sets up dependency injection for CalendarActivity exactly once. The constructor registers a
 * context-available listener. When it fires, onContextAvailable casts the activity to its
 * generated component holder and calls attach on the CalendarActivityCallback. The injected flag
 * keeps a second call from attaching again.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseDrawerActivity;
import calendar.CalendarActivityCallback;

abstract class CalendarBaseActivity extends BaseDrawerActivity {
    private boolean injected = false;

    CalendarBaseActivity() {
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CalendarBaseActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        if (!injected) {
            injected = true;
            ((CalendarActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).attach(((CalendarActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
