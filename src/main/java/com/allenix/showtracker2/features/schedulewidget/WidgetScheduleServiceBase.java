package com.allenix.showtracker2.features.schedulewidget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import ec.c_2;
import ec.e_2;
import widgetschedule.WidgetScheduleServiceComponent;

abstract class WidgetScheduleServiceBase extends RemoteViewsService implements c_2 {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager getComponentManager() {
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
            injected = true;
            WidgetScheduleServiceComponent component = (WidgetScheduleServiceComponent) g();
            WidgetScheduleService service = (WidgetScheduleService) e_2.a(this);
            component.injectWidgetScheduleService(service);
        }
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
