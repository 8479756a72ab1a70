/*
 * Wires the app's objects together by hand. Singleton creates each shared object on its first
 * request and caches it by type in one map. It builds each object's dependencies by calling its
 * own methods, so the first call of a method can build a whole chain. The builders hang off it in
 * a fixed order: Singleton gives RetainedBuilder, which leads to Retained, ActivityBuilder,
 * ActivityC, FragmentBuilder and FragmentC; Singleton also gives ServiceBuilder and ServiceC, and
 * AppWorkerFactory builds workers from the same Singleton. The lower components keep no instance
 * cache of their own: they take shared objects from Singleton and make everything else new on each
 * injection.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.AppModule;
import com.allenix.showtracker2.activity.ArchiveActivity;
import com.allenix.showtracker2.activity.ArchiveActivityInjector;
import com.allenix.showtracker2.activity.MainActivity;
import com.allenix.showtracker2.activity.MainActivityInjector;
import com.allenix.showtracker2.database.ShowTrackerDatabase;
import com.allenix.showtracker2.features.backup.BackupActivity;
import com.allenix.showtracker2.features.backup.BackupActivityInjector;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.calendar.CalendarActivityMembersInjector;
import com.allenix.showtracker2.features.dalbenia.SyncTraktActivity;
import com.allenix.showtracker2.features.dalbenia.SyncTraktWorker;
import com.allenix.showtracker2.features.debug.DebugActivity;
import com.allenix.showtracker2.features.debug.DebugActivityInjector;
import com.allenix.showtracker2.features.externalsearch.SearchActivity;
import com.allenix.showtracker2.features.externalsearch.SearchActivityFieldInjector;
import com.allenix.showtracker2.features.history.HistoryActivity;
import com.allenix.showtracker2.features.history.HistoryActivityInjector;
import com.allenix.showtracker2.features.intro.AppIntroActivity;
import com.allenix.showtracker2.features.migration.MigrationWorker;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationInjector;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpProvider;
import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpProviderInjector;
import com.allenix.showtracker2.features.posterselection.PosterSelectionWorker;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.features.premium.PremiumInjector;
import com.allenix.showtracker2.features.airingnotifications.AirInfoWorker;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleConfigurationActivity;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleConfigurationInjector;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleProvider;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleProviderInjector;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleService;
import com.allenix.showtracker2.features.schedulewidget.WidgetScheduleServiceInjector;
import com.allenix.showtracker2.features.settings.SettingsActivity;
import com.allenix.showtracker2.features.settings.SettingsActivityInjector;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.features.showcontent.ShowContentActivityInjector;
import com.allenix.showtracker2.features.statistics.StatisticsActivity;
import com.allenix.showtracker2.features.statistics.StatisticsInjector;
import com.allenix.showtracker2.features.trending.TrendingActivity;
import com.allenix.showtracker2.features.trending.TrendingActivityInjector;
import com.allenix.showtracker2.features.update.worker.DailyUpdateWorker;
import com.allenix.showtracker2.features.update.worker.ManualDailyUpdateWorker;
import com.allenix.showtracker2.features.update.worker.ManualUpdateWorker;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.allenix.showtracker2.traktapi.TraktManager;
import com.allenix.showtracker2.worker.FetchShowWorker;

import airinfo.AirInfoScheduler;
import airing.AiringRepository;

import app.airtime.AirDateFormatter;
import app.airtime.CompactAirLabel;
import app.airtime.DateClock;
import app.bratelio.LastActivityFetcher;
import app.bratelio.UserSettingsFetcher;
import app.bratelio.WatchedHistoryFetcher;
import app.bratelio.WatchedHistoryWriter;
import app.chart.render2.BarChartSetup;
import app.chart.render2.LineChartSetup;
import app.episodes.next.FirstUnwatchedEpisodeQuery;
import app.episodes.next.NextEpisodeAfterWatchedQuery;
import app.episodes.next.NextEpisodeSource;
import app.images.ImageCache;
import app.images.WidgetImageLoader;
import app.premium.PremiumPurchaseQueryService;
import app.review.InstallTimeProvider;
import app.review.ReviewPrompter;
import app.schedule.EpisodeListFragment;
import app.schedule.EpisodeListFragmentInjector;
import app.search.ShowAdder;
import app.settings.AppPreferences;
import app.settings.DataPreferenceFragment;
import app.settings.DataPreferenceInjectors;
import app.settings.DisplaySettingsFragment;
import app.settings.DisplaySettingsInjector;
import app.settings.NextEpisodeFragment;
import app.settings.NextEpisodeSettingsInjector;
import app.settings.SettingsPreferenceFragment;
import app.settings.SettingsPreferenceInjectors;
import app.settings.TraktSettingsFragment;
import app.settings.TraktSettingsInjector;
import app.settings.UpdateSettingsFragment;
import app.settings.UpdateSettingsInjector;
import app.showcontent.ShowContentFragment;
import app.showcontent.ShowContentFragmentInjector;
import app.showcontent.ShowContentIntentFactory;
import app.showdetail.seasons.EpisodesFragment;
import app.showdetail.seasons.EpisodesFragmentFieldSetter;
import app.support.NotificationPermissionHelper;
import app.timeline.FragmentInjector;
import app.timeline.TimelineBuilder;
import app.timeline.TimelineDialogFragment;
import app.timeline.TimelineSource;
import app.titles.TitleCleaner;
import app.titles.TitleCleanerBinder;
import app.titles.TitleCleanerFactory;
import app.ui.BaseDrawerActivity;
import app.ui.PresenterBinder;
import app.whatsnew.WhatsNewChecker;

import batch.SyncBatchRunner;

import bratelio.TraktListClient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dailyupdate.DailyUpdateFailureHandler;
import dailyupdate.DailyUpdateScheduler;
import dailyupdate.InactiveRecordCheck;
import dailyupdate.ScheduleBrokenChecker;

import dalbenia.DalbeNiaCheck;
import dalbenia.DalbeNiaDao;
import dalbenia.DalbeNiaFragment;
import dalbenia.DalbeNiaFragmentInjector;
import dalbenia.DalbeNiaManager;
import dalbenia.DalbeNiaNotifications;
import dalbenia.DalbeNiaScheduler;
import dalbenia.DalbeNiaService;
import dalbenia.TraktErrorHandler;
import dalbenia.TraktSyncer;

import data.repository.ActorRepository;
import data.repository.EpisodeRepository;
import data.repository.ShowRepository;

import database.AppDatabase;

import execution.Executor2;

import filecache.CacheUsageReport;

import history.DateLabelFormatter;
import history.HistoryAdapter;
import history.HistoryLoader;
import history.HistorySource;

import intro.TraktIntroFragment;
import intro.TraktIntroFragmentMembers;

import lorsanor.CastLoader;
import lorsanor.ChangesFetcher;
import lorsanor.EpisodeLoader;
import lorsanor.PosterLoader;
import lorsanor.SeasonChangesLoader;
import lorsanor.ShowChangesLoader;
import lorsanor.ShowDetailsLoader;
import lorsanor.ShowFinder;
import lorsanor.ShowSearcher;
import lorsanor.WeeklyShowsLoader;

import oauth.OAuthHandler;

import services.ImageDownloader;
import services.MigrationManager;
import services.ShowDataWriter;
import services.ShowFetcher;
import services.AsyncRunner;

import statistics.StatisticsProvider;
import statistics.StatisticsShowcase;
import statistics3.StatisticsSource;

import syncstatus.SyncStatusStore;

import tmdb.TmdbApi;
import tmdb2.TmdbApiClient;

import ui.shows.ShowActionsHelper;
import ui.shows.ShowListFetcher;
import ui.shows.ShowListLoader;
import ui.shows.ShowsFragment;
import ui.shows.ShowsFragmentBinder;

import updater.ShowUpdateService;
import updater.UpdateStore;

import utils.ApiKeysInitializer;
import utils.BillingErrorHandler;
import utils.CrashReporter;

import w8.DataSync;

import widget.nextup.NextUpInjector;
import widget.nextup.NextUpModule;
import widget.nextup.NextUpWidgetUpdater;
import widget.nextup.WidgetPrefs;

import widgets.WidgetStore;

import widgetschedule.WidgetPreferences;
import widgetschedule.WidgetRepository;

import workers.WorkStatusReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The Hilt components of the app, written out by hand as Dagger would have generated them: the
 * singleton component creates the app's classes through AppModule, the factories in app/di and the
 * classes' constructors, and each component sets the fields of the objects it injects through the
 * existing members-injector classes. The component interfaces come from the abstract entry-point
 * classes of app/di (whose names don't match their levels: ServiceEntryPoint is the singleton level,
 * ActivityEntryPoint the activity-retained level, AppEntryPoint the activity level,
 * FragmentEntryPoint the fragment level, ViewModelEntryPoint the service level and
 * ReceiverEntryPoint the view-model level).
 */
