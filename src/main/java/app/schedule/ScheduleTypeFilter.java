package app.schedule;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches the ScheduleType whose value equals typeName exactly. A null typeName matches nothing.
 */
public final class ScheduleTypeFilter implements Predicate<ScheduleType> {

    public final String typeName;

    public ScheduleTypeFilter(String typeName) {
        this.typeName = typeName;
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
    public final boolean test(ScheduleType type) {
        return ScheduleType.matches(this.typeName, type);
    }
}
