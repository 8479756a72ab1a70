package widgetschedule;

import android.content.Context;

import app.schedule.ScheduleType;
import widgets.BasePrefs;

/**
 * Settings of each schedule widget: theme and transparency (from BasePrefs), display mode and the
 * tab last selected.
 */
public class WidgetPreferences extends BasePrefs {
    private static final String KEY_DISPLAY_MODE = "DISPLAY_MODE";
    private static final String KEY_TAB = "TAB";

    public WidgetPreferences(Context context) {
        super(context);
    }

    @Override
    protected String getPrefix() {
        return "PREF_WIDGET_SCHEDULE_";
    }

    public void setDisplayMode(int appWidgetId, WidgetDisplayMode displayMode) {
        putString(appWidgetId, KEY_DISPLAY_MODE, displayMode.name());
    }

    /**
     * DUAL until the configuration has stored a mode.
     */
    public WidgetDisplayMode getDisplayMode(int appWidgetId) {
        String name = getPreferences(appWidgetId).getString(KEY_DISPLAY_MODE, WidgetDisplayMode.DUAL.name());
        return WidgetDisplayMode.valueOf(name);
    }

    public void setTab(int appWidgetId, ScheduleType tab) {
        putString(appWidgetId, KEY_TAB, tab.getValue());
    }

    /**
     * RECENT until a tab has been selected (ScheduleType.fromValue's fallback).
     */
    public ScheduleType getTab(int appWidgetId) {
        return ScheduleType.fromValue(getPreferences(appWidgetId).getString(KEY_TAB, null));
    }
}
