package options;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches the frequency whose key equals the given key exactly. It is used by fromKey.
 */
public final class RecurrenceFilter implements Predicate<NotificationFrequency> {

    public final String key;

    public RecurrenceFilter(String key) {
        this.key = key;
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

    @Override
    public final boolean test(NotificationFrequency frequency) {
        return NotificationFrequency.matchesKey(this.key, frequency);
    }
}
