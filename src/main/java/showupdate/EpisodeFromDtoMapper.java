package showupdate;

import com.allenix.showtracker2.model.episode.Episode;
import com.allenix.showtracker2.tmdbapi.dtos.EpisodeDto;

import java.util.function.Function;

/**
 * Turns a fetched episode dto into an Episode.
 */
public final class EpisodeFromDtoMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return Episode.fromDto((EpisodeDto) obj);
    }
}
