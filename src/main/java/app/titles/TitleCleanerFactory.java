package app.titles;

import fc.c_2;

public abstract class TitleCleanerFactory implements c_2 {
    /**
     * Returns a cleaner with no settings; inject them before calling cleanTitle.
     */
    public static TitleCleaner create() {
        return new TitleCleaner();
    }
}
