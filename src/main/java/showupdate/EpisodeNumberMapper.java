package showupdate;

import com.allenix.showtracker2.model.episode.Episode;

import java.util.function.Function;

/**
 * Maps an episode to its episode number.
 */
public final class EpisodeNumberMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((Episode) obj).getEpisode();
    }
}
