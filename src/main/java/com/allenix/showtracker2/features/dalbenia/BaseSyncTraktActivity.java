package com.allenix.showtracker2.features.dalbenia;

import android.content.Context;

import b.b_2;

import app.ui.BaseDrawerActivity;
import dalbenia.SyncTraktActivityCallback;

/**
 * Injection happens in a context-available listener registered in the constructor. That way it
 * completes before onCreate runs in the subclass.
 */
abstract class BaseSyncTraktActivity extends BaseDrawerActivity {

    private boolean injected9 = false;

    BaseSyncTraktActivity() {
        registerContextListener();
    }

    private void registerContextListener()
    {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        // Guards against a second injection if the callback fires again.
        if (!injected9) {
            injected9 = true;
            ((SyncTraktActivityCallback) ((ec.c_2) ec.e_2.a(this)).g()).injectSyncTraktActivity(
                    (SyncTraktActivity) ec.e_2.a(this));
        }
    }
}
