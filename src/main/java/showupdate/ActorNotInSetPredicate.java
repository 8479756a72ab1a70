/*
 * Stream filter that keeps an Actor whose id is absent from the given set;
 * CastUpdater.isActorNotInSet negates a contains lookup.
 */
package showupdate;

import com.allenix.showtracker2.model.Actor;

import java.util.Set;
import java.util.function.Predicate;

public final class ActorNotInSetPredicate implements Predicate {
    public final Set actorIds;

    public ActorNotInSetPredicate(Set set) {
        this.actorIds = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // An empty set makes every actor pass, since contains is always false.
        return CastUpdater.isActorNotInSet(this.actorIds, (Actor) obj);
    }
}
