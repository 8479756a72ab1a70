package widgetschedule;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allenix.showtracker2.R;

import app.schedule.ScheduleType;
import ui.theme.ThemeMode;
import widgets.BaseWidgetViews;

/**
 * The schedule widget: a tab bar (recent and upcoming tabs, or a single tab) above the episode
 * list.
 */
public class WidgetRemoteViews extends BaseWidgetViews {

    public WidgetRemoteViews(String packageName, ThemeMode theme) {
        super(packageName, themeLayout(theme));
    }

    /**
     * ON picks the dark layout and OFF the light one. Any other mode keeps the default layout.
     */
    private static int themeLayout(ThemeMode theme) {
        int layout = R.layout.widget_schedule;
        if (theme == ThemeMode.ON) {
            layout = R.layout.widget_schedule_dark;
        } else if (theme == ThemeMode.OFF) {
            layout = R.layout.widget_schedule_light;
        }
        return layout;
    }

    public void setRecentTabIntent(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.widget_schedule_tab_recent, pendingIntent);
    }

    public void setUpcomingTabIntent(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.widget_schedule_tab_upcoming, pendingIntent);
    }

    public void setSingleTabIntent(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.widget_schedule_tab_single, pendingIntent);
    }

    /**
     * Template for the rows: each row's fill-in intent adds the episode to open.
     */
    public void setContentIntent(PendingIntent pendingIntent) {
        setPendingIntentTemplate(R.id.widget_schedule_list, pendingIntent);
    }

    /**
     * Percent to a 0–255 background alpha, as on the Next Up widget: 100 is opaque.
     */
    public void setTransparency(int transparency) {
        setInt(R.id.widget_schedule_background, "setImageAlpha", (int) (transparency / 100f * 255));
    }

    /**
     * DUAL shows both tabs with an indicator under the given tab; RECENT and UPCOMING show one
     * tab with the mode's label.
     */
    public void setupTabs(WidgetDisplayMode displayMode, ScheduleType tab) {
        boolean dual = displayMode == WidgetDisplayMode.DUAL;
        setViewVisibility(R.id.widget_schedule_tabs, dual ? View.VISIBLE : View.GONE);
        setViewVisibility(R.id.widget_schedule_tab_single, dual ? View.GONE : View.VISIBLE);
        if (dual) {
            setViewVisibility(R.id.widget_schedule_tab_recent_indicator, tab == ScheduleType.RECENT ? View.VISIBLE : View.INVISIBLE);
            setViewVisibility(R.id.widget_schedule_tab_upcoming_indicator, tab == ScheduleType.UPCOMING ? View.VISIBLE : View.INVISIBLE);
        } else {
            setTextViewText(R.id.widget_schedule_tab_single, displayMode.getLabel());
        }
    }

    /**
     * Colours the label of the selected tab with the primary colour and the other one as a hint.
     */
    public void setSelectedTab(Context context, ScheduleType tab) {
        int selected = ContextCompat.getColor(context, R.color.primary);
        int unselected = ContextCompat.getColor(context, R.color.text_hint);
        setTextColor(R.id.widget_schedule_tab_recent, tab == ScheduleType.RECENT ? selected : unselected);
        setTextColor(R.id.widget_schedule_tab_upcoming, tab == ScheduleType.UPCOMING ? selected : unselected);
    }
}
