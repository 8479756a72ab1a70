/*
 * Sets the package-private settings field on a NextEpisodeFragment; this has to happen before the
 * fragment builds its preferences.
 */
package app.settings;

public abstract class NextEpisodeSettingsInjector {
    public static void injectSettings(NextEpisodeFragment fragment, AppPreferences settings) {
        fragment.settings = settings;
    }
}
