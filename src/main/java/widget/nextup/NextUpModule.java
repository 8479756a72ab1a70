/*
 * Creates a fresh NextUpWidgetUpdater per call, and each registers itself with EventBus.
 */
package widget.nextup;

import dagger.internal.Factory;

public abstract class NextUpModule implements Factory {
    public static NextUpWidgetUpdater provideUpdater() {
        return new NextUpWidgetUpdater();
    }
}
