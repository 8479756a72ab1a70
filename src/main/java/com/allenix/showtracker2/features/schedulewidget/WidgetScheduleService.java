/*
 * Builds the list factory for a schedule widget from the extras set in WidgetScheduleProvider's
 * bindRemoteAdapter, passing the tab, theme, transparency and injected repository to
 * WidgetRemoteViewsFactory.
 */
package com.allenix.showtracker2.features.schedulewidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.schedule.ScheduleType;
import ui.theme.ThemeMode;
import widgetschedule.WidgetRemoteViewsFactory;
import widgetschedule.WidgetRepository;

public class WidgetScheduleService extends WidgetScheduleServiceBase {

    /**
     * Injected in the base class's onCreate, which the service lifecycle runs before any factory
     * is requested.
     */
    WidgetRepository repository;

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(final Intent intent) {
        final String tabType = intent.getStringExtra("TAB_TYPE");
        final ScheduleType scheduleType = ScheduleType.fromValue(tabType);
        final String themeMode = intent.getStringExtra("DARK_THEME");
        final ThemeMode darkMode = ThemeMode.fromValue(themeMode);
        // Transparency falls back to 100 when the extra is missing.
        final int transparency = intent.getIntExtra("TRANSPARENCY", 100);

        return new WidgetRemoteViewsFactory(
                this, scheduleType, darkMode, transparency, repository
        );
    }
}
