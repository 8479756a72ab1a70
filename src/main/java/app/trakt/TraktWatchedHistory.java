/*
 * Wraps a list of watched-history entries and narrows it in place. removeListed and
 * removeWithoutSeason each replace entries with a filtered copy, so they can be chained in either
 * order. getDistinctShowIds and filterEntries read the current list and return show ids, not
 * entries.
 */
package app.trakt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class TraktWatchedHistory {
    private List<TraktWatchedHistoryEntry> entries = new ArrayList<>();

    public TraktWatchedHistory(List<TraktWatchedHistoryEntry> entries) {
        this.entries = entries;
    }

    /**
     * Maps each entry through ShowIdMapper and keeps only the first of each equal value, in
     * encounter order.
     */
    public List<Integer> getDistinctShowIds() {
        return (List<Integer>) entries.stream()
                .map(new ShowIdMapper())
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * The predicate sees distinct show ids, so a show with many entries is tested only once.
     */
    public List<Integer> filterEntries(Predicate<Integer> predicate) {
        return getDistinctShowIds()
                .stream()
                .filter(predicate)
                .collect(Collectors.toList());
    }

    public void removeListed(List<Integer> excludedIds) {
        entries = (List<TraktWatchedHistoryEntry>) entries.stream()
                .filter(new ExcludeListedShowsPredicate(excludedIds))
                .collect(Collectors.toList());
    }

    public void removeWithoutSeason() {
        entries = (List<TraktWatchedHistoryEntry>) entries.stream()
                .filter(new HasSeasonPredicate())
                .collect(Collectors.toList());
    }

    /************************
     * Predicates.
     ***********************/
    public static boolean isUnlisted(List<Integer> excludedIds, TraktWatchedHistoryEntry entry) {
        return isNotInList(excludedIds, entry);
    }

    public static boolean hasSeason(TraktWatchedHistoryEntry entry) {
        return hasSeasonValue(entry);
    }

    private static boolean isNotInList(List<Integer> exludedIds, TraktWatchedHistoryEntry entry) {
        return !exludedIds.contains(entry.getShowId());
    }

    private static boolean hasSeasonValue(TraktWatchedHistoryEntry entry) {
        // A season of 0 counts as having no season.
        return entry.getSeason() != 0;
    }

    public int count() {
        return entries.size();
    }
}
