/*
 * Maps one Actor to the insert ContentProviderOperation for a fixed show, so
 * ActorRepositoryImpl.createActorOperations can pass it to Stream.map; the raw Function type
 * leaves callers to cast the results.
 */
package data.repository;

import com.allenix.showtracker2.model.Actor;

import java.util.function.Function;

import java.util.function.Function;

public final class ActorInsertFunction implements Function {

    public final ActorRepositoryImpl repository;
    public final int showId;

    public ActorInsertFunction(ActorRepositoryImpl repository, int showId) {
        this.repository = repository;
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an Actor; anything else throws ClassCastException.
        return ActorRepositoryImpl.createInsertOperation(this.repository, this.showId, (Actor) obj);
    }

    /**
     * Both combinators are the default methods of Function.
     */
    @Override
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public Function compose(Function before) {
        return Function.super.compose(before);
    }

}
