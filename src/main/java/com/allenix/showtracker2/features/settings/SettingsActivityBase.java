/*
 * Injects SettingsActivity's scheduler fields once the activity's context is available. The
 * constructor registers a listener that hands the activity to the Hilt component's
 * visitSettingsActivity.
 */
package com.allenix.showtracker2.features.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.BaseDrawerActivity;

import app.settings.SettingsActivityVisitor;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class SettingsActivityBase extends BaseDrawerActivity {
    private boolean injected = false;

    SettingsActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SettingsActivityBase.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // The flag limits injection to the first context callback, so a repeated callback cannot
        // inject a second time.
        if (!this.injected) {
            this.injected = true;
            ((SettingsActivityVisitor) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).visitSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
