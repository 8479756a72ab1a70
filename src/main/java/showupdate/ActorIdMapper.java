package showupdate;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Function;

/**
 * Maps an actor to its id.
 */
public final class ActorIdMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Actor) obj).getId();
    }
}
