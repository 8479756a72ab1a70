package com.allenix.showtracker2.features.calendar;

import android.content.Context;

import app.ui.BaseDrawerActivity;
import calendar.CalendarActivityCallback;

abstract class CalendarBaseActivity extends BaseDrawerActivity {
    private boolean injected = false;

    CalendarBaseActivity() {
        registerInjector();
    }

    /**
     * Injection runs when the context becomes available, which is before onCreate, so the injected
     * fields are already set there.
     */
    private void registerInjector() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The flag ensures injection happens only once, even if this is called again.
        if (!injected) {
            injected = true;
            ((CalendarActivityCallback) ((ec.c_2) ec.e_2.a(this)).g()).attach(((CalendarActivity) ec.e_2.a(this)));
        }
    }
}
