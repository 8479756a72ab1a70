/*
 * Maps one Episode to the insert ContentProviderOperation for a fixed show, so
 * EpisodeRepositoryImpl.createEpisodeOperations can hand it to Stream.map.
 */
package data.repository;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Function;

import java.util.function.Function;

public final class EpisodeInsertFunction implements Function {
    public final EpisodeRepositoryImpl repository;
    public final int showId;

    public EpisodeInsertFunction(EpisodeRepositoryImpl repository, int showId) {
        this.repository = repository;
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an Episode, else ClassCastException; the show id captured at
        // construction goes into every row.
        return EpisodeRepositoryImpl.createInsertOperation(this.repository, this.showId, (Episode) obj);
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
