/*
 * Stream predicate used by ScheduleType.fromValue: it holds the wanted key and accepts a constant
 * whose value equals it, via ScheduleType.matches. The and, negate and or overrides only delegate
 * to the Predicate defaults.
 */
package app.schedule;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ScheduleTypeFilter implements Predicate<ScheduleType> {

    public final String typeName;

    public ScheduleTypeFilter(String typeName) {
        this.typeName = typeName;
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
    public final boolean test(ScheduleType type) {
        return ScheduleType.matches(this.typeName, type);
    }
}
