/*
 * Injects PremiumActivity's dependencies through its Hilt component as soon as the activity has a
 * context. The constructor registers a context listener that forwards to onContextAvailable, which
 * asks the component to inject the activity. The injected6 flag limits this to the first call, so
 * a repeated context callback does not inject again.
 */
package com.allenix.showtracker2.features.premium;

import android.content.Context;

import app.ui.BaseDrawerActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.premium.PremiumActivityCallback;

abstract class PremiumBaseActivity extends BaseDrawerActivity {
    private boolean injected6 = false;

    PremiumBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PremiumBaseActivity.this.onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        if (!injected6) {
            injected6 = true;
            // The casts assume this instance is a PremiumActivity whose component implements
            // PremiumActivityCallback.
            PremiumActivityCallback premiumActivity_generatedInjector = ((PremiumActivityCallback) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
            PremiumActivity premiumActivity = ((PremiumActivity) UnsafeCasts.unsafeCast(this));
            premiumActivity_generatedInjector.onPremiumActivity(premiumActivity);
        }
    }
}
