/*
 * Last filter in ScheduleProvider.filterAndGroup: it keeps every non-header item, and keeps header
 * items only when showHeaders was true at construction, by delegating to
 * ScheduleProvider.passesEntryVisibility.
 */
package app.schedule;

import com.allenix.showtracker2.model.episode.Headered;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class EpisodeFilter implements Predicate<Headered> {

    public final boolean showHeaders;

    public EpisodeFilter(boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Headered item) {
        return ScheduleProvider.passesEntryVisibility(this.showHeaders, item);
    }
}
