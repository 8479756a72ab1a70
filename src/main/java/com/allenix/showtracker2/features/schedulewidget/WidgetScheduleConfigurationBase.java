/*
 * Gives the widget configuration activity its Hilt component, injects it once when a context is
 * available, and supplies Hilt's view model factory. The component manager is created lazily and
 * shared under a lock. onCreate fetches the saved-state holder from it, and onDestroy clears that
 * holder.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import widgets.WidgetBaseActivity;
import widgetschedule.WidgetScheduleConfigurationComponent;

abstract class WidgetScheduleConfigurationBase extends WidgetBaseActivity implements GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    private SavedStateHandleHolder componentManager;
    /**
     * Volatile so the lock-free first check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    /**
     * Set before injecting, so inject runs its body at most once.
     */
    private boolean injected = false;

    WidgetScheduleConfigurationBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Skipped when the application is not a Hilt component manager; componentManager then stays
     * null, which the check in onDestroy covers. The extras are only filled in when the holder
     * reports itself invalid.
     */
    private void setupComponentManager() {
        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            return;
        }

        componentManager = componentManager().getSavedStateHandleHolder();
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory, passing it as the delegate for view models that Hilt does not
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check avoids the lock once the manager exists, and
        // the second check inside stops two threads from building two managers.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            WidgetScheduleConfigurationComponent component = (WidgetScheduleConfigurationComponent) generatedComponent();
            WidgetScheduleConfigurationActivity widgetScheduleConfigurationActivity = (WidgetScheduleConfigurationActivity) UnsafeCasts.unsafeCast(this);
            component.injectWidgetScheduleConfigurationActivity(widgetScheduleConfigurationActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; it dispatches the context callback, and so injection, before
        // the holder is set up.
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
