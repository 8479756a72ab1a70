/*
 * Injects the next-up widget provider's fields on the first broadcast it receives and then passes
 * the broadcast to WidgetBaseReceiver. A volatile flag with double-checked locking ensures that
 * each receiver instance is injected once, even if broadcasts arrive on several threads.
 */
package com.allenix.showtracker2.features.nextupwidget;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.internal.UnsafeCasts;

import widget.nextup.ProviderCallback;
import widgets.WidgetBaseReceiver;

abstract class WidgetNextUpReceiverBase extends WidgetBaseReceiver
{
    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    // The component comes from the application context that arrives with the
                    // broadcast.
                    ProviderCallback providerCallback = (ProviderCallback) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    WidgetNextUpProvider injectable = (WidgetNextUpProvider) UnsafeCasts.unsafeCast(this);
                    providerCallback.injectProvider(injectable);
                    // The flag is set only after injection succeeds, so if injection throws, the
                    // next broadcast tries again.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        inject(context);
        super.onReceive(context, intent);
    }
}
