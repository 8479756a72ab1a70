/*
 * Injects HistoryActivity once by passing it to the HistoryListener obtained from its generated
 * component, triggered by a context-available listener registered in the constructor.
 */
package com.allenix.showtracker2.features.history;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.BaseDrawerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import history.HistoryListener;

abstract class HistoryBaseActivity extends BaseDrawerActivity {
    private boolean injected = false;

    HistoryBaseActivity() {
        // Registering in the constructor puts the listener in place before
        // ComponentActivity.onCreate dispatches context availability, so injection happens inside
        // super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HistoryBaseActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // The flag limits injection to the first callback.
        if (injected) return;
        injected = true;
        ((HistoryListener) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                .onAttached((HistoryActivity) UnsafeCasts.unsafeCast(this));
    }

}
