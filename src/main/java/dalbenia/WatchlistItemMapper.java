package dalbenia;

import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps an EpisodeSync to its episode id. Any other input type throws ClassCastException.
 */
public final /* synthetic */ class WatchlistItemMapper implements Function {
    public /* synthetic */ WatchlistItemMapper() {
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return ((EpisodeSync) obj).getEpisodeId();
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
