/*
 * Provides the Hilt component plumbing and injection for the intro activity. A context-available
 * listener injects AppIntroActivity once through the AppIntroInjector component. The component
 * manager behind that component is created lazily on first use. In onCreate, when the application
 * supplies generated components, the activity's SavedStateHandleHolder is fetched and seeded with
 * default creation extras if invalid, then cleared again in onDestroy.
 */
package com.allenix.showtracker2.features.intro;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.github.appintro.AppIntro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import intro.AppIntroInjector;

abstract class IntroBaseActivity extends AppIntro implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    IntroBaseActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectOnCreate() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // This also creates the component manager if this is its first use.
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls create only one
     * manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Overridable hook, called only from componentManager and at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created through Hilt's activity factory, which wraps the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    protected void injectActivity() {
        if (injected) return;
        // The cast means this base works only for AppIntroActivity; the flag stops a second
        // injection if the callback fires again.
        injected = true;
        ((AppIntroInjector) generatedComponent()).inject((AppIntroActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already injected through the context-available
        // listener.
        injectOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the application is not a GeneratedComponentManager, in which case there is
        // nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
