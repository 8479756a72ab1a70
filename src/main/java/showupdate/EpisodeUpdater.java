/*
 * Works out how a show's stored episodes must change. buildEpisodeUpdate turns every change into a
 * per-change result through SeasonEpisodeUpdateMapper and merges their add, update and delete
 * parts. buildSeasonUpdateImpl does this for one SeasonChange: it fetches that season, keeps
 * episodes whose number is among the ids watched in a date range, and splits them by whether
 * EpisodeRepository holds their id. buildEpisodeUpdateForList applies the same split to an
 * explicit list after filtering out specials by preference. Both methods get their deletion ids
 * from UpdateStore.
 */
package showupdate;

import app.settings.AppPreferences;
import calendar.ListFlattener;
import data.repository.EpisodeRepository;
import com.allenix.showtracker2.model.episode.Episode;
import show.changes.Change;
import show.changes.EpisodeChange;
import show.changes.SeasonChange;
import tmdb.TmdbApi;
import dalbenia.SetFlattener;
import updater.UpdateStore;

import java.time.LocalDate;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EpisodeUpdater {

    private final TmdbApi tmdbApi;
    private final EpisodeRepository episodeStore;
    private final UpdateStore seasonRepository;
    private final AppPreferences settings;

    public EpisodeUpdater(TmdbApi tmdbApi, EpisodeRepository episodeRepository, UpdateStore seasonRepository, AppPreferences appPreferences) {
        this.tmdbApi = tmdbApi;
        this.episodeStore = episodeRepository;
        this.seasonRepository = seasonRepository;
        this.settings = appPreferences;
    }

    /**
     * The mapper receives this updater, the show id and the date range, so each change is resolved
     * against the same stores. The three merges below then flatten the per-change results.
     */
    public ShowSeasonsUpdateResult buildEpisodeUpdate(int showId, LocalDate dateFrom, LocalDate dateTo, Set<Change> changeList) {
        List list = (List) changeList.stream()
            .map(new SeasonEpisodeUpdateMapper(this, showId, dateFrom, dateTo))
            .collect(Collectors.toList());

        List episodesToAdd = (List) list.stream()
            .map(new EpisodesToAddMapper())
            .flatMap(new ListFlattener())
            .collect(Collectors.toList());

        List episodesToUpdate = (List) list.stream()
            .map(new EpisodesToUpdateMapper())
            .flatMap(new ListFlattener())
            .collect(Collectors.toList());

        // Deletions are merged into a set, so an id reported for two changes appears once.
        // Additions and updates are lists and keep any duplicates.
        Set episodesToDelete = (Set) list.stream()
            .map(new EpisodesToDeleteMapper())
            .flatMap(new SetFlattener())
            .collect(Collectors.toSet());

        return new ShowSeasonsUpdateResult(episodesToAdd, episodesToUpdate, episodesToDelete);
    }

    // Entry point used by SeasonEpisodeUpdateMapper.
    public static ShowSeasonUpdateResult buildSeasonUpdate(EpisodeUpdater episodeUpdater, int showId, LocalDate dateFrom, LocalDate dateTo, SeasonChange seasonChangeItem) {
        return episodeUpdater.buildSeasonUpdateFor(showId, dateFrom, dateTo, seasonChangeItem);
    }

    private ShowSeasonUpdateResult buildSeasonUpdateFor(int showId, LocalDate dateFrom, LocalDate dateTo, SeasonChange seasonChangeItem) {
        return buildSeasonUpdateImpl(showId, dateFrom, dateTo, seasonChangeItem);
    }

    private ShowSeasonUpdateResult buildSeasonUpdateImpl(int showId, LocalDate dateFrom, LocalDate dateTo, SeasonChange seasonChangeItem) {
        int seasonNum = seasonChangeItem.getSeason();

        // Watched-date entries for the season id within dateFrom..dateTo pass through
        // EpisodeDtoMapper and EpisodeIdMapper and are collected into a set.
        Set<Integer> watchedEpisodeIdsFromTrakt = (Set) (this.tmdbApi.getWatchedDatesBetween(seasonChangeItem.getSeasonId(), dateFrom, dateTo)).stream()
            .map(new EpisodeDtoMapper())
            .map(new EpisodeIdMapper())
            .collect(Collectors.toSet());

        // saveEpisodes takes a list, so the single season number is wrapped in a one-element list.
        List seasonEpisodesRetrieved = this.tmdbApi.saveEpisodes(showId, Collections.singletonList(seasonChangeItem.getSeason()));

        List<Episode> seasonEpisodes = (List) seasonEpisodesRetrieved.stream()
            .map(new EpisodeFromDtoMapper())
            .collect(Collectors.toList());

        // Episodes are kept when their getEpisode() value is in the watched set, then split by
        // whether EpisodeRepository has their id. Example: fetched numbers 1 to 5, watched set {2,
        // 4}, and only episode 4 stored give additions [2] and updates [4].
        Map<Boolean, List<Episode>> result = (Map) selectEpisodesIn(seasonEpisodes, watchedEpisodeIdsFromTrakt).stream()
            .collect(Collectors.partitioningBy(new EpisodeUpdatedPredicate(this)));

        // The deletion lookup uses every fetched episode id, not just the filtered ones. This
        // keeps fetched episodes that lie outside the date range from being deleted.
        Set<Integer> localEpisodeNumbers = collectEpisodeNumbers(seasonEpisodes);
        Set<Integer> seasonEpisodeIdsToDelete = this.seasonRepository.findMissingEpisodeIds(showId, seasonNum, localEpisodeNumbers);

        // Collectors.partitioningBy always creates both the true and false keys, so neither get
        // returns null, even when no episode was kept.
        return new ShowSeasonUpdateResult(
            result.get(false),
            result.get(true),
            seasonEpisodeIdsToDelete);
    }

    private Set<Integer> collectEpisodeNumbers(List<Episode> episodes) {
        return (Set) episodes.stream().map(new EpisodeNumberMapper()).collect(Collectors.toSet());
    }

    private List<Episode> selectEpisodesIn(List<Episode> episodes, Set<Integer> set) {
        return (List) episodes.stream().filter(new EpisodeNumberInSetPredicate(set)).collect(Collectors.toList());
    }

    public static boolean containsEpisodeNumber(Set set, Episode it) {
        return containsNumber(set, it);
    }

    private static boolean containsNumber(Set set, Episode it) {
        return set.contains(it.getEpisode());
    }

    public static boolean isEpisodeTracked(EpisodeUpdater episodeUpdater, Episode it) {
        return episodeUpdater.hasEpisodeTrackedLocal(it);
    }

    private boolean hasEpisodeTrackedLocal(Episode it) {
        return this.episodeStore.hasEpisode(it.getId());
    }

    /**
     * The episode numbers decide what is fetched. Deletions are still judged show-wide through
     * UpdateStore.findRemovedEpisodeIds.
     */
    public ShowSeasonsUpdateResult buildEpisodeUpdateForList(int showId, List<Integer> episodeNumbers) {
        boolean downloadSpecials = this.settings.isDownloadSpecials();

        // Example: [0, 1, 2] with specials switched off becomes [1, 2]; with them on, all three
        // pass.
        List<Integer> filteredEpisodeNumbers =
            (List) episodeNumbers.stream()
                .filter(new SpecialFlagPredicate(downloadSpecials))
                .collect(Collectors.toList());

        // This list holds every fetched episode; the partition below decides which of them are
        // added and which are updated.
        List episodesToAdd = Episode.fromDtos(this.tmdbApi.saveEpisodes(showId, filteredEpisodeNumbers));

        Map<Boolean, List<Episode>> result =
            (Map) episodesToAdd.stream().collect(Collectors.partitioningBy(new EpisodeKnownPredicate(this)));

        // Episodes that EpisodeRepository does not hold (the false key) fill the result's
        // episodesToAdd slot, and stored ones fill its episodesToUpdate slot.
        List<Episode> episodesToUpdate = result.get(false);
        List<Episode> knownEpisodes = result.get(true);

        // Stored episodes whose ids are not in this fetched set are reported for deletion.
        Set<Integer> knownEpisodeNumbers = collectEpisodeNumbers(episodesToAdd);
        Set<Integer> episodesToDelete = this.seasonRepository.findRemovedEpisodeIds(showId, knownEpisodeNumbers);

        return new ShowSeasonsUpdateResult(episodesToUpdate, knownEpisodes, episodesToDelete);
    }

    public static boolean matchesSpecialFlag(boolean includeSpecials, Integer it) {
        return matchesFlag(includeSpecials, it);
    }

    private static boolean matchesFlag(boolean includeSpecials, Integer it) {
        // Any nonzero number passes, and 0 passes only when includeSpecials is true; a null
        // Integer throws on intValue.
        return it.intValue() != 0 || includeSpecials;
    }

    public static boolean isEpisodeKnown(EpisodeUpdater episodeUpdater, Episode it) {
        return episodeUpdater.isEpisodeIdKnown(it);
    }

    private boolean isEpisodeIdKnown(Episode it) {
        return this.episodeStore.hasEpisode(it.getId());
    }

    /**
     * The cast is unchecked, so a change of any other type throws ClassCastException.
     */
    private static EpisodeChange castToEpisodeItem(Change change) {
        return (EpisodeChange) change;
    }

    public static EpisodeChange asEpisodeItem(Change it) {
        return castToEpisodeItem(it);
    }
}
