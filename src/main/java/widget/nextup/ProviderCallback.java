/*
 * Declares one callback that receives a Next Up widget provider for injection.
 */
package widget.nextup;

import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpProvider;

public interface ProviderCallback {
    void injectProvider(WidgetNextUpProvider provider);
}
