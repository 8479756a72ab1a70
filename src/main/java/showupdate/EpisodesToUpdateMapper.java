package showupdate;

import java.util.function.Function;

/**
 * Maps a season result to its episodes to update.
 */
public final class EpisodesToUpdateMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ShowSeasonUpdateResult) obj).getSeasonEpisodesToUpdate();
    }
}
