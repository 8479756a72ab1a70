/*
 * Keeps each Next Up widget's chosen show id in per-widget preferences under the prefix
 * PREF_WIDGET_NEXT_UP_; NextUpWidgetUpdater reads it to match widgets to shows.
 */
package widget.nextup;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Optional;

import widgets.BasePrefs;

public class WidgetPrefs extends BasePrefs {

    public WidgetPrefs(Context context) {
        super(context);
    }

    @Override
    protected String getPrefix() {
        return "PREF_WIDGET_NEXT_UP_";
    }

    public Optional<Integer> getShowId(int appWidgetId) {
        SharedPreferences sp = getPreferences(appWidgetId);
        // The contains check makes a missing key return empty, so the -1 default never surfaces
        // for it.
        if (sp.contains("SHOW_ID")) {
            return Optional.of(sp.getInt("SHOW_ID", -1));
        } else {
            return Optional.empty();
        }
    }

    public void setShowId(int appWidgetId, int showId) {
        putInt(appWidgetId, "SHOW_ID", showId);
    }
}
