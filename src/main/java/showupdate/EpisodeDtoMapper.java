package showupdate;

import show.changes.Change;

import java.util.function.Function;

/**
 * Casts a season change entry to EpisodeChange.
 */
public final class EpisodeDtoMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return EpisodeUpdater.asEpisodeItem((Change) obj);
    }
}
