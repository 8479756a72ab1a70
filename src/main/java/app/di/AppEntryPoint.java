/*
 * Gathers the activity-level injection and callback interfaces of many screens into one abstract
 * type. That type is also a Hilt activity component and the entry point for view model factories
 * and fragment component builders.
 */
package app.di;

import app.premium.PremiumActivityCallback;
import app.settings.SettingsActivityVisitor;
import app.showcontent.ActivityInjector;
import widgetschedule.WidgetScheduleConfigurationComponent;
import app.trending.TrendingReadyListener;
import app.ui.ArchiveActivityCallback;
import app.ui.MainActivityCallback;
import backup.BackupActivityCallback;
import calendar.CalendarActivityCallback;
import debugtools.DebugActivityCallback;
import history.HistoryListener;
import intro.AppIntroInjector;
import statistics.StatisticsActivityCallback;
import dalbenia.SyncTraktActivityCallback;
import widget.nextup.ActivityCallback;

import com.allenix.showtracker2.features.externalsearch.SearchActivityInjector;

/**
 * With no members of its own, every inherited method stays abstract for a concrete subclass to
 * supply; adding an interface to this list adds its methods to that obligation.
 */
public abstract class AppEntryPoint implements
		ArchiveActivityCallback,
		MainActivityCallback,
		BackupActivityCallback,
		CalendarActivityCallback,
		DebugActivityCallback,
		SearchActivityInjector,
		HistoryListener,
		AppIntroInjector,
		ActivityCallback,
		PremiumActivityCallback,
		WidgetScheduleConfigurationComponent,
		SettingsActivityVisitor,
		ActivityInjector,
		StatisticsActivityCallback,
		SyncTraktActivityCallback,
		TrendingReadyListener,
		dagger.hilt.android.components.ActivityComponent,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
		dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
		dagger.hilt.internal.GeneratedComponent {
}
