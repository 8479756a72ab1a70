package widgets;

import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpProvider;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleProvider;

/**
 * The kinds of home-screen widget, each with the provider that renders it.
 */
public enum WidgetType {
    NEXT_UP(WidgetNextUpProvider.class),
    SCHEDULE(WidgetScheduleProvider.class);

    private final Class<?> providerClass;

    WidgetType(Class<?> providerClass) {
        this.providerClass = providerClass;
    }

    public Class<?> getProviderClass() {
        return providerClass;
    }
}
