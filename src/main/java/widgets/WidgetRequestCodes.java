package widgets;

import app.schedule.ScheduleType;

/**
 * Request codes for the widgets' PendingIntents. Each widget gets its own block of codes, so the
 * intents of two widgets, or of two buttons on one widget, never replace each other.
 */
public final class WidgetRequestCodes {
    private static final int CODES_PER_WIDGET = 4;

    private WidgetRequestCodes() {
    }

    public static int cardRequestCode(int widgetId) {
        return widgetId * CODES_PER_WIDGET;
    }

    public static int watchedRequestCode(int widgetId) {
        return widgetId * CODES_PER_WIDGET + 1;
    }

    public static int forTab(ScheduleType tab, int widgetId) {
        return widgetId * CODES_PER_WIDGET + (tab == ScheduleType.RECENT ? 2 : 3);
    }
}
