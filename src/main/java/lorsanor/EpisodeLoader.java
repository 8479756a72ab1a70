/*
 * Loads the episodes of a show's seasons from TMDB and converts each one into an EpisodeDto.
 * getEpisodes calls fetchEpisodes once per season. fetchEpisodes runs requestEpisodes through a
 * ValueFetcher built on the request policy, checks the HTTP response, and maps each returned
 * episode with an EpisodeMapper that holds this loader. The public static methods expose the
 * private helpers, so the separate predicate and mapper classes can reach them.
 */
package lorsanor;

import com.uwetrottmann.tmdb2.entities.CastMember;
import com.uwetrottmann.tmdb2.entities.CrewMember;
import com.uwetrottmann.tmdb2.entities.TvEpisode;
import com.uwetrottmann.tmdb2.entities.TvSeason;
import com.allenix.showtracker2.tmdbapi.ApiIOException;
import com.allenix.showtracker2.tmdbapi.dtos.EpisodeDto;

import app.airtime.DateConverter;

import execution.Executor2;

import retrofit2.Response;

import tmdb2.TmdbApiClient;

import utils.StreamUtils;
import utils.ValueFetcher;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public class EpisodeLoader {
    private final TmdbApiClient api;
    private final Executor2 requestPolicy;

    public EpisodeLoader(TmdbApiClient api, Executor2 requestPolicy) {
        this.api = api;
        this.requestPolicy = requestPolicy;
    }

    /**
     * Copies one TMDB episode into a new DTO. A null air date leaves firstAired unset, and a null
     * vote average leaves siteRating unset. Otherwise the Double is unboxed and narrowed to float,
     * so 7.85 becomes 7.85f.
     */
    private EpisodeDto mapEpisode(TvEpisode episode) {
        EpisodeDto dto = new EpisodeDto();
        dto.setId(episode.id);
        dto.setEpisodeName(episode.name);
        dto.setAiredSeason(episode.season_number);
        dto.setAiredEpisodeNumber(episode.episode_number);
        if (episode.air_date != null)
            dto.setFirstAired(DateConverter.formatIsoDate(DateConverter.toLocalDate2(episode.air_date)));
        dto.setOverview(episode.overview);
        if (episode.vote_average != null)
            dto.setSiteRating((float) (double) episode.vote_average);
        dto.setThumbnail(episode.still_path);
        // Writers and directors come from the same crew list and are matched by exact,
        // case-sensitive job text. A member whose job is "Screenplay" or "writer" lands in neither
        // array, and names keep the crew order.
        dto.setWriters(StreamUtils.streamOrEmpty(episode.crew)
                .filter(new WriterPredicate())
                .map(new WriterNameMapper())
                .toArray(String[]::new));
        dto.setDirectors(StreamUtils.streamOrEmpty(episode.crew)
                .filter(new DirectorPredicate())
                .map(new DirectorNameMapper())
                .toArray(String[]::new));
        dto.setGuestStars(StreamUtils.streamOrEmpty(episode.guest_stars)
                .map(new CastNameMapper())
                .toArray(String[]::new));

        return dto;
    }

    /**
     * Any Throwable thrown during the fetch is wrapped in an ApiIOException whose message names
     * the show and season, for example "Loading episodes failed (Show 1399, Season 2)".
     */
    private List<EpisodeDto> fetchEpisodes(int showId, int season) {
        Response<TvSeason> response;
        try {
            response = ValueFetcher.create(requestPolicy)
                    .fetchValue(() -> requestEpisodes(showId, season));
        } catch (Throwable e) {
            throw new ApiIOException(buildEpisodesError(showId, season), e);
        }

        // A 404 yields an empty list, so one missing season does not fail the whole getEpisodes
        // call. Any other error status, or a success with no body, throws.
        if (!response.isSuccessful() && response.code() == 404)
            return new ArrayList<>();
        else if (!response.isSuccessful() || response.body() == null)
            throw new ApiIOException(buildEpisodesError(showId, season), response);

        // The mapping to DTOs runs first, so ValidEpisodePredicate filters the mapped results and
        // not the raw TMDB entities.
        return (List<EpisodeDto>) StreamUtils.streamOrEmpty(response.body().episodes)
                .map(new EpisodeMapper(this))
                .filter(new ValidEpisodePredicate())
                .collect(Collectors.toList());
    }

    private static boolean isDirectorJob(CrewMember crewMember) {
        return "Director".equals(crewMember.job);
    }

    private static String readCrewName(CrewMember crewMember) {
        return crewMember.name;
    }

    private static String readCrewMemberName(CrewMember crewMember) {
        return crewMember.name;
    }

    private static boolean isWriterJob(CrewMember crewMember) {
        return "Writer".equals(crewMember.job);
    }

    private static String extractCastName(CastMember member) {
        return member.name;
    }

    /**
     * clone() gives a fresh Call on each invocation, because a Retrofit Call can be executed only
     * once.
     */
    private Response<TvSeason> requestEpisodes(int showId, int season) throws java.io.IOException {
        return api.tvSeasonsService()
                .season(showId, season, null)
                .clone().execute();
    }

    private String buildEpisodesError(int showId, int season) {
        return "Loading episodes failed (Show " + showId + ", Season " + season + ")";
    }

    /**
     * Seasons are concatenated in the order given. An empty list returns an empty result. A
     * repeated season number is fetched and added twice. An exception on any season discards the
     * episodes already collected.
     */
    public List<EpisodeDto> getEpisodes(int showId, List<Integer> seasons) {
        List<EpisodeDto> episodes = new ArrayList<>();
        for (int season : seasons) {
            episodes.addAll(fetchEpisodes(showId, season));
        }

        return episodes;
    }

    public static EpisodeDto toEpisodeDto(EpisodeLoader owner, TvEpisode episode) {
        return owner.mapEpisode(episode);
    }

    public static String castName(CastMember member) {
        return extractCastName(member);
    }

    public static String getCrewName(CrewMember crewMember) {
        return readCrewName(crewMember);
    }

    public static boolean isDirector(CrewMember crewMember) {
        return isDirectorJob(crewMember);
    }

    public static boolean isWriter(CrewMember crewMember) {
        return isWriterJob(crewMember);
    }

    public static String getCrewMemberName(CrewMember crewMember) {
        return readCrewMemberName(crewMember);
    }
}
