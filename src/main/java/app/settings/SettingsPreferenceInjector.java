/*
 * Injection entry point the component implements to fill SettingsPreferenceFragment's fields.
 */
package app.settings;

public interface SettingsPreferenceInjector {
    void inject(SettingsPreferenceFragment fragment);
}
