package com.allenix.showtracker2;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * The host's delivery of explicit broadcasts to widget providers: Robolectric hands a broadcast
 * that names one provider to every receiver whose filter takes its action, so that an update of
 * one provider's widgets would redraw them with the other provider too. Android delivers it to the
 * named provider alone, as here.
 */
@Implements(AppWidgetProvider.class)
public class ShadowAppWidgetProviders extends ShadowBroadcastReceiver {

    @RealObject
    private AppWidgetProvider provider;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        if (intent.getComponent() == null || intent.getComponent().getClassName().equals(provider.getClass().getName())) {
            super.onReceive(context, intent, abort);
        }
    }
}
