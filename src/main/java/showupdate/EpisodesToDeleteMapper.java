package showupdate;

import java.util.function.Function;

/**
 * Maps a season result to its episode ids to delete.
 */
public final class EpisodesToDeleteMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ShowSeasonUpdateResult) obj).getSeasonEpisodeIdsToDelete();
    }
}