public final class AppComponents {

    /**
     * Only the nested component classes are used; the outer class is never instantiated.
     */
    private AppComponents() {
    }

    /** The application-wide component: one instance of each class it creates. */
    public static final class Singleton extends ServiceEntryPoint {
        /**
         * Also serves as the Context for every class built here that takes one, so those classes
         * hold the application, not an activity.
         */
        private final App app;
        /**
         * Made once; every Provide factory receives this same module.
         */
        private final AppModule module;
        /**
         * One entry per requested type, filled lazily by single and never cleared.
         */
        private final Map<Class<?>, Object> instances = new HashMap<>();

        /**
         * Builds nothing yet; each object is made on its first request.
         */
        public Singleton(App app) {
            this.app = app;
            this.module = new AppModule(app);
        }

        /**
         * Returns the cached instance for the type, or runs the factory and caches its result. The
         * lock makes concurrent callers share one instance. It is reentrant, so a factory that
         * calls other methods of this class on the same thread goes through. A factory that
         * returns null is not cached, so the next call runs it again.
         */
        private synchronized <T> T single(Class<T> type, Supplier<T> factory) {
            Object instance = instances.get(type);
            if (instance == null) {
                // The factory runs while the lock is held, so a slow build blocks every other
                // lookup until it returns. No factory may reach its own type again, directly or
                // through other methods: the instance is stored only after the factory returns, so
                // such a loop would recurse until the stack overflows.
                instance = factory.get();
                instances.put(type, instance);
            }
            return type.cast(instance);
        }

        /**
         * The application object, alive for the whole process.
         */
        Context context() {
            return app;
        }

        // ---- module bindings, through the factories of app/di

        ShowTrackerDatabase database() {
            return single(ShowTrackerDatabase.class, () -> ProvideDatabase.provide(module));
        }

        ActorRepository actorRepository() {
            return single(ActorRepository.class, () -> ProvideDependencyA.provide(module));
        }

        EpisodeRepository episodeRepository() {
            return single(EpisodeRepository.class, () -> ProvideDependencyD.provide(module));
        }

        HistorySource historySource() {
            // Calls database() first, so asking for the history source also opens the database if
            // that has not happened yet.
            return single(HistorySource.class, () -> ProvideDependencyE.provide(module, database()));
        }

