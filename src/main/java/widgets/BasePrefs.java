package widgets;

import android.content.Context;
import android.content.SharedPreferences;

import ui.theme.ThemeMode;

/**
 * Settings of single widgets. Each widget has its own preferences file, named by the subclass's
 * prefix and the widget id, so deleting a widget clears just its file.
 */
public abstract class BasePrefs {
    private static final String KEY_DARK_MODE = "DARK_MODE";
    private static final String KEY_TRANSPARENCY = "TRANSPARENCY";

    protected final Context context;

    public BasePrefs(Context context) {
        this.context = context;
    }

    protected abstract String getPrefix();

    protected SharedPreferences getPreferences(int appWidgetId) {
        return context.getSharedPreferences(getPrefix() + appWidgetId, Context.MODE_PRIVATE);
    }

    protected void putInt(int appWidgetId, String key, int value) {
        getPreferences(appWidgetId).edit().putInt(key, value).apply();
    }

    protected void putString(int appWidgetId, String key, String value) {
        getPreferences(appWidgetId).edit().putString(key, value).apply();
    }

    public void setDarkMode(int appWidgetId, ThemeMode darkMode) {
        putString(appWidgetId, KEY_DARK_MODE, darkMode.getValue());
    }

    /**
     * SYSTEM_DEFAULT until the configuration has stored a mode.
     */
    public ThemeMode getDarkMode(int appWidgetId) {
        return ThemeMode.fromValue(getPreferences(appWidgetId).getString(KEY_DARK_MODE, ThemeMode.SYSTEM_DEFAULT.getValue()));
    }

    /**
     * Percent of background opacity, 0 to 100: 100 is a solid background.
     */
    public void setTransparency(int appWidgetId, int transparency) {
        putInt(appWidgetId, KEY_TRANSPARENCY, transparency);
    }

    public int getTransparency(int appWidgetId) {
        return getPreferences(appWidgetId).getInt(KEY_TRANSPARENCY, 100);
    }

    public void remove(int appWidgetId) {
        getPreferences(appWidgetId).edit().clear().apply();
    }
}
