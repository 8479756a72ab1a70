package com.allenix.showtracker2.features.premium;

import android.content.Context;

import app.ui.BaseDrawerActivity;
import ec.c_2;
import ec.e_2;
import premium.PremiumActivity_GeneratedInjector;

abstract class PremiumBaseActivity extends BaseDrawerActivity {
    private boolean injected6 = false;

    PremiumBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                onContextAvailable();
            }
        });
    }

    @Override
    protected void onContextAvailable() {
        if (!injected6) {
            injected6 = true;
            PremiumActivity_GeneratedInjector premiumActivity_generatedInjector = ((PremiumActivity_GeneratedInjector) ((c_2) e_2.a(this)).g());
            PremiumActivity premiumActivity = ((PremiumActivity) e_2.a(this));
            premiumActivity_generatedInjector.onPremiumActivity(premiumActivity);
        }
    }
}
