/*
 * Stream predicate for NotificationFrequency.fromKey: it keeps the key to look for and accepts a
 * constant whose key equals it, via NotificationFrequency.matchesKey. The and, negate and or
 * overrides just delegate to Predicate's defaults.
 */
package options;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class RecurrenceFilter implements Predicate<NotificationFrequency> {

    public final String key;

    public RecurrenceFilter(String key) {
        this.key = key;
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
    public final boolean test(NotificationFrequency frequency) {
        return NotificationFrequency.matchesKey(this.key, frequency);
    }
}
