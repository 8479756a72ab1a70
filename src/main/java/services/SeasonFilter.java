/*
 * Stream predicate over season numbers that applies ShowFetcher.shouldIncludeSeason with a
 * specials setting fixed at construction.
 */
package services;

import java.util.function.Predicate;

public final class SeasonFilter implements Predicate {
    public final boolean showSpecials;

    public SeasonFilter(boolean showSpecials) {
        this.showSpecials = showSpecials;
    }

    @Override
    public final boolean test(Object obj) {
        return ShowFetcher.shouldIncludeSeason(this.showSpecials, (Integer) obj);
    }
}
