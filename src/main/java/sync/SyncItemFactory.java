package sync;

import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;
import com.allenix.showtracker2.traktapi.SyncItemMapper;
import com.uwetrottmann.trakt5.entities.ShowIds;
import com.uwetrottmann.trakt5.entities.SyncItems;
import com.uwetrottmann.trakt5.entities.SyncShow;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Builds the trakt-java SyncItems bodies of the sync and list requests.
 */
public final class SyncItemFactory {

    private SyncItemFactory() {
    }

    /**
     * The episodes, identified by their TMDB ids, with season, number and watched time.
     */
    public static SyncItems fromEpisodes(List<EpisodeSync> episodes) {
        return new SyncItems().episodes(episodes.stream()
                .map(new SyncItemMapper())
                .collect(Collectors.toList()));
    }

    /**
     * The shows with the given TMDB ids.
     */
    public static SyncItems fromItems(Set<Integer> showIds) {
        return new SyncItems().shows(showIds.stream()
                .map(SyncItemFactory::toSyncShow)
                .collect(Collectors.toList()));
    }

    private static SyncShow toSyncShow(Integer showId) {
        ShowIds ids = new ShowIds();
        ids.tmdb = showId;
        return new SyncShow().id(ids);
    }
}
