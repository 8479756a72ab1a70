/*
 * Hilt base class for SearchActivity that lazily creates the activity component manager and
 * injects the activity at most once. It also wires Hilt's saved-state holder and view-model
 * factory into the activity lifecycle. The constructor registers a context-available listener,
 * which calls injectIfNeeded, and injectIfNeeded resolves the component through componentManager.
 * onCreate then links the saved-state holder, and onDestroy clears it. generatedComponent and
 * componentManager share the single lazily built manager, guarded by componentLock.
 */
package com.allenix.showtracker2.features.externalsearch;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class BaseSearchActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully constructed
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder viewModelManager;

    BaseSearchActivity() {
        registerContextListener();
    }

    /**
     * ComponentActivity dispatches context-available during super.onCreate, so injected fields in
     * SearchActivity are set once that call returns.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectIfNeeded();
            }
        });
    }

    /**
     * Runs only when the Application is a Hilt component manager; the holder gets default creation
     * extras only when it reports itself invalid.
     */
    private void initViewModelIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder manager = componentManager().getSavedStateHandleHolder();
            this.viewModelManager = manager;

            if (viewModelManager.isInvalid()) {
                viewModelManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first null check avoids locking once the manager exists, and the second stops two
        // threads that both passed the first check from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The flag is set first, so repeated context-available callbacks do not inject twice. The
     * generated component must implement SearchActivityInjector or the cast fails.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            SearchActivityInjector componentCallback = ((SearchActivityInjector) generatedComponent());
            componentCallback.injectSearchActivity((SearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so Hilt view models can be
        // created for this activity.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when initViewModelIfNeeded skipped setup because the Application is
        // not a Hilt component manager.
        if (viewModelManager != null) {
            viewModelManager.clear();
        }
    }
}
