package showupdate;

import show.changes.EpisodeChange;

import java.util.function.Function;

/**
 * Maps an episode change to its episode number.
 */
public final class EpisodeIdMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Integer.valueOf(((EpisodeChange) obj).getEpisodeNumber());
    }
}
