package com.allenix.showtracker2.features.debug;

import android.content.Context;

import androidx.annotation.NonNull;

import debugtools.DebugActivityCallback;

import app.ui.BaseDrawerActivity;

abstract class BaseDebugActivity extends BaseDrawerActivity {
    private boolean injected = false;

    BaseDebugActivity() {
        // Registered in the constructor so the listener exists before onCreate, when the context
        // becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(@NonNull Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    protected void injectIfNeeded() {
        // The flag makes injection run only once, even if the context listener fires again.
        if (!injected) {
            injected = true;
            DebugActivityCallback componentCallback = ((DebugActivityCallback) ((ec.c_2) ec.e_2.a(this)).g());
            componentCallback.execute((DebugActivity) ec.e_2.a(this));
        }
    }
}
