/*
 * Supplies the TmdbApi by handing ten injected loaders and fetchers to the module's
 * provideShowSyncer, so the API object is assembled from those separately provided parts.
 */
package app.di;

import tmdb.TmdbApi;

import lorsanor.ChangesFetcher;
import lorsanor.CastLoader;
import lorsanor.EpisodeLoader;
import lorsanor.PosterLoader;
import lorsanor.SeasonChangesLoader;
import lorsanor.ShowChangesLoader;
import lorsanor.ShowDetailsLoader;
import lorsanor.ShowFinder;
import lorsanor.ShowSearcher;
import lorsanor.WeeklyShowsLoader;

public abstract class ProvideDependencyQ implements dagger.internal.Factory {

    public static TmdbApi provide(com.allenix.showtracker2.AppModule instance, ShowSearcher showSearcher, ShowDetailsLoader showDetailsLoader, CastLoader castLoader, EpisodeLoader episodeLoader, ChangesFetcher actorChangesLoader, ShowChangesLoader showChangesLoader, SeasonChangesLoader seasonChangesLoader, PosterLoader posterLoader, ShowFinder showFinder, WeeklyShowsLoader weeklyShowsLoader) {
        // Arguments are forwarded in the order they were received, and a null result from the
        // module throws NullPointerException rather than reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideShowSyncer(showSearcher, showDetailsLoader, castLoader, episodeLoader, actorChangesLoader, showChangesLoader, seasonChangesLoader, posterLoader, showFinder, weeklyShowsLoader));
    }
}
