/*
 * Builds the Next Up widget's remote views, choosing a layout and an eye icon per theme mode. It
 * also exposes setters for the status texts, the background alpha and the watched-eye button.
 */
package widget.nextup;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import com.allenix.showtracker2.R;

import ui.theme.ThemeMode;
import widgets.BaseWidgetViews;

public class NextUpRemoteViews extends BaseWidgetViews {
    public NextUpRemoteViews(String packageName, ThemeMode theme) {
        super(packageName, themeLayout(theme));
    }

    /**
     * ON maps to the dark layout, OFF to the light one, and any other mode, null included, to the
     * default widget_next_up layout; eyeIconForTheme follows the same mapping.
     */
    private static int themeLayout(ThemeMode theme) {
        int layout = R.layout.widget_next_up;
        if (theme == ThemeMode.ON) {
            layout = R.layout.widget_next_up_dark;
        } else if (theme == ThemeMode.OFF) {
            layout = R.layout.widget_next_up_light;
        }
        return layout;
    }

    private int eyeIconForTheme(ThemeMode theme) {
        int layout = R.drawable.ic_eye_inactive_widget;
        if (theme == ThemeMode.ON) {
            layout = R.drawable.ic_eye_inactive_dark;
        } else if (theme == ThemeMode.OFF) {
            layout = R.drawable.ic_eye_inactive_light;
        }
        return layout;
    }

    public void hideWatchedEye() {
        setViewVisibility(R.id.card_widget_next_watched_eye, View.GONE);
    }

    public void setBackgroundAlpha(int alphaPercent) {
        // Converts a percentage to a 0 to 255 image alpha with truncation, so 50 gives 127 and 100
        // gives 255; RemoteViews calls setImageAlpha on card_background with the result.
        setInt(R.id.card_background, "setImageAlpha", (int) (alphaPercent/100f * 255));
    }

    public void setEyeClickIntent(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.card_widget_next_watched_eye, pendingIntent);
    }

    public void setStatus(String status) {
        setTextViewText(R.id.card_widget_next_up_status, status);
    }

    public void setSecondStatus(String secondStatus) {
        setTextViewText(R.id.card_widget_next_up_second_status, secondStatus);
    }

    public void setScheduleTitle(String scheduleTitle) {
        setTextViewText(R.id.card_widget_schedule_title, scheduleTitle);
    }

    /**
     * Makes the eye visible and sets its icon for the theme; hideWatchedEye undoes only the
     * visibility.
     */
    public void showWatchedEye(Context context, ThemeMode theme) {
        setViewVisibility(R.id.card_widget_next_watched_eye, View.VISIBLE);
        setViewIcon(context, R.id.card_widget_next_watched_eye, eyeIconForTheme(theme));
    }
}
