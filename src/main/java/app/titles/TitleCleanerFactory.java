/*
 * Builds a TitleCleaner without settings, so injectSettings must follow before cleanTitle is used.
 */
package app.titles;

import dagger.internal.Factory;

public abstract class TitleCleanerFactory implements Factory {
    public static TitleCleaner create() {
        return new TitleCleaner();
    }
}
