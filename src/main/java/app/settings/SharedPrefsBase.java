/*
 * Base class for preference helpers that read and write through a protected SharedPreferences
 * field. The field is not set here, so subclasses must assign it, for instance from
 * getDefaultPrefs, before any getter or setter runs. Writes use apply(), so they are visible in
 * memory at once and saved later.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Optional;

public abstract class SharedPrefsBase {

    protected SharedPreferences prefs;

    /**
     * Uses the app's default shared preferences file for the given context.
     */
    protected static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected boolean getBooleanOrFalse(String key) {
        return prefs.getBoolean(key, false);
    }

    protected boolean getBooleanOr(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    protected long getLongOr(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    // Empty when the stored value equals the default.
    protected Optional getOptionalLong(String key, long defValue) {
        // For example, with defValue -1, a stored 5 gives Optional of 5, while a missing key or a
        // stored -1 both give empty, so the two cases cannot be told apart.
        long value = prefs.getLong(key, defValue);
        return Optional.ofNullable(value == defValue ? null : Long.valueOf(value));
    }

    protected String getStringOr(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    protected void putBooleanValue(String key, boolean value) {
        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }

    protected void putLongValue(String key, long value) {
        prefs.edit()
                .putLong(key, value)
                .apply();
    }

    protected void putStringValue(String key, String value) {
        prefs.edit()
                .putString(key, value)
                .apply();
    }
}
