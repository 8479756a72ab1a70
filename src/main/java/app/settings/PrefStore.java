/*
 * Base for preference stores that wrap a SharedPreferences instance together with a Context. The
 * Context turns string resource ids into keys and default values. Methods ending in ByRes or ByKey
 * resolve the key through context.getString; the others take literal keys. Every write opens an
 * editor and calls apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;

public abstract class PrefStore {

    protected final SharedPreferences prefs;
    protected final Context context;

    protected PrefStore(SharedPreferences prefs, Context context) {
        this.prefs = prefs;
        this.context = context;
    }

    /**
     * Both the key and the default are string resources. Boolean.parseBoolean yields true only for
     * "true" in any letter case, so any other default text becomes false.
     */
    protected boolean getBooleanByKeyAndDefault(@StringRes int key, @StringRes int defaultValue) {
        String keyString = context.getString(key);
        boolean defaultBool = Boolean.parseBoolean(context.getString(defaultValue));
        return prefs.getBoolean(keyString, defaultBool);
    }

    protected boolean getBooleanByKey(int resId, boolean defValue) {
        String key = context.getString(resId);
        return prefs.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns a boxed Integer; SharedPreferences throws ClassCastException if the key holds a
     * value of another type.
     */
    protected Integer getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * The value is stored as a string and parsed here. For example, a stored "30" gives 30, while
     * text that is not a number throws NumberFormatException. The default is also a string
     * resource and must parse.
     */
    protected Integer getIntegerByRes(@StringRes int key, @StringRes int defValue) {
        return Integer.parseInt(getStringByRes(key, defValue));
    }

    protected Integer getIntByRes(int resId, int defValue) {
        String key = context.getString(resId);
        return prefs.getInt(key, defValue);
    }

    protected Long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * The default is read from resources before the lookup, so it is resolved even when the key is
     * present.
     */
    protected String getStringByRes(@StringRes int key, @StringRes int defValue) {
        String defaultString = context.getString(defValue);
        String keyString = context.getString(key);
        return prefs.getString(keyString, defaultString);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * value is a string resource id, so the stored boolean is the parsed text of that resource,
     * not the id itself.
     */
    public void putBooleanByRes(@StringRes int key, @StringRes int value) {
        prefs.edit()
                .putBoolean(context.getString(key), Boolean.parseBoolean(context.getString(value)))
                .apply();
    }

    public void putIntByRes(int keyRes, int value) {
        prefs.edit()
                .putInt(context.getString(keyRes), value)
                .apply();
    }

    public void putInt(String key, int value) {
        prefs.edit()
                .putInt(key, value)
                .apply();
    }

    protected void putLong(String key, long value) {
        prefs.edit()
                .putLong(key, value)
                .apply();
    }

    public void putString(String key, String value) {
        prefs.edit()
                .putString(key, value)
                .apply();
    }

    protected void putStringByRes(int keyRes, String value) {
        prefs.edit()
                .putString(context.getString(keyRes), value)
                .apply();
    }
}
