/*
 * Injection entry point the component implements to fill DataPreferenceFragment's fields.
 */
package app.settings;

public interface DataPreferenceInjector {
    void inject(DataPreferenceFragment fragment);
}
