/*
 * Adapts EpisodeBadge.fromEpisode to a java.util.function.Function so a stream of PrimaryEpisode
 * objects can be mapped to badges. The color map and the flag are fixed when the mapper is built
 * and passed unchanged on every apply; andThen and compose keep the interface defaults.
 */
package calendar;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Function;

import java.util.Map;
import java.util.function.Function;

public final class BadgeMapper implements Function {
    public final Map shows;
    public final boolean flag;

    public BadgeMapper(Map shows, boolean flag) {
        this.shows = shows;
        this.flag = flag;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return EpisodeBadge.fromEpisode(this.shows, this.flag, (PrimaryEpisode) obj);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
