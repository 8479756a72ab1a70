/*
 * Combines the App injector and the two widget provider interfaces with Hilt's entry points into
 * one abstract, memberless type. Those entry points build activity-retained and service components
 * and apply the fragment context fix.
 */
package app.di;

import widgetschedule.WidgetScheduleProviderComponent;

import widget.nextup.ProviderCallback;

public abstract class ServiceEntryPoint implements AppInjector, ProviderCallback, WidgetScheduleProviderComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
