/*
 * Sets the updates field of an UpdateSettingsFragment to the given AppPreferences.
 */
package app.settings;

public abstract class UpdateSettingsInjector {
    public static void injectSettings(UpdateSettingsFragment fragment, AppPreferences settings) {
        fragment.updates = settings;
    }
}