        NextEpisodeSource nextEpisodeSource() {
            // Both queries are made inside the factory, only once, and belong to the cached
            // source.
            return single(NextEpisodeSource.class, () -> ProvideDependencyH.provide(module,
                    new FirstUnwatchedEpisodeQuery(), new NextEpisodeAfterWatchedQuery(database())));
        }

        app.migration.MigrationDataSource migrationDataSource() {
            return single(app.migration.MigrationDataSource.class, () -> ProvideDependencyG.provide(module));
        }

        Executor2 executor() {
            return single(Executor2.class, () -> ProvideDependencyI.provide(module));
        }

        ShowRepository showRepository() {
            // A first call builds the chain of database, next episode source and show repository.
            return single(ShowRepository.class, () -> ProvideDependencyL.provide(module, nextEpisodeSource()));
        }

        StatisticsSource statisticsSource() {
            return single(StatisticsSource.class, () -> ProvideDependencyM.provide(module));
        }

        DalbeNiaDao dalbeNiaDao() {
            return single(DalbeNiaDao.class, () -> ProvideDependencyN.provide(module));
        }

        TimelineSource timelineSource() {
            return single(TimelineSource.class, () -> ProvideDependencyO.provide(module));
        }

        TmdbApiClient tmdbClient() {
            return single(TmdbApiClient.class, () -> ProvideDependencyP.provide(module));
        }

        TmdbApi tmdbApi() {
            // All ten loaders are made on the first call and share one client and one executor.
            // The same call also creates the date clock and the crash reporter if they do not
            // exist yet.
            return single(TmdbApi.class, () -> ProvideDependencyQ.provide(module,
                    new ShowSearcher(tmdbClient(), executor()),
                    new ShowDetailsLoader(tmdbClient(), executor()),
                    new CastLoader(tmdbClient(), executor()),
                    new EpisodeLoader(tmdbClient(), executor()),
                    new ChangesFetcher(tmdbClient(), dateClock(), executor(), crashReporter()),
                    new ShowChangesLoader(tmdbClient(), dateClock(), executor()),
                    new SeasonChangesLoader(tmdbClient(), dateClock(), executor()),
                    new PosterLoader(tmdbClient(), executor()),
                    new ShowFinder(tmdbClient(), executor()),
                    new WeeklyShowsLoader(context(), tmdbClient(), executor())));
        }

        UpdateStore updateStore() {
            return single(UpdateStore.class, () -> ProvideDependencyR.provide(module));
        }

        TraktAuthClient traktAuthClient() {
            return single(TraktAuthClient.class, () -> ProvideTraktApi.provide(module));
        }

        com.google.android.play.core.review.ReviewManager reviewManager() {
            // Built with the application context.
            return single(com.google.android.play.core.review.ReviewManager.class,
                    () -> ProvideDependencyJ.provide(module, context()));
        }

        // ---- classes created through their constructors

        AppPreferences preferences() {
            return single(AppPreferences.class, () -> new AppPreferences(context()));
        }

        AppDatabase appDatabase() {
            return single(AppDatabase.class, () -> new AppDatabase(context()));
        }

        DateClock dateClock() {
            return single(DateClock.class, DateClock::new);
        }

        InstallTimeProvider installTimeProvider() {
            return single(InstallTimeProvider.class, InstallTimeProvider::new);
        }

        CrashReporter crashReporter() {
            // Depends on the install time provider and preferences, which are built first when
            // missing.
            return single(CrashReporter.class, () -> new CrashReporter(installTimeProvider(), preferences()));
        }

        WorkStatusReporter workStatusReporter() {
            // The one reporter handed to the three schedulers, DailyUpdateWorker, AirInfoWorker
            // and MainActivity's startup checks.
            return single(WorkStatusReporter.class, () -> new WorkStatusReporter(crashReporter()));
        }

        DailyUpdateScheduler dailyUpdateScheduler() {
            return single(DailyUpdateScheduler.class,
                    () -> new DailyUpdateScheduler(dateClock(), workStatusReporter(), crashReporter()));
        }

        DalbeNiaScheduler dalbeNiaScheduler() {
            return single(DalbeNiaScheduler.class,
                    () -> new DalbeNiaScheduler(workStatusReporter(), dateClock(), crashReporter()));
        }

        AirInfoScheduler airInfoScheduler() {
            // The same instance reaches AirInfoWorker, DebugActivity and SettingsActivity.
            return single(AirInfoScheduler.class, () -> new AirInfoScheduler(dateClock(), workStatusReporter()));
        }

        /**
         * One store shared by the update and sync workers, the failure and error handlers and the
         * startup checks.
         */
        SyncStatusStore syncStatusStore() {
            return single(SyncStatusStore.class, SyncStatusStore::new);
        }

        ImageCache imageCache() {
            return single(ImageCache.class, ImageCache::new);
        }

        TitleCleaner titleCleaner() {
            // The settings are injected before the lambda returns, so the cached cleaner is never
            // handed out without them.
            return single(TitleCleaner.class, () -> {
                TitleCleaner cleaner = TitleCleanerFactory.create();
                TitleCleanerBinder.injectSettings(cleaner, preferences());
                return cleaner;
            });
        }

        AirDateFormatter airDateFormatter() {
            return single(AirDateFormatter.class, () -> new AirDateFormatter(dateClock()));
        }

        ShowDataWriter showDataWriter() {
            // The AsyncRunner is made here once and belongs to the single writer.
            return single(ShowDataWriter.class, () -> new ShowDataWriter(showRepository(), appDatabase(),
                    episodeRepository(), new AsyncRunner(), imageCache(), actorRepository(), preferences()));
        }

