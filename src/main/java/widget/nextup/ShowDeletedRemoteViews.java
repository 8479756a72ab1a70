/*
 * Picks the deleted-show Next Up widget layout for a theme mode: ON gives dark, OFF gives light,
 * and any other mode, null included, gives the default layout.
 */
package widget.nextup;

import android.widget.RemoteViews;

import com.allenix.showtracker2.R;

import ui.theme.ThemeMode;

public class ShowDeletedRemoteViews extends RemoteViews {
    public ShowDeletedRemoteViews(String packageName, ThemeMode theme) {
        super(packageName, themeLayout(theme));
    }

    private static int themeLayout(ThemeMode theme) {
        int layout = R.layout.widget_next_up_show_deleted;
        if (theme == ThemeMode.ON) {
            layout = R.layout.widget_next_up_show_deleted_dark;
        } else if (theme == ThemeMode.OFF) {
            layout = R.layout.widget_next_up_show_deleted_light;
        }
        return layout;
    }
}
