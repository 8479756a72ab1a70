/*
 * Injects the schedule widget provider's dependencies on the first broadcast it receives, before
 * passing that broadcast on to the parent receiver.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import widgets.WidgetBaseReceiver;
import widgetschedule.WidgetScheduleProviderComponent;

abstract class WidgetScheduleProviderBase extends WidgetBaseReceiver {
    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    /**
     * Double-checked locking on a volatile flag. The flag is set only after injection returns, so
     * if injection throws, the next broadcast tries again.
     */
    protected void injectIfNeeded(Context context) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    WidgetScheduleProviderComponent component =
                            (WidgetScheduleProviderComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    component.injectWidgetScheduleProvider((WidgetScheduleProvider) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come before super.onReceive, which can lead on to subclass code that
        // reads the injected fields.
        injectIfNeeded(context);
        super.onReceive(context, intent);
    }
}
