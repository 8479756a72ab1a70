package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Function;

/**
 * Maps an episode to its id: the stored episodes that no fetched id matches are deleted.
 */
public final class EpisodeNumberMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Episode) obj).getId();
    }
}
