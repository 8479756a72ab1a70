/*
 * Holds the Hilt component for the schedule widget list service and injects the service once in
 * onCreate, before the parent's onCreate runs. The component manager is created lazily under a
 * lock, and component lookups go through it.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import widgetschedule.WidgetScheduleServiceComponent;

abstract class WidgetScheduleServiceBase extends RemoteViewsService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the lock-free null check in componentManager never sees a half-built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so repeated calls skip the body.
            injected = true;
            WidgetScheduleServiceComponent component = (WidgetScheduleServiceComponent) generatedComponent();
            WidgetScheduleService service = (WidgetScheduleService) UnsafeCasts.unsafeCast(this);
            component.injectWidgetScheduleService(service);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting first means the repository is set before any later lifecycle call can ask for
        // a factory.
        inject();
        super.onCreate();
    }
}
