/*
 * Sets the store and prefs fields of an existing NextUpWidgetUpdater, which its event handlers
 * then read.
 */
package widget.nextup;

import widgets.WidgetStore;

public abstract class NextUpInjector {
    public static void injectStore(NextUpWidgetUpdater updater, WidgetStore store) {
        updater.store = store;
    }

    public static void injectPrefs(NextUpWidgetUpdater updater, WidgetPrefs widgetPrefs) {
        updater.prefs = widgetPrefs;
    }
}
