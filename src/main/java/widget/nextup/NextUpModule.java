package widget.nextup;

import fc.c_2;

public abstract class NextUpModule implements c_2 {
    /**
     * Each call builds a new updater, and each one registers itself on construction.
     */
    public static NextUpWidgetUpdater provideUpdater() {
        return new NextUpWidgetUpdater();
    }
}
