package widgetschedule;

import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleProvider;

/**
 * Hook that supplies dependencies to the schedule widget provider.
 */
public interface WidgetScheduleProviderComponent {
    void injectWidgetScheduleProvider(WidgetScheduleProvider provider);
}
