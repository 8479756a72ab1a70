/*
 * Tests whether a NextEpisodeMode's key equals the string given at construction;
 * NextEpisodeMode.fromKey filters its values with it.
 */
package app.episodes.next;

import java.util.function.Predicate;

public final class EpisodeModeKeyPredicate implements Predicate<NextEpisodeMode> {
    public final String key;

    public EpisodeModeKeyPredicate(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(NextEpisodeMode mode) {
        return NextEpisodeMode.matchesKey(this.key, mode);
    }
}
