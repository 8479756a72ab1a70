package showupdate;

import java.util.function.Function;

/**
 * Maps a season result to its episodes to add.
 */
public final class EpisodesToAddMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ShowSeasonUpdateResult) obj).getSeasonEpisodesToAdd();
    }
}
