/*
 * Builds one Season per entry of a DateEpisodeMap, taking the key as the season number and the
 * value as that season's episode list. Seasons come out in the map's iteration order.
 */
package app.showdetail.seasons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import maps.DateEpisodeMap;

public abstract class SeasonMapper {
public static List toSeasons(DateEpisodeMap seasonsMap) {
    List seasons = new ArrayList();
    Iterator iterator = seasonsMap.entrySet().iterator();

    while(iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        // Counts episodes flagged watched, aired or not: 10 episodes with 4 watched give a count
        // of 10 and watched of 4.
        int episodesWatched = (int)((List)entry.getValue()).stream().filter(new WatchedPredicate()).count();
        Season s = new Season();
        s.setNumber((Integer)entry.getKey());
        s.setEpisodesCount(((List)entry.getValue()).size());
        s.setEpisodesWatched(episodesWatched);
        seasons.add(s);
    }
    return seasons;
}
}
