package app.schedule;

import com.allenix.showtracker2.model.episode.Headered;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps every episode, and keeps header rows only when showHeaders is true.
 */
public final class EpisodeFilter implements Predicate<Headered> {

    public final boolean showHeaders;

    public EpisodeFilter(boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    /**
     * Runs after flattening, so dropping headers never drops their episodes.
     */
    @Override
    public final boolean test(Headered item) {
        return ScheduleProvider.passesEntryVisibility(this.showHeaders, item);
    }
}
