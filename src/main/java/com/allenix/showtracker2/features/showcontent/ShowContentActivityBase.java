/*
 * Supplies Hilt injection for ShowContentActivity. A context-available listener registered in the
 * constructor calls inject, which asks the lazily created ActivityComponentManager's component to
 * inject the activity. Because this runs inside super.onCreate, the subclass can use its injected
 * fields right after calling super. The class also routes default ViewModel creation through
 * Hilt's activity factory. It gives the saved-state holder the default creation extras in onCreate
 * and clears the holder in onDestroy.
 */
package com.allenix.showtracker2.features.showcontent;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.showcontent.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class ShowContentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Lock for creating the component manager, paired with the volatile field for double-checked
     * creation.
     */
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHolder;
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    ShowContentActivityBase() {
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ShowContentActivityBase.this.inject();
            }
        });
    }

    private void attachViewModelExtras() {
        // The holder is fetched only when the application exposes a Hilt component. Otherwise
        // savedStateHolder stays null, and onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManagerHolder) {
            this.savedStateHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are attached only while the holder is invalid, so a holder that already
            // carries extras is not overwritten.
            if (this.savedStateHolder.isInvalid()) {
                this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first null check avoids locking once the manager exists. The second, under the lock,
        // stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            Object manager = this.componentManagerLock;
            synchronized (manager) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Guards against a second context callback injecting the fields again.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) this.generatedComponent()).injectShowContent((ShowContentActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.attachViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a component holder, so clearing has to be skipped.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.clear();
        }

    }
}
