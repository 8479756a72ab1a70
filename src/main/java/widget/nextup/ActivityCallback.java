/*
 * Declares one callback that receives the Next Up configuration activity for injection.
 */
package widget.nextup;

import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;

public interface ActivityCallback {
    void inject(WidgetNextUpConfigurationActivity activity);
}
