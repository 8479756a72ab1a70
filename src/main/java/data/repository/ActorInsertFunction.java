package data.repository;

import com.allenix.showtracker2.model.Actor;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps each Actor to an insert operation for one fixed showId. Non-Actor input throws
 * ClassCastException.
 */
public final class ActorInsertFunction implements Function {

    public final ActorRepositoryImpl repository;
    public final int showId;

    public ActorInsertFunction(ActorRepositoryImpl repository, int showId) {
        this.repository = repository;
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        return ActorRepositoryImpl.createInsertOperation(this.repository, this.showId, (Actor) obj);
    }

    /**
     * Both combinators come from the j$ default implementations.
     */
    @Override
    public Function andThen(Function after) {
        return Function$_CC.$default$andThen(this, after);
    }

    @Override
    public Function compose(Function before) {
        return Function$_CC.$default$compose(this, before);
    }

}
