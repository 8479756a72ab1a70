/*
 * Stream filter that keeps an Actor whose id is in the given set, passing the check on to
 * CastUpdater.isActorIdInSet.
 */
package showupdate;

import com.allenix.showtracker2.model.Actor;

import java.util.Set;
import java.util.function.Predicate;

public final class ActorIdInSetPredicate implements Predicate {
    public final Set actorIds;

    public ActorIdInSetPredicate(Set set) {
        this.actorIds = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast is unchecked, so a stream element that is not an Actor throws
        // ClassCastException.
        return CastUpdater.isActorIdInSet(this.actorIds, (Actor) obj);
    }
}
