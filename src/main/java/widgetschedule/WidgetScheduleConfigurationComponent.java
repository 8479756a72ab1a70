package widgetschedule;

import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleConfigurationActivity;

/**
 * Hook that supplies dependencies to the schedule widget's configuration activity.
 */
public interface WidgetScheduleConfigurationComponent {
    void injectWidgetScheduleConfigurationActivity(WidgetScheduleConfigurationActivity activity);
}
