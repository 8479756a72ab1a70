/*
 * Builds each binding's implementation from the Context given at construction. Some methods take
 * their dependencies as parameters, while provideWatchedStore and provideLogger call
 * provideShowDatabase themselves. Most implementations are created with no arguments; the
 * loader-based TMDB repository, the next-episode repository and the show repository are assembled
 * from the objects passed in. The Trakt client's redirect URI is built from a string resource.
 */
package com.allenix.showtracker2;

import android.content.Context;

import com.allenix.showtracker2.database.ShowTrackerDatabase;
import com.allenix.showtracker2.traktapi.TraktAuthClient;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import app.airtime.DateClock;
import app.episodes.next.FirstUnwatchedEpisodeQuery;
import app.episodes.next.NextEpisodeAfterWatchedQuery;
import app.episodes.next.NextEpisodeRepository;
import app.episodes.next.NextEpisodeSource;
import app.migration.ContentMigrationDataSource;
import app.migration.MigrationDataSource;
import app.nextup.NextUpRepository;
import app.timeline.SqliteTimelineSource;
import app.timeline.TimelineSource;

import dalbenia.DalbeNiaDao;
import dalbenia.DalbeNiaDbHelper;

import data.repository.ActorRepository;
import data.repository.ActorRepositoryImpl;
import data.repository.EpisodeRepository;
import data.repository.EpisodeRepositoryImpl;
import data.repository.ShowRepository;
import data.repository.ShowRepositoryImpl;

import execution.Executor2;

import history.HistorySource;
import history.SqliteHistorySource;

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

import network.ConnectionChecker;

import statistics3.StatisticsRepository;
import statistics3.StatisticsSource;

import tmdb.TmdbApi;
import tmdb2.TmdbApiClient;
import tmdb2.TmdbRepositoryImpl;

import updater.DatabaseUpdateStore;
import updater.UpdateStore;

/**
 * The bindings that the factories in app/di hand out: each method creates the implementation of
 * the type its factory returns (the method names are the module's, the types are the factories').
 *
 * <p>The API keys of TMDB and Trakt come from the native library "api-keys", which can't be had here
 * (its loading failure is caught by ApiKeysInitializer): the clients get no key.
 */
public class AppModule {

    /**
     * The context kept here is used for the database, the connection checker and the Trakt
     * redirect resource; provideReviewManager uses its own parameter.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public ShowTrackerDatabase provideShowDatabase() {
        // The methods that need the database outside the parameter path come here; whether
        // getInstance returns a shared object is decided by ShowTrackerDatabase.
        return ShowTrackerDatabase.getInstance(context);
    }

    public ActorRepository provideSettingsRepository() {
        return new ActorRepositoryImpl();
    }

    public ConnectionChecker provideConnectionChecker() {
        return new ConnectionChecker(context);
    }

    public EpisodeRepository provideShowRepository() {
        return new EpisodeRepositoryImpl();
    }

    /**
     * Takes the database as a parameter, unlike provideWatchedStore and provideLogger.
     */
    public HistorySource provideShowDao(ShowTrackerDatabase database) {
        return new SqliteHistorySource(database);
    }

    /**
     * The DateClock parameter is stored by NextUpRepository and is its only field.
     */
    public NextUpRepository provideEpisodeRepository(DateClock clock) {
        return new NextUpRepository(clock);
    }

    public MigrationDataSource provideNotifier() {
        return new ContentMigrationDataSource();
    }

    public NextEpisodeSource provideRequestQueue(FirstUnwatchedEpisodeQuery firstUnwatched,
                                                 NextEpisodeAfterWatchedQuery afterWatched) {
        // The two queries are passed in the order the constructor declares: first-unwatched, then
        // after-watched.
        return new NextEpisodeRepository(firstUnwatched, afterWatched);
    }

    public Executor2 provideImageCache() {
        // Every call builds a fresh Executor2.
        return new Executor2();
    }

    /**
     * In-app review is a service of the Play Store, which this host doesn't have: the review
     * package's own FakeReviewManager stands in for it (it hands out a review and completes the
     * flow without showing anything).
     */
    public ReviewManager provideReviewManager(Context context) {
        // Built with the method's Context parameter, not the stored field.
        return new FakeReviewManager(context);
    }

    public ShowRepository provideStatisticsRepository(NextEpisodeSource nextEpisodeSource) {
        // The show repository is built on the NextEpisodeSource it receives, such as the one
        // provideRequestQueue returns.
        return new ShowRepositoryImpl(nextEpisodeSource);
    }

    public StatisticsSource provideWatchedStore() {
        // Calls provideShowDatabase directly instead of receiving the database as a parameter.
        return new StatisticsRepository(provideShowDatabase());
    }

    public DalbeNiaDao provideSearchClient() {
        return new DalbeNiaDbHelper();
    }

    public TimelineSource provideLogger() {
        // Gets its database the same way as provideWatchedStore.
        return new SqliteTimelineSource(provideShowDatabase());
    }

    public TmdbApiClient provideTmdbClient() {
        return new TmdbApiClient("");
    }

    public TmdbApi provideShowSyncer(ShowSearcher showSearcher, ShowDetailsLoader showDetailsLoader,
                                     CastLoader castLoader, EpisodeLoader episodeLoader,
                                     ChangesFetcher changesFetcher, ShowChangesLoader showChangesLoader,
                                     SeasonChangesLoader seasonChangesLoader, PosterLoader posterLoader,
                                     ShowFinder showFinder, WeeklyShowsLoader weeklyShowsLoader) {
        // The ten loaders are passed on unchanged and in the same order as they arrive.
        return new TmdbRepositoryImpl(showSearcher, showDetailsLoader, castLoader, episodeLoader,
                changesFetcher, showChangesLoader, seasonChangesLoader, posterLoader, showFinder,
                weeklyShowsLoader);
    }

    public UpdateStore provideErrorReporter() {
        return new DatabaseUpdateStore();
    }

    public TraktAuthClient provideTraktClientConfig() {
        return new TraktAuthClient("", "", context.getString(R.string.trakt_redirect_scheme) + "://oauth");
    }
}
