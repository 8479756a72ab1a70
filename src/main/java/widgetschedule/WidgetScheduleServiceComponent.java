package widgetschedule;

import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleService;

/**
 * Hook that supplies dependencies to the schedule widget's list service.
 */
public interface WidgetScheduleServiceComponent {
    void injectWidgetScheduleService(WidgetScheduleService service);
}
