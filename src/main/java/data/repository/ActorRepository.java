/*
 * Contract for reading actors and building their insert operations; the operations are returned
 * for the caller to apply, not executed here.
 */
package data.repository;

import android.content.ContentProviderOperation;

import com.allenix.showtracker2.model.Actor;

import java.util.List;
import java.util.Set;

public interface ActorRepository {
    List<Actor> getAllActors();

    List<ContentProviderOperation> createActorOperations(int showId, List<Actor> actors);

    List<Actor> getShowActors(int showId);

    Set<Integer> getShowActorIds(int showId);

    Set<Integer> filterNewActorIds(Set<Integer> actorIds);
}