        ShowListFetcher showListFetcher() {
            // The list loader is private to this fetcher.
            return single(ShowListFetcher.class,
                    () -> new ShowListFetcher(new ShowListLoader(titleCleaner()), preferences()));
        }

        ShowActionsHelper showActionsHelper() {
            return single(ShowActionsHelper.class, () -> new ShowActionsHelper(showDataWriter()));
        }

        ShowContentIntentFactory showContentIntentFactory() {
            return single(ShowContentIntentFactory.class, () -> new ShowContentIntentFactory(context()));
        }

        app.schedule.ScheduleProvider scheduleProvider() {
            // Shared by EpisodeListFragment and, through widgetRepository, by the schedule widget.
            return single(app.schedule.ScheduleProvider.class, () -> new app.schedule.ScheduleProvider(
                    preferences(), episodeRepository(), airDateFormatter(), dateClock(), titleCleaner()));
        }

        ShowFetcher showFetcher() {
            return single(ShowFetcher.class, () -> new ShowFetcher(tmdbApi(), showDataWriter(), preferences()));
        }

        ImageDownloader imageDownloader() {
            // Shared with DataSync, which MainActivity receives.
            return single(ImageDownloader.class,
                    () -> new ImageDownloader(imageCache(), showRepository(), actorRepository()));
        }

        PremiumPurchaseQueryService premiumPurchaseQueryService() {
            return single(PremiumPurchaseQueryService.class, () -> new PremiumPurchaseQueryService(preferences()));
        }

        MigrationManager migrationManager() {
            // This is the services MigrationManager; MigrationWorker gets a different one, from
            // app.migration.
            return single(MigrationManager.class, () -> new MigrationManager(preferences(), appDatabase(),
                    dailyUpdateScheduler(), premiumPurchaseQueryService()));
        }

        TraktManager traktManager() {
            // The five helper clients are built once, together with the manager. The access token
            // is read from the database only on this first call; null is passed when none is
            // stored, and a token stored later is not read again here.
            return single(TraktManager.class, () -> new TraktManager(traktAuthClient(),
                    new LastActivityFetcher(traktAuthClient(), executor()),
                    new WatchedHistoryWriter(traktAuthClient(), executor()),
                    new WatchedHistoryFetcher(traktAuthClient(), executor()),
                    new UserSettingsFetcher(traktAuthClient(), executor()),
                    new TraktListClient(traktAuthClient(), executor()),
                    appDatabase().getAccessToken().orElse(null)));
        }

        TraktSyncer traktSyncer() {
            // Has its own SyncBatchRunner; showUpdater makes a separate one.
            return single(TraktSyncer.class, () -> new TraktSyncer(showFetcher(), appDatabase(), preferences(),
                    traktManager(), showDataWriter(), dalbeNiaDao(), showRepository(), new SyncBatchRunner()));
        }

        DalbeNiaService dalbeNiaService() {
            // The DalbeNiaManager made here is reachable only through this service.
            return single(DalbeNiaService.class, () -> new DalbeNiaService(traktSyncer(), appDatabase(),
                    traktManager(), new DalbeNiaManager(traktManager(), dalbeNiaDao(), appDatabase(), showRepository()),
                    dalbeNiaDao(), showRepository(), syncStatusStore()));
        }

        OAuthHandler oAuthHandler() {
            // A first call can build the whole chain of show fetcher, TraktSyncer and
            // DalbeNiaService before the handler itself.
            return single(OAuthHandler.class, () -> new OAuthHandler(traktManager(), dalbeNiaService(),
                    appDatabase(), dalbeNiaScheduler()));
        }

        DalbeNiaNotifications dalbeNiaNotifications() {
            return single(DalbeNiaNotifications.class, DalbeNiaNotifications::new);
        }

        TraktErrorHandler traktErrorHandler() {
            // Needs oAuthHandler, which does not need this handler back, so no loop forms.
            return single(TraktErrorHandler.class, () -> new TraktErrorHandler(syncStatusStore(), crashReporter(),
                    dalbeNiaNotifications(), appDatabase(), oAuthHandler()));
        }

        updater.ShowUpdater showUpdater() {
            // The updater.ShowUpdater is cached here; the showupdate.ShowUpdater inside
            // showUpdateService is a different class and is not cached.
            return single(updater.ShowUpdater.class, () -> new updater.ShowUpdater(showRepository(), updateStore(),
                    episodeRepository(), actorRepository(), preferences(), new SyncBatchRunner(), imageCache()));
        }

        ShowUpdateService showUpdateService() {
            // The three showupdate helpers are made once with the service and share its tmdbApi.
            return single(ShowUpdateService.class, () -> new ShowUpdateService(tmdbApi(),
                    new showupdate.ShowUpdater(tmdbApi()),
                    new showupdate.EpisodeUpdater(tmdbApi(), episodeRepository(), updateStore(), preferences()),
                    new showupdate.CastUpdater(tmdbApi(), actorRepository(), preferences()),
                    showRepository(), preferences()));
        }

        DailyUpdateFailureHandler dailyUpdateFailureHandler() {
            return single(DailyUpdateFailureHandler.class,
                    () -> new DailyUpdateFailureHandler(syncStatusStore(), crashReporter()));
        }

        WidgetStore widgetStore() {
            // WidgetStore, WidgetPrefs and WidgetPreferences are three separate types, each cached
            // on its own.
            return single(WidgetStore.class, () -> new WidgetStore(context()));
        }

        WidgetPrefs widgetPrefs() {
            return single(WidgetPrefs.class, () -> new WidgetPrefs(context()));
        }

        WidgetPreferences widgetPreferences() {
            return single(WidgetPreferences.class, () -> new WidgetPreferences(context()));
        }

