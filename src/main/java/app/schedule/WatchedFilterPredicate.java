/*
 * Casts each element to PrimaryEpisode and tests it together with the stored flag; a non-episode
 * element throws ClassCastException.
 */
package app.schedule;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Predicate;

/**
 * A lambda capturing a boolean flag for ScheduleProvider.passesVisibility. 
 */
public final class WatchedFilterPredicate implements Predicate {

    /**
     * Fixed at construction and passed unchanged to every test.
     */
    public final boolean watchedOnly;

    public WatchedFilterPredicate(boolean watchedOnly) {
        this.watchedOnly = watchedOnly;
    }

    @Override
    public boolean test(Object episode) {
        return ScheduleProvider.passesVisibility(watchedOnly, (PrimaryEpisode)episode);
    }

}
