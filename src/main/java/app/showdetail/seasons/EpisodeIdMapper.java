package app.showdetail.seasons;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Function;

public final class EpisodeIdMapper implements Function<PrimaryEpisode, Integer> {
    @Override
    public final Integer apply(PrimaryEpisode episode) {
        // The id sent to WatchChangeListener for each episode of the season.
        return episode.getId();
    }
}
