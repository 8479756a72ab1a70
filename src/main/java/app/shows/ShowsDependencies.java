package app.shows;

import widgetschedule.WidgetScheduleServiceComponent;

/**
 * Entry point of the service component (ViewModelEntryPoint): the injector of the app's one
 * injected service, the schedule widget's list service.
 */
public interface ShowsDependencies extends WidgetScheduleServiceComponent {
}
