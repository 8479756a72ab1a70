/*
 * Turns stored watch history into display rows. loadHistory fetches every watched episode and
 * folds complete seasons into single summaries. filterByQuery keeps the items whose matches method
 * accepts a query, and addDateHeaders inserts a DateHeader at each change of watch day.
 */
package history;

import android.text.TextUtils;

import app.airtime.DateClock;
import app.settings.AppPreferences;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class HistoryLoader {

    private final HistorySource repository;
    private final AppPreferences settings;
    private final DateClock clock;

    public HistoryLoader(HistorySource repository, AppPreferences settings, DateClock clock) {
        this.repository = repository;
        this.settings = settings;
        this.clock = clock;
    }

    public static boolean matchesQuery(String query, WatchedItem item) {
        return matchesItem(query, item);
    }

    private static boolean matchesItem(String query, WatchedItem item) {
        return item.matches(query);
    }

    // Inserts a date header before each run of items watched on the same day
    public List addDateHeaders(List watched) {
        List result = new LinkedList();
        LocalDate lastDate = null;
        for (WatchedItem item : (List<WatchedItem>) watched) {
            // Throws NullPointerException if an item has no watched date, so itemDate is never
            // null past this line.
            LocalDate itemDate = item.getWatchedDate().toLocalDate();

            boolean sameDate = false;

            // Because itemDate is never null, the first item always gets a header; days D1, D1, D2
            // give header D1, item, item, header D2, item, and a day that repeats after another
            // day gets a second header.
            if (lastDate == null) {
                sameDate = itemDate == null;
            } else if (lastDate.equals(itemDate)) {
                sameDate = true;
            }
            if (!sameDate) {
                result.add(new DateHeader(itemDate));
                lastDate = itemDate;
            }
            result.add((HistoryItem) item);
        }
        return result;
    }

    public List filterByQuery(String query, List watched) {
        // A null or empty query returns the same list instance; any other query returns a new
        // filtered list.
        return !TextUtils.isEmpty(query) ? (List) watched.stream().filter(new QueryPredicate(query)).collect(Collectors.toList()) : watched;
    }

    // Episodes of a season completed on a single date are collapsed into one season entry
    public List loadHistory() {
        LocalDateTime now = this.clock.now();
        // -1 asks for every watched episode, and SqliteHistorySource then ignores now.
        List watchedEpisodes = this.repository.getWatchedEpisodes(now, -1);
        Set completedSeasons = new HashSet<>(this.repository.getCompletedSeasons());
        List result = new ArrayList();
        Set alreadyAdded = new HashSet();
        // Episodes arrive newest first from the source, so the first episode seen of a complete
        // season, whose id and watched time the summary keeps, is its most recent one; later
        // episodes of that season are dropped.
        for (WatchedEpisode episode : (List<WatchedEpisode>) watchedEpisodes) {
            SeasonKey seasonKey = new SeasonKey(episode.getShowId(), episode.getSeasonNumber());
            if (completedSeasons.contains(seasonKey)) {
                if (!alreadyAdded.contains(seasonKey)) {
                    result.add(episode.toSeasonSummary());
                }
                alreadyAdded.add(seasonKey);
            } else {
                result.add(episode);
            }
        }
        return result;
    }

}
