/*
 * A stateless Function that casts its argument to EpisodeSync and returns its episode id, so
 * streams of sync records can be mapped to ids; andThen and compose keep the interface defaults.
 */
package dalbenia;

import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;

import java.util.function.Function;

import java.util.function.Function;

public final /* synthetic */ class WatchlistItemMapper implements Function {
    public /* synthetic */ WatchlistItemMapper() {
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return ((EpisodeSync) obj).getEpisodeId();
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
