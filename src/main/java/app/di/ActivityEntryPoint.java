/*
 * Declares, without members, a type that is a Hilt activity-retained component and the entry
 * points for building activity components and reaching the retained lifecycle.
 */
package app.di;

public abstract class ActivityEntryPoint implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
