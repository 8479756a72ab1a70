package data.repository;

import com.allenix.showtracker2.model.episode.Episode;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps each Episode to an insert operation for one fixed showId. Non-Episode input throws
 * ClassCastException.
 */
public final class EpisodeInsertFunction implements Function {
    public final EpisodeRepositoryImpl repository;
    public final int showId;

    public EpisodeInsertFunction(EpisodeRepositoryImpl repository, int showId) {
        this.repository = repository;
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        return EpisodeRepositoryImpl.createInsertOperation(this.repository, this.showId, (Episode) obj);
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
