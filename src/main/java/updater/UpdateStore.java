/*
 * Contract ShowUpdater relies on to build update operations and to run direct lookups and deletes
 * for shows, episodes and actors; DatabaseUpdateStore implements it over the content provider.
 */
package updater;

import android.content.ContentProviderOperation;

import com.allenix.showtracker2.model.Actor;
import com.allenix.showtracker2.model.show.Show;

import java.util.List;
import java.util.Set;

public interface UpdateStore {
    ContentProviderOperation buildActorOperation(int showId, Actor actor);
    List buildEpisodeOperations(int showId, List episodes);
    /**
     * Deletes at once and returns true when any row was removed.
     */
    boolean deleteEpisodesIn(int showId, Set episodeIds);
    ContentProviderOperation buildShowOperation(Show show);
    Set findMissingEpisodeIds(int showId, int season, Set episodeIds);
    Set findRemovedEpisodeIds(int showId, Set episodeIds);
    /**
     * Implementations may delete the actor-show reference rather than only checking it.
     */
    boolean actorExists(int showId, Integer actorId);
}
