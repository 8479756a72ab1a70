package calendar;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Function;

/**
 * Maps each PrimaryEpisode to its show id, the key of the show colours.
 */
public final class EpisodeToShowMapper implements Function {

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((PrimaryEpisode) obj).getShowId();
    }
}
