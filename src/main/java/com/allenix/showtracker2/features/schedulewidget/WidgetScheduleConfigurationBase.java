package com.allenix.showtracker2.features.schedulewidget;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import ec.c_2;
import ec.e_2;
import widgets.WidgetBaseActivity;
import widgetschedule.WidgetScheduleConfigurationComponent;

abstract class WidgetScheduleConfigurationBase extends WidgetBaseActivity implements c_2 {
    private final Object componentLock = new Object();
    private SavedStateHandleHolder componentManager;
    private volatile ActivityComponentManager componentManagerInstance;
    private boolean injected = false;

    WidgetScheduleConfigurationBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void setupComponentManager() {
        if (!(getApplication() instanceof ec.b_2)) {
            return;
        }

        componentManager = getComponentManager().b();
        if (componentManager.b()) {
            componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cc.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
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
            WidgetScheduleConfigurationComponent component = (WidgetScheduleConfigurationComponent) g();
            WidgetScheduleConfigurationActivity widgetScheduleConfigurationActivity = (WidgetScheduleConfigurationActivity) e_2.a(this);
            component.injectWidgetScheduleConfigurationActivity(widgetScheduleConfigurationActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
