/*
 * Buckets shows by their watchlist and flattens them into one display list in the fixed order
 * watching now, soon, some day, watched, with a title header before each non-empty section. The
 * buckets persist, so each flatten call returns every show added so far.
 */
package app.watchlist.ui;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.show.ShowItem;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WatchlistGroups {

    /**
     * Map.ofEntries fixes the key set, but the four lists stay mutable.
     */
    private final Map<Watchlist, List<ShowItem>> groups = EntryMaps.of(
            Watchlist.WATCHING_NOW, new ArrayList<>(), Watchlist.WATCHING_SOON, new ArrayList<>(),  
            Watchlist.WATCHING_SOME_DAY, new ArrayList<>(), Watchlist.WATCHED, new ArrayList<>());

    public void add(ShowItem show) {
        // A watchlist outside the four keys gets null from the map, which requireNonNull turns
        // into a NullPointerException.
        Objects.requireNonNull(this.groups.get(show.getWatchlist())).add(show);
    }

    public List flatten() {
        List watchingNow = Objects.requireNonNull(this.groups.get(Watchlist.WATCHING_NOW));
        List watchingSoon = Objects.requireNonNull(this.groups.get(Watchlist.WATCHING_SOON));
        List watchingSomeDay = Objects.requireNonNull(this.groups.get(Watchlist.WATCHING_SOME_DAY));
        List watched = Objects.requireNonNull(this.groups.get(Watchlist.WATCHED));
        // Room for the shows plus one header per section
        List elements = new ArrayList<>(watchingNow.size() + watchingSoon.size() + watchingSomeDay.size() + watched.size() + 4);

        appendSection(elements, Watchlist.WATCHING_NOW, watchingNow);
        appendSection(elements, Watchlist.WATCHING_SOON, watchingSoon);
        appendSection(elements, Watchlist.WATCHING_SOME_DAY, watchingSomeDay);
        appendSection(elements, Watchlist.WATCHED, watched);

        return elements;
    }

    private void appendSection(List elements, Watchlist watchlist, List list) {
        // Empty sections get no header. Example: 2 shows watching now, none soon or some day, 1
        // watched gives [header, show, show, header, show], 5 elements.
        if (list.isEmpty()) {
            return;
        }

        elements.add(new NamedItem(watchlist.getTitle()));
        elements.addAll(list);
    }
}