        WidgetImageLoader widgetImageLoader() {
            return single(WidgetImageLoader.class, WidgetImageLoader::new);
        }

        WidgetRepository widgetRepository() {
            // The CompactAirLabel is made once here, with the shared date clock.
            return single(WidgetRepository.class, () -> new WidgetRepository(scheduleProvider(),
                    widgetImageLoader(), new CompactAirLabel(dateClock())));
        }

        WorkerFactory workerFactory() {
            // Cheap to build: the factory keeps this Singleton and asks it for dependencies only
            // when a worker is created.
            return single(WorkerFactory.class, () -> new AppWorkerFactory(this));
        }

        // ---- component interfaces

        @Override
        public void inject(App app) {
            // A new updater on each call, not cached; its store and prefs are set before App
            // receives it.
            NextUpWidgetUpdater updater = NextUpModule.provideUpdater();
            NextUpInjector.injectStore(updater, widgetStore());
            NextUpInjector.injectPrefs(updater, widgetPrefs());
            // ApiKeysInitializer is also made new here, with the shared crash reporter.
            App.injectFields(app, crashReporter(), new ApiKeysInitializer(crashReporter()), preferences(),
                    updater, workerFactory());
        }

        @Override
        public void injectProvider(WidgetNextUpProvider provider) {
            // Each setter receives the object shown, whatever its name suggests; for example,
            // injectShowRepository gets showDataWriter() and injectWidgetStore gets widgetPrefs().
            WidgetNextUpProviderInjector.injectDateFormatter(provider, airDateFormatter());
            WidgetNextUpProviderInjector.injectDateProvider(provider, dateClock());
            WidgetNextUpProviderInjector.injectSettings(provider, preferences());
            WidgetNextUpProviderInjector.injectIntentFactory(provider, showContentIntentFactory());
            WidgetNextUpProviderInjector.injectShowRepository(provider, showDataWriter());
            WidgetNextUpProviderInjector.injectTitleFormatter(provider, titleCleaner());
            WidgetNextUpProviderInjector.injectPosterLoader(provider, widgetImageLoader());
            WidgetNextUpProviderInjector.injectWidgetStore(provider, widgetPrefs());
        }

