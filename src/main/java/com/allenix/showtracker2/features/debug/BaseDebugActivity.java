/*
 * Runs Hilt injection for DebugActivity at most once per instance. The constructor registers a
 * context-available listener that forwards to onContextAvailable, which gets the generated
 * component from this activity, casts it to DebugActivityCallback and passes the activity to its
 * execute method.
 */
package com.allenix.showtracker2.features.debug;

import android.content.Context;

import androidx.annotation.NonNull;

import debugtools.DebugActivityCallback;

import app.ui.BaseDrawerActivity;

abstract class BaseDebugActivity extends BaseDrawerActivity {
    private boolean injected = false;

    BaseDebugActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                BaseDebugActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        if (!injected) {
            // The flag is set before injecting, so a later context-available call skips injection.
            injected = true;
            DebugActivityCallback componentCallback = ((DebugActivityCallback) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent());
            componentCallback.execute((DebugActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
