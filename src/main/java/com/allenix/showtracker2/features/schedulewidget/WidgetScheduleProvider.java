/*
 * Draws each schedule widget from its stored settings and handles taps on its tabs. updateWidget
 * reads the widget's theme, display mode, saved tab and transparency, then builds the remote
 * views. It binds the tab taps and the tap that opens the show screen, and hands the list to
 * WidgetScheduleService through an intent carrying those settings. A tab tap comes back as a
 * broadcast to this receiver, which saves the tab and redraws that widget, and deleting widgets
 * removes their saved settings.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;

import app.schedule.ScheduleType;
import ui.theme.ThemeMode;
import intents.PendingIntentFlags;
import widgets.WidgetRequestCodes;
import widgetschedule.WidgetDisplayMode;
import widgetschedule.WidgetPreferences;
import widgetschedule.WidgetRemoteViews;

public class WidgetScheduleProvider extends WidgetScheduleProviderBase {

    /**
     * Set through WidgetScheduleProviderInjector before onReceive dispatches any work, since the
     * base class injects first.
     */
    protected WidgetPreferences preferences;

    private PendingIntent createContentIntent(final Context context) {
        final Intent intent = new Intent(context, ShowContentActivity.class);
        final int flags = PendingIntentFlags.forActivity();
        return PendingIntent.getActivity(context, 2, intent, flags);
    }

    /**
     * Builds the broadcast that a tab tap sends back to this provider, naming the tab and the
     * widget. PendingIntent matching ignores extras, so the request code from WidgetRequestCodes
     * is what can keep different tabs and widgets apart.
     */
    private PendingIntent createTabIntent(final Context context, final ScheduleType tab, final int widgetId) {
        final Intent intent = createBaseIntent(context);
        final int flags = PendingIntentFlags.forBroadcast();

        intent
                .setAction("ACTION_TAB_SELECTED")
                .putExtra("TAB_TYPE", tab.getValue())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        return PendingIntent.getBroadcast(context, WidgetRequestCodes.forTab(tab, widgetId), intent, flags);
    }

    /**
     * Single-tab modes always show their own tab whatever was saved; for example, RECENT mode with
     * a saved UPCOMING tab shows RECENT. Any other mode keeps the saved tab.
     */
    private ScheduleType resolveTab(final WidgetDisplayMode widgetType, final ScheduleType tab) {
        if (widgetType == WidgetDisplayMode.RECENT) {
            return ScheduleType.RECENT;
        } else if (widgetType == WidgetDisplayMode.UPCOMING) {
            return ScheduleType.UPCOMING;
        } else {
            return tab;
        }
    }

    private void bindRemoteAdapter(final Context context, final RemoteViews views, final ScheduleType tab, final ThemeMode themeMode, final int transparency) {
        final Intent intent = new Intent(context, WidgetScheduleService.class);

        // Intent comparison ignores extras, so a data URI that differs on each call makes the
        // service build a fresh factory rather than reuse one bound with an earlier tab, theme or
        // transparency.
        final String uuid = String.valueOf(System.currentTimeMillis());
        intent.putExtra("TAB_TYPE", tab.getValue());
        intent.putExtra("DARK_THEME", themeMode.getValue());
        intent.putExtra("TRANSPARENCY", transparency);
        intent.setData(Uri.parse(uuid));

        views.setRemoteAdapter(R.id.widget_schedule_list, intent);
    }

    private void bindTabClicks(final Context context, final int widgetId, final WidgetDisplayMode widgetType, final WidgetRemoteViews views, final ScheduleType tab) {
        // Dual mode wires both tab headers, and the single-tab modes wire one header to the
        // resolved tab. Any other mode gets no tab taps.
        if (widgetType == WidgetDisplayMode.DUAL) {
            views.setRecentTabIntent(createTabIntent(context, ScheduleType.RECENT, widgetId));
            views.setUpcomingTabIntent(createTabIntent(context, ScheduleType.UPCOMING, widgetId));
        } else if (widgetType == WidgetDisplayMode.RECENT || widgetType == WidgetDisplayMode.UPCOMING) {
            views.setSingleTabIntent(createTabIntent(context, tab, widgetId));
        }
    }

    @Override
    protected void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int widgetId) {
        final ThemeMode themeMode = preferences.getDarkMode(widgetId);
        final WidgetDisplayMode widgetType = preferences.getDisplayMode(widgetId);
        final ScheduleType savedTab = preferences.getTab(widgetId);
        final int transparency = preferences.getTransparency(widgetId);

        final WidgetRemoteViews views = new WidgetRemoteViews(context.getPackageName(), themeMode);
        views.setTransparency(transparency);
        views.setupTabs(widgetType, savedTab);

        // The resolved tab, not the saved one, drives the tap target, the selected tab and the
        // list contents.
        final ScheduleType tab = resolveTab(widgetType, savedTab);

        bindTabClicks(context, widgetId, widgetType, views, tab);

        views.setContentIntent(createContentIntent(context));
        views.setSelectedTab(context, tab);

        bindRemoteAdapter(context, views, tab, themeMode, transparency);

        appWidgetManager.updateAppWidget(widgetId, views);
    }

    protected Intent createBaseIntent(final Context context) {
        return new Intent(context, WidgetScheduleProvider.class);
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // Remove the stored settings of the deleted widgets
        for (final int appWidgetId : appWidgetIds) {
            preferences.remove(appWidgetId);
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Process the tab selection events and update the widget accordingly.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // super.onReceive comes first so that injection in the base class has set preferences
        // before this branch uses them.
        super.onReceive(context, intent);
        if ("ACTION_TAB_SELECTED".equals(intent.getAction())) {
            final String tabType = intent.getStringExtra("TAB_TYPE");
            final ScheduleType tab = ScheduleType.fromValue(tabType);
            // A missing widget id falls back to 0.
            final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            // Store the selected tab
            preferences.setTab(appWidgetId, tab);

            // Refresh the widget UI
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