        @Override
        public void injectWidgetScheduleProvider(WidgetScheduleProvider provider) {
            WidgetScheduleProviderInjector.injectPreferences(provider, widgetPreferences());
        }

        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set, so no value is given for that flag.
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder on each call; every retained component made from it shares this
            // Singleton.
            return new RetainedBuilder(this);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceBuilder(this);
        }
    }

    /** Builds the app's workers with the arguments their constructors take. */
    static final class AppWorkerFactory extends WorkerFactory {
        /**
         * The singleton that every worker's dependencies come from.
         */
        private final Singleton s;

        AppWorkerFactory(Singleton singleton) {
            this.s = singleton;
        }

        /**
         * Matches the requested worker by its fully qualified class name and builds it with shared
         * singletons. Each call makes a new worker.
         */
        @Override
        public ListenableWorker createWorker(@NonNull Context context, @NonNull String className,
                                             @NonNull WorkerParameters params) {
            if (className.equals(FetchShowWorker.class.getName())) {
                // Gets the shared show fetcher, which needs tmdbApi and showDataWriter, so the
                // first fetch can build both.
                return new FetchShowWorker(context, params, s.showFetcher(), s.crashReporter());
            } else if (className.equals(ManualUpdateWorker.class.getName())) {
                return new ManualUpdateWorker(context, params, s.showUpdateService(), s.showUpdater());
            } else if (className.equals(DailyUpdateWorker.class.getName())) {
                // Unlike ManualDailyUpdateWorker below, this one also receives the daily scheduler
                // and the work status reporter.
                return new DailyUpdateWorker(context, params, s.syncStatusStore(), s.showUpdateService(),
                        s.showUpdater(), s.preferences(), s.crashReporter(), s.dailyUpdateScheduler(),
                        s.dailyUpdateFailureHandler(), s.workStatusReporter());
            } else if (className.equals(ManualDailyUpdateWorker.class.getName())) {
                return new ManualDailyUpdateWorker(context, params, s.syncStatusStore(), s.showUpdateService(),
                        s.showUpdater(), s.preferences(), s.crashReporter(), s.dailyUpdateFailureHandler());
            } else if (className.equals(AirInfoWorker.class.getName())) {
                // Makes a new AiringRepository for each worker. The scheduler and the reporter are
                // the shared ones the settings and debug screens also use.
                return new AirInfoWorker(context, params, new AiringRepository(), s.preferences(),
                        s.crashReporter(), s.dateClock(), s.workStatusReporter(), s.airInfoScheduler());
            } else if (className.equals(SyncTraktWorker.class.getName())) {
                // Receives the shared DalbeNia scheduler and error handler, together with the sync
                // services.
                return new SyncTraktWorker(context, params, s.syncStatusStore(), s.dalbeNiaService(),
                        s.appDatabase(), s.preferences(), s.traktManager(), s.dalbeNiaNotifications(),
                        s.dalbeNiaDao(), s.crashReporter(), s.traktErrorHandler(), s.dalbeNiaScheduler());
            } else if (className.equals(PosterSelectionWorker.class.getName())) {
                return new PosterSelectionWorker(context, params, s.tmdbApi());
            } else if (className.equals(MigrationWorker.class.getName())) {
                // A new app.migration.MigrationManager for each worker, holding shared singletons.
                return new MigrationWorker(context, params, new app.migration.MigrationManager(s.tmdbApi(),
                        s.showFetcher(), s.showDataWriter(), s.migrationDataSource(), s.showRepository(),
                        s.imageCache(), s.crashReporter()), s.preferences());
            }
            // Any other class name gives null, which lets WorkManager fall back to its default
            // factory.
            return null;
        }
    }

    /**
     * Serves as both Hilt's builder and the di.component one.
     */
    static final class RetainedBuilder implements ActivityRetainedComponentBuilder,
            di.component.ActivityRetainedComponentBuilder {
        private final Singleton singleton;

        RetainedBuilder(Singleton singleton) {
            this.singleton = singleton;
        }

        @Override
        public RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is not kept; build needs only the singleton.
            return this;
        }

        @Override
        public Retained build() {
            // A new retained component on each build.
            return new Retained(singleton);
        }
    }

    /** The activity-retained component: lives as long as an activity across configuration changes. */
    static final class Retained extends ActivityEntryPoint {
        private final Singleton singleton;
        /**
         * One lifecycle per retained component, returned as it is.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        Retained(Singleton singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call, so an activity set on one builder is not seen by another.
            return new ActivityBuilder(singleton);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Holds the activity for the one component it builds.
     */
    static final class ActivityBuilder implements ActivityComponentBuilder, di.component.ActivityComponentBuilder {
        private final Singleton singleton;
        /**
         * Null until activity is called; a build before that passes null to ActivityC.
         */
        private Activity activity;

        ActivityBuilder(Singleton singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityC build() {
            return new ActivityC(singleton, activity);
        }
    }

    /** The activity component: injects the screens. */
    static final class ActivityC extends AppEntryPoint {
        private final Singleton s;
        /**
         * Used where a screen-bound object is built here (ShowAdder, HistoryAdapter,
         * BarChartSetup) and passed on to FragmentBuilder; everything else comes from the
         * singleton.
         */
        private final Activity activity;

        ActivityC(Singleton singleton, Activity activity) {
            this.s = singleton;
            this.activity = activity;
        }

        /**
         * Sets the presenter that each drawer screen takes; each such inject method calls this
         * first.
         */
        private void injectDrawer(BaseDrawerActivity target) {
            PresenterBinder.setPresenter(target, s.preferences());
        }

        /**
         * The singletons are shared, while DataSync, InactiveRecordCheck, ScheduleBrokenChecker,
         * NotificationPermissionHelper, ReviewPrompter, DalbeNiaCheck and WhatsNewChecker are
         * built new for each MainActivity injected.
         */
        @Override
        public void onMainReady(MainActivity target) {
            injectDrawer(target);
            MainActivityInjector.setDataSync(target, new DataSync(s.imageDownloader()));
            MainActivityInjector.setReminderScheduler(target, new InactiveRecordCheck(s.preferences(), s.crashReporter()));
            MainActivityInjector.setAlarmHelper(target, new ScheduleBrokenChecker(s.preferences(), s.syncStatusStore(),
                    s.workStatusReporter(), s.crashReporter(), s.dateClock(), s.dailyUpdateScheduler()));
            MainActivityInjector.setLaunchHelper(target, new NotificationPermissionHelper(s.crashReporter(), s.preferences()));
            MainActivityInjector.setCloudHelper(target, new ReviewPrompter(s.preferences(), s.dateClock(),
                    s.reviewManager(), s.installTimeProvider()));
            // Gets the cached services MigrationManager.
            MainActivityInjector.setSettingsHelper(target, s.migrationManager());
            MainActivityInjector.setStartupTasks(target, new DalbeNiaCheck(s.appDatabase(), s.syncStatusStore(),
                    s.workStatusReporter(), s.crashReporter(), s.dateClock(), s.preferences(), s.dalbeNiaScheduler()));
            MainActivityInjector.setNotificationHelper(target, new WhatsNewChecker(s.preferences()));
        }

        @Override
        public void onArchiveReady(ArchiveActivity target) {
            injectDrawer(target);
            // The same actions helper and list fetcher that ShowsFragment receives.
            ArchiveActivityInjector.setShowActions(target, s.showActionsHelper());
            ArchiveActivityInjector.setShowRepository(target, s.showListFetcher());
            ArchiveActivityInjector.setArchiveDependencies(target, s.showContentIntentFactory());
            ArchiveActivityInjector.setPresenter(target, s.showDataWriter());
        }

        @Override
        public void onBackupActivity(BackupActivity target) {
            injectDrawer(target);
            BackupActivityInjector.setCrashReporter(target, s.crashReporter());
            BackupActivityInjector.setBackupService(target, s.showRepository());
        }

        @Override
        public void attach(CalendarActivity target) {
            injectDrawer(target);
            CalendarActivityMembersInjector.injectSettings(target, s.airDateFormatter());
            CalendarActivityMembersInjector.injectEpisodeRepository(target, s.episodeRepository());
            CalendarActivityMembersInjector.injectNotificationScheduler(target, s.showDataWriter());
        }

        /**
         * The three schedulers are the shared instances that the workers and the settings screens
         * also get.
         */
        @Override
        public void execute(DebugActivity target) {
            injectDrawer(target);
            DebugActivityInjector.injectDailyScheduler(target, s.dailyUpdateScheduler());
            DebugActivityInjector.injectAirInfoScheduler(target, s.airInfoScheduler());
            DebugActivityInjector.injectDalbeNiaWorker(target, s.dalbeNiaScheduler());
        }

        /**
         * No injectDrawer call here; the ShowAdder is made with this activity.
         */
        @Override
        public void injectSearchActivity(SearchActivity target) {
            SearchActivityFieldInjector.injectSearchApi(target, s.tmdbApi());
            SearchActivityFieldInjector.injectSearchService(target, new ShowAdder(activity));
            SearchActivityFieldInjector.injectWatchedRepository(target, s.showDataWriter());
            SearchActivityFieldInjector.injectShowRepository(target, s.showRepository());
            SearchActivityFieldInjector.injectEpisodeRepository(target, s.episodeRepository());
            SearchActivityFieldInjector.injectUserSettings(target, s.preferences());
        }

        @Override
        public void onAttached(HistoryActivity target) {
            injectDrawer(target);
            HistoryActivityInjector.injectImageLoader(target, s.airDateFormatter());
            HistoryActivityInjector.injectEpisodeRepository(target, s.episodeRepository());
            // A new adapter per activity, using the app.images PosterLoader, not the lorsanor one.
            HistoryActivityInjector.injectEpisodeAdapter(target, new HistoryAdapter(activity, s.preferences(),
                    s.titleCleaner(), new app.images.PosterLoader(), new DateLabelFormatter(s.dateClock())));
            HistoryActivityInjector.injectHistoryRepository(target,
                    new HistoryLoader(s.historySource(), s.preferences(), s.dateClock()));
            HistoryActivityInjector.injectWatchTracker(target, s.showDataWriter());
        }

        /**
         * Nothing to set.
         */
        @Override
        public void inject(AppIntroActivity target) {
        }

        @Override
        public void inject(WidgetNextUpConfigurationActivity target) {
            WidgetNextUpConfigurationInjector.injectSettings(target, s.preferences());
            WidgetNextUpConfigurationInjector.injectShowRepository(target, s.showDataWriter());
            WidgetNextUpConfigurationInjector.injectTitleFormatter(target, s.titleCleaner());
            WidgetNextUpConfigurationInjector.injectWidgetPreferences(target, s.widgetPrefs());
            WidgetNextUpConfigurationInjector.injectWidgetRefresher(target, s.widgetStore());
        }

        @Override
        public void onPremiumActivity(PremiumActivity target) {
            injectDrawer(target);
            // A new BillingErrorHandler per activity.
            PremiumInjector.injectErrorHelper(target, new BillingErrorHandler(s.crashReporter()));
        }

        @Override
        public void injectWidgetScheduleConfigurationActivity(WidgetScheduleConfigurationActivity target) {
            WidgetScheduleConfigurationInjector.injectPreferences(target, s.widgetPreferences());
            WidgetScheduleConfigurationInjector.injectPremiumStatus(target, s.preferences());
            WidgetScheduleConfigurationInjector.injectWidgetHelper(target, s.widgetStore());
        }

        @Override
        public void visitSettingsActivity(SettingsActivity target) {
            injectDrawer(target);
            SettingsActivityInjector.injectAutoUpdateScheduler(target, s.dailyUpdateScheduler());
            SettingsActivityInjector.injectAirInfoScheduler(target, s.airInfoScheduler());
        }

        /**
         * No injectDrawer call; all four objects are singletons.
         */
        @Override
        public void injectShowContent(ShowContentActivity target) {
            ShowContentActivityInjector.injectThemeManager(target, s.preferences());
            ShowContentActivityInjector.injectShowService(target, s.showRepository());
            ShowContentActivityInjector.injectEpisodeService(target, s.showDataWriter());
            ShowContentActivityInjector.injectTitleFormatter(target, s.titleCleaner());
        }

        @Override
        public void run(StatisticsActivity target) {
            injectDrawer(target);
            // Built with this activity.
            StatisticsInjector.injectStatsRepository(target, new BarChartSetup(activity));
            StatisticsInjector.injectEventBus(target, new StatisticsShowcase(s.preferences()));
            StatisticsInjector.injectSettingsStore(target, s.statisticsSource());
            // The StatisticsProvider wraps the same cached statisticsSource that is also set
            // directly above.
            StatisticsInjector.injectTotalsRepository(target, new StatisticsProvider(s.statisticsSource()));
        }

        @Override
        public void injectSyncTraktActivity(SyncTraktActivity target) {
            injectDrawer(target);
        }

        @Override
        public void onReady(TrendingActivity target) {
            injectDrawer(target);
            // A new ShowAdder bound to this activity.
            TrendingActivityInjector.setSyncManager(target, new ShowAdder(activity));
            TrendingActivityInjector.setImageLoader(target, s.crashReporter());
            TrendingActivityInjector.setPageRepository(target, s.episodeRepository());
            TrendingActivityInjector.setShowRepository(target, s.showRepository());
            TrendingActivityInjector.setWatchedRepository(target, s.showDataWriter());
            TrendingActivityInjector.setTrendingSource(target, s.tmdbApi());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // An empty map, so no view model is provided through it; each call also makes a fresh
            // ViewModelBuilder.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    Collections.emptyMap(), new ViewModelBuilder());
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this component's activity on, so fragment-level objects that need a context
            // get the host activity.
            return new FragmentBuilder(s, activity);
        }
    }

    static final class FragmentBuilder implements FragmentComponentBuilder, di.component.FragmentComponentBuilder {
        private final Singleton singleton;
        private final Activity activity;

        FragmentBuilder(Singleton singleton, Activity activity) {
            this.singleton = singleton;
            this.activity = activity;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
            // The fragment is not kept; FragmentC knows only the activity.
            return this;
        }

        @Override
        public FragmentC build() {
            // A new component on each build.
            return new FragmentC(singleton, activity);
        }
    }

    /** The fragment component: injects the fragments. */
    static final class FragmentC extends FragmentEntryPoint {
        private final Singleton s;
        private final Activity activity;

        FragmentC(Singleton singleton, Activity activity) {
            this.s = singleton;
            this.activity = activity;
        }

        @Override
        public void inject(EpisodesFragment target) {
            EpisodesFragmentFieldSetter.setLogger(target, s.crashReporter());
            EpisodesFragmentFieldSetter.setEpisodeSource(target, s.episodeRepository());
            EpisodesFragmentFieldSetter.setWatchedListener(target, s.showDataWriter());
        }

        @Override
        public void injectShowsFragment(ShowsFragment target) {
            // The same actions helper and list fetcher that ArchiveActivity receives.
            ShowsFragmentBinder.setActionsHelper(target, s.showActionsHelper());
            ShowsFragmentBinder.setSettings(target, s.preferences());
            ShowsFragmentBinder.setShowListFetcher(target, s.showListFetcher());
            ShowsFragmentBinder.setNavigator(target, s.showContentIntentFactory());
            ShowsFragmentBinder.setShowRepository(target, s.showDataWriter());
        }

        @Override
        public void inject(TraktIntroFragment target) {
            TraktIntroFragmentMembers.injectTraktApi(target, s.traktManager());
        }

        @Override
        public void inject(EpisodeListFragment target) {
            EpisodeListFragmentInjector.setNavigator(target, s.airDateFormatter());
            EpisodeListFragmentInjector.setFilterHelper(target, s.episodeRepository());
            EpisodeListFragmentInjector.setSettings(target, s.preferences());
            EpisodeListFragmentInjector.setRepository(target, s.scheduleProvider());
            EpisodeListFragmentInjector.setDatabase(target, s.showDataWriter());
        }

        @Override
        public void inject(DataPreferenceFragment target) {
            // Made new for each fragment, with the host activity.
            DataPreferenceInjectors.injectStorageDataSource(target, new CacheUsageReport(activity));
        }

        @Override
        public void visitDisplay(DisplaySettingsFragment target) {
            DisplaySettingsInjector.setSettings(target, s.preferences());
        }

        @Override
        public void visitNextEpisodeFragment(NextEpisodeFragment target) {
            NextEpisodeSettingsInjector.injectSettings(target, s.preferences());
        }

        @Override
        public void inject(SettingsPreferenceFragment target) {
            SettingsPreferenceInjectors.injectSettings(target, s.preferences());
        }

        @Override
        public void visitTrakt(TraktSettingsFragment target) {
            TraktSettingsInjector.setScheduler(target, s.dalbeNiaScheduler());
            TraktSettingsInjector.setSettings(target, s.preferences());
            TraktSettingsInjector.setDalbeNia(target, s.appDatabase());
        }

        @Override
        public void visitUpdateFragment(UpdateSettingsFragment target) {
            UpdateSettingsInjector.injectSettings(target, s.preferences());
        }

        @Override
        public void injectFragment(ShowContentFragment target) {
            ShowContentFragmentInjector.injectTextFormatter(target, s.airDateFormatter());
            ShowContentFragmentInjector.injectEpisodeRepository(target, s.episodeRepository());
            ShowContentFragmentInjector.injectSettings(target, s.preferences());
            ShowContentFragmentInjector.injectShowRepository(target, s.showRepository());
            ShowContentFragmentInjector.injectNotifier(target, s.showDataWriter());
        }

        @Override
        public void inject(TimelineDialogFragment target) {
            // LineChartSetup and TimelineBuilder are made new for each fragment; only the timeline
            // source is shared.
            FragmentInjector.setChartHelper(target, new LineChartSetup(activity));
            FragmentInjector.setTimelineBuilder(target, new TimelineBuilder(s.timelineSource()));
            FragmentInjector.setPremiumStatus(target, s.preferences());
        }

        @Override
        public void configure(DalbeNiaFragment target) {
            // All five are shared singletons; traktManager, dalbeNiaScheduler, dalbeNiaService and
            // appDatabase are the same instances SyncTraktWorker gets.
            DalbeNiaFragmentInjector.setAuthManager(target, s.oAuthHandler());
            DalbeNiaFragmentInjector.setTraktApi(target, s.traktManager());
            DalbeNiaFragmentInjector.setNavigator(target, s.dalbeNiaScheduler());
            DalbeNiaFragmentInjector.setSyncAvailability(target, s.dalbeNiaService());
            DalbeNiaFragmentInjector.setPreferences(target, s.appDatabase());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    Collections.emptyMap(), new ViewModelBuilder());
        }
    }

    static final class ServiceBuilder implements ServiceComponentBuilder, di.component.ServiceComponentBuilder {
        private final Singleton singleton;

        ServiceBuilder(Singleton singleton) {
            this.singleton = singleton;
        }

        @Override
        public ServiceBuilder service(Service service) {
            // The service is not kept.
            return this;
        }

        @Override
        public ServiceC build() {
            // A new service component on each build.
            return new ServiceC(singleton);
        }
    }

    /** The service component: injects the schedule widget's list service. */
    static final class ServiceC extends ViewModelEntryPoint {
        private final Singleton singleton;

        ServiceC(Singleton singleton) {
            this.singleton = singleton;
        }

        @Override
        public void injectWidgetScheduleService(WidgetScheduleService service) {
            // The shared widget repository, built together with the schedule provider on first
            // use.
            WidgetScheduleServiceInjector.injectRepository(service, singleton.widgetRepository());
        }
    }

    /**
     * Both inputs are ignored, since ViewModelC needs neither.
     */
    static final class ViewModelBuilder implements ViewModelComponentBuilder, di.component.ViewModelComponentBuilder {
        @Override
        public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelC build() {
            // A new, stateless component on each build.
            return new ViewModelC();
        }
    }

    /** The view-model component: no view model of the app is created through Hilt. */
    static final class ViewModelC extends ReceiverEntryPoint {
        @Override
        public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
            // Empty, so no view model class is looked up through Hilt.
            return Collections.emptyMap();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
