/*
 * Sets the package-private settings field that cleanTitle reads; call after
 * TitleCleanerFactory.create.
 */
package app.titles;

import app.settings.AppPreferences;

public abstract class TitleCleanerBinder {

    public static void injectSettings(TitleCleaner titleCleaner, AppPreferences settings) {
        titleCleaner.settings = settings;
    }
}
