/*
 * Builds the recent and upcoming schedule lists. It reads the hide-watched flag and a day range
 * from AppPreferences and asks EpisodeRepository for episodes aired in a window around DateClock's
 * today. filterAndGroup then applies EpisodeSlugAssigner, drops watched episodes if asked, groups
 * the rest under header keys from EpisodeMapper and flattens each group into the header followed
 * by its episodes. The public static helpers give separate function classes such as EntryFlattener
 * and EpisodeFilter access to private logic.
 */
package app.schedule;

import app.airtime.AirDateFormatter;
import app.airtime.DateClock;
import calendar.ListFlattener;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import data.repository.EpisodeRepository;
import data.repository.EpisodeSortOrder;
import app.settings.AppPreferences;
import app.titles.TitleCleaner;

import java.time.LocalDate;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScheduleProvider {
    private final AppPreferences settings;
    private final EpisodeRepository repository;
    private final AirDateFormatter converter;
    private final DateClock clock;
    private final TitleCleaner slugger;

    public ScheduleProvider(AppPreferences settings,
                            EpisodeRepository repository,
                            AirDateFormatter converter,
                            DateClock clock,
                            TitleCleaner slugger) {
        this.settings = settings;
        this.repository = repository;
        this.converter = converter;
        this.clock = clock;
        this.slugger = slugger;
    }

    /**
     * The header key for an episode is a NamedItem named with the episode's formatted first-aired
     * date.
     */
    private NamedItem toHeaderItem(PrimaryEpisode episode) {
        return new NamedItem(converter.formatAirDate(episode.getFirstAired()));
    }

    private void assignSlug(PrimaryEpisode episode) {
        // Mutates the episode object itself, so the cleaned overview stays on it after this call.
        episode.setOverview(slugger.cleanTitle(episode.getOverview()));
    }

    // Groups the episodes under header items (in encounter order) and flattens them back into one list.
    private List<Headered> filterAndGroup(List<PrimaryEpisode> episodes, boolean hideWatchedItems, boolean showHeaders) {
        // Runs over every fetched episode, including those that the watched filter removes in the
        // next step.
        episodes.stream().forEach(new EpisodeSlugAssigner(this));
        // Example: if EpisodeMapper gives A and B one key and C another, showHeaders true yields
        // [H1, A, B, H2, C] and false yields [A, B, C]. LinkedHashMap keeps the groups in the
        // order in which their first episode came from the repository.
        return (List<Headered>) (((LinkedHashMap) episodes.stream()
                .filter(new WatchedFilterPredicate(hideWatchedItems))
                .collect(Collectors.groupingBy(new EpisodeMapper(this), LinkedHashMap::new, Collectors.toList())))
                .entrySet()).stream()
                .map(new EntryFlattener(this)).flatMap(new ListFlattener()).filter(new EpisodeFilter(showHeaders))
                .collect(Collectors.toList());
    }

    private List<Headered> collectEntry(Map.Entry<Headered, ? extends List<PrimaryEpisode>> entry) {
        List<Headered> collection = new ArrayList<Headered>();
        // The header comes first, then the group's episodes in stream order.
        collection.add(entry.getKey());
        collection.addAll(entry.getValue());
        return collection;
    }

    private static boolean isEpisodeVisible(boolean hideWatchedItems, PrimaryEpisode item) {
        // Example: with hiding on, a watched episode fails and an unwatched one passes; with
        // hiding off, every episode passes.
        return !hideWatchedItems || !item.watched();
    }

    private static boolean isEntryVisible(boolean showHeaders, Headered it) {
        return !it.isHeader() || showHeaders;
    }

    public List<Headered> getRecent(boolean showHeaders) {
        boolean hideWatched = this.settings.isHideWatchedItems();
        int recentRange = this.settings.getRecentItems();
        // The recent window ends yesterday and leaves today to getUpcoming. With recentRange 7 and
        // today D, to is D-1 and from is D-7, which is seven days counting both ends.
        LocalDate to = this.clock.today().minusDays(1L);
        LocalDate from = to.minusDays(recentRange - 1L);
        List episodes = this.repository.getEpisodesAiredBetween(from, to, EpisodeSortOrder.DESCENDING);
        return this.filterAndGroup(episodes, hideWatched, showHeaders);
    }

    public List<Headered> getUpcoming(boolean showHeaders) {
        boolean hideWatched = this.settings.isHideWatchedItems();
        int upcomingRange = this.settings.getUpcomingItems();
        LocalDate from = this.clock.today();
        // The upcoming window starts today. With upcomingRange 7 it runs from D to D+7, which is
        // eight days counting both ends.
        LocalDate to = from.plusDays(upcomingRange);
        List episodes = this.repository.getEpisodesAiredBetween(from, to, EpisodeSortOrder.ASCENDING);
        return this.filterAndGroup(episodes, hideWatched, showHeaders);
    }

    public static NamedItem mapEpisodeToItem(ScheduleProvider provider, PrimaryEpisode episode) {
        return provider.toHeaderItem(episode);
    }

    public static List flattenGroup(ScheduleProvider provider, Map.Entry entry) {
        return provider.collectEntry(entry);
    }

    public static boolean passesEntryVisibility(boolean showHeaders, Headered it) {
        return isEntryVisible(showHeaders, it);
    }

    public static boolean passesVisibility(boolean hideWatchedItems, PrimaryEpisode item) {
        return isEpisodeVisible(hideWatchedItems, item);
    }

    public static void assignEpisodeSlug(ScheduleProvider provider, PrimaryEpisode episode) {
        provider.assignSlug(episode);
    }
}
