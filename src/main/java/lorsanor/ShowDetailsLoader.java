/*
 * Loads one show's details from TMDB and flattens them into a SeriesDto. getShow requests the show
 * with external ids appended and runs the call through a ValueFetcher on the executor. It maps a
 * 404 to ShowNotFoundException and any other failure or empty body to ApiIOException. toSeriesDto
 * then copies the fields it needs, keeping only the first network and the first runtime. It
 * reduces genres to names and seasons to numbers through the mapper classes.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.AppendToResponse;
import com.uwetrottmann.tmdb2.entities.Genre;
import com.uwetrottmann.tmdb2.entities.TvSeason;
import com.uwetrottmann.tmdb2.entities.TvShow;
import com.uwetrottmann.tmdb2.enumerations.AppendToResponseItem;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.ShowNotFoundException;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import execution.Executor2;

import options.ShowStatus;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.ValueFetcher;

import app.airtime.DateConverter;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

public class ShowDetailsLoader {

    private final TmdbApiClient api;
    private final Executor2 executor;

    public ShowDetailsLoader(TmdbApiClient tmdbService, Executor2 executor) {
        api = tmdbService;
        this.executor = executor;
    }

    /**
     * Public bridge to the private season-number reader.
     */
    public static Integer seasonNumber(TvSeason season) {
        return seasonNumberOf(season);
    }

    public static String genreName(Genre genre) {
        return genreLabel(genre);
    }

    private SeriesDto toSeriesDto(TvShow tvShow) {
        SeriesDto series = new SeriesDto();
        series.setId(tvShow.id);
        series.setSeriesName(tvShow.name);
        if (tvShow.status != null) {
            // "Returning Series" becomes the CONTINUING status label. Any other status is stored
            // as it is, and a null status leaves the field unset.
            if ("Returning Series".equals(tvShow.status)) {
                series.setStatus(ShowStatus.CONTINUING.getLabel());
            } else {
                series.setStatus(tvShow.status);
            }
        }
        series.setPosterPath(tvShow.poster_path);
        series.setBackdropPath(tvShow.backdrop_path);
        if (tvShow.first_air_date != null) {
            // Stored as the string DateConverter.formatIsoDate produces from the converted
            // LocalDate.
            series.setFirstAired(DateConverter.formatIsoDate(DateConverter.toLocalDate2(tvShow.first_air_date)));
        }
        // Only the first network and, below, the first runtime are kept; null or empty lists leave
        // both unset.
        if (tvShow.networks != null && !tvShow.networks.isEmpty()) {
            series.setNetwork(tvShow.networks.get(0).name);
        }
        if (tvShow.episode_run_time != null && !tvShow.episode_run_time.isEmpty()) {
            series.setRuntime(String.valueOf(tvShow.episode_run_time.get(0)));
        }
        if (tvShow.genres != null && !tvShow.genres.isEmpty()) {
            // The generator builds a String[] of the exact stream size, and the cast to String[]
            // relies on that.
            series.setGenre((String[]) tvShow.genres.stream()
                    .map(new GenreNameMapper())
                    .toArray(size -> newStringArray(size)));
        }
        series.setOverview(tvShow.overview);
        // The imdb id can be present only because getShow appends EXTERNAL_IDS to the request.
        if (tvShow.external_ids != null && tvShow.external_ids.imdb_id != null) {
            series.setImdbId(tvShow.external_ids.imdb_id);
        }
        if (tvShow.vote_average != null) {
            series.setSiteRating(tvShow.vote_average.floatValue());
        }
        if (tvShow.seasons != null) {
            // Seasons are reduced to their season numbers.
            series.setSeasons((List) tvShow.seasons.stream()
                    .map(new SeasonNumberMapper())
                    .collect(Collectors.toList()));
        }
        return series;
    }

    private String loadFailedMessage(int showId) {
        return "Loading show failed (Show " + showId + ")";
    }

    private static String genreLabel(Genre genre) {
        return genre.name;
    }

    private static String[] newStringArray(int arraySize) {
        return new String[arraySize];
    }


    private static Integer seasonNumberOf(TvSeason r) {
        return r.season_number;
    }


    private Response requestShow(int showId, AppendToResponse seasonsAppend) throws java.io.IOException {
        return api.tvService().tv(showId, null, seasonsAppend).clone().execute();
    }

    public SeriesDto getShow(int showId) throws ShowNotFoundException {

        AppendToResponse seasonsAppend = new AppendToResponse(AppendToResponseItem.EXTERNAL_IDS);
        Response response;

        try {
            response = ValueFetcher.create(executor)
                    .fetchValue(() -> requestShow(showId, seasonsAppend));
        } catch (Throwable e) {
            throw new ApiIOException(loadFailedMessage(showId), e);
        }

        // Checked before the general failure test so that a missing show raises its own checked
        // exception instead of ApiIOException.
        if (!response.isSuccessful() && response.code() == 404) {
            throw new ShowNotFoundException(showId);
        }

        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiIOException(loadFailedMessage(showId), response);
        }

        return toSeriesDto((TvShow)response.body());
    }

}
