/*
 * Implements TmdbApi purely by delegation: each of the ten methods forwards its arguments
 * unchanged to exactly one of the ten injected collaborators and returns that result as is, with
 * no caching, conversion or error handling. The method body is the only guide to which
 * collaborator serves which call.
 */
package tmdb2;

import tmdb.TmdbApi;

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

import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import java.time.LocalDate;
import java.util.Optional;

import java.util.List;
import java.util.Set;

public class TmdbRepositoryImpl implements TmdbApi {

    private final ShowSearcher searchSource;
    private final ShowDetailsLoader seriesSource;
    private final CastLoader pagedSource;
    private final EpisodeLoader listSource;
    private final ChangesFetcher dateRangeSource;
    private final ShowChangesLoader countSource;
    private final SeasonChangesLoader rangeSource;
    private final PosterLoader episodeSource;
    private final ShowFinder upcomingSource;
    private final WeeklyShowsLoader castSource;

    /**
     * No null checks here; a null collaborator fails only when the method that uses it is called.
     */
    public TmdbRepositoryImpl(
            ShowSearcher searchSource,
            ShowDetailsLoader seriesSource,
            CastLoader pagedSource,
            EpisodeLoader listSource,
            ChangesFetcher dateRangeSource,
            ShowChangesLoader countSource,
            SeasonChangesLoader rangeSource,
            PosterLoader episodeSource,
            ShowFinder upcomingSource,
            WeeklyShowsLoader castSource) {

        this.searchSource = searchSource;
        this.seriesSource = seriesSource;
        this.pagedSource = pagedSource;
        this.listSource = listSource;
        this.dateRangeSource = dateRangeSource;
        this.countSource = countSource;
        this.rangeSource = rangeSource;
        this.episodeSource = episodeSource;
        this.upcomingSource = upcomingSource;
        this.castSource = castSource;
    }

    /**
     * Delegates to listSource.getEpisodes with the show id and the caller's list as given.
     */
    @Override
    public List saveEpisodes(int showId, List episodeBases) {
        return listSource.getEpisodes(showId, episodeBases);
    }

    /**
     * The date bounds pass straight to countSource.getChanges; whether they are inclusive is that
     * loader's rule.
     */
    @Override
    public Set getWatchedEpisodesBetween(int showId, LocalDate startDate, LocalDate endDate) {
        return countSource.getChanges(showId, startDate, endDate);
    }

    /**
     * Served by pagedSource.getActors, with the season number as its second argument.
     */
    @Override
    public List getSeasonEpisodes(int showId, int seasonNumber) {
        return pagedSource.getActors(showId, seasonNumber);
    }

    /**
     * ShowNotFoundException from seriesSource.getShow propagates unchanged.
     */
    @Override
    public SeriesDto getSeriesDetails(int tmdbId) throws ShowNotFoundException {
        return seriesSource.getShow(tmdbId);
    }

    @Override
    public Set getWatchedShowIdsBetween(LocalDate start, LocalDate end) {
        return dateRangeSource.getChanges(start, end);
    }

    /**
     * Served by castSource.getWeeklyShows for the given id.
     */
    @Override
    public List getWatchedEpisodes(int tmdbId) {
        return castSource.getWeeklyShows(tmdbId);
    }

    @Override
    public Set getWatchedDatesBetween(int showId, LocalDate startDate, LocalDate endDate) {
        return rangeSource.getSeasonChanges(showId, startDate, endDate);
    }

    /**
     * Served by episodeSource.getPosters for the given id.
     */
    @Override
    public List getSeasons(int tmdbId) {
        return episodeSource.getPosters(tmdbId);
    }

    @Override
    public List getEpisodesByTitle(String query, int page) {
        return searchSource.searchShows(query, page);
    }

    /**
     * Returns the raw Optional from upcomingSource.findShowByTvdbId.
     */
    @Override
    public Optional findLocalShow(int tvdbId) {
        return upcomingSource.findShowByTvdbId(tvdbId);
    }
}
