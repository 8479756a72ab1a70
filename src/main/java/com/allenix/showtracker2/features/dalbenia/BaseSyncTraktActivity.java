/*
 * Injects dependencies into SyncTraktActivity through the generated Hilt component. The
 * constructor registers a context-available listener, and its callback passes the activity to
 * injectSyncTraktActivity. The injected9 flag limits injection to the first callback.
 */
package com.allenix.showtracker2.features.dalbenia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.BaseDrawerActivity;
import dalbenia.SyncTraktActivityCallback;

abstract class BaseSyncTraktActivity extends BaseDrawerActivity {

    private boolean injected9 = false;

    /**
     * Registering in the constructor puts the listener in place before onCreate dispatches context
     * availability, so injection finishes during super.onCreate.
     */
    BaseSyncTraktActivity() {
        registerContextListener();
    }

    private void registerContextListener()
    {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSyncTraktActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // Guards against a second dispatch injecting fields that are already set.
        if (!injected9) {
            injected9 = true;
            ((SyncTraktActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSyncTraktActivity(
                    (SyncTraktActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
