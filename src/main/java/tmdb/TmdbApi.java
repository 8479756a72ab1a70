/*
 * Declares show, season and episode lookups keyed by a show id or TMDB id, plus watched-history
 * queries over a date range. The return types are raw, so callers must cast the elements. Only
 * getSeriesDetails and getSeasons declare checked exceptions.
 */
package tmdb;

import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import java.time.LocalDate;
import java.util.Optional;

import java.util.List;
import java.util.Set;

public interface TmdbApi {

    /**
     * Raw Optional, so its content has no declared type.
     */
    Optional findLocalShow(int showId);

    SeriesDto getSeriesDetails(int tmdbId) throws ShowNotFoundException;

    List getSeasons(int tmdbId) throws java.io.IOException;

    List getEpisodesByTitle(String title, int seasonNumber);

    List getSeasonEpisodes(int showTmdbId, int seasonNumber);

    List getWatchedEpisodes(int showId);

    List saveEpisodes(int showId, List episodes);

    Set getWatchedDatesBetween(int showId, LocalDate startDate, LocalDate endDate);

    Set getWatchedEpisodesBetween(int showId, LocalDate startDate, LocalDate endDate);

    Set getWatchedShowIdsBetween(LocalDate startDate, LocalDate endDate);
}
