/*
 * Collects span names in a registry and defines an immutable summary that pairs two maps of
 * sampled-span counts. create() hands out the default registry, whose instance state is one set of
 * names shared by all callers.
 */
package app.trace;

import com.google.auto.value.AutoValue;

import util.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class SpanRegistry {

    protected SpanRegistry() {}

    public abstract void addSpanNames(Collection spanNames);

    static SpanRegistry create() {
        return new DefaultSpanRegistry();
    }

    private static final class DefaultSpanRegistry extends SpanRegistry {
        private final Set spanNames = new HashSet();
        private static final SpanSummary empty = SpanSummary.of(Collections.emptyMap(), Collections.emptyMap());

        @Override
        public void addSpanNames(Collection collection) {
            Preconditions.checkNotNull(collection, "spanNames");
            Set set = this.spanNames;
            // Locking on the set itself serializes concurrent addSpanNames calls on the shared
            // HashSet; a name added twice is stored once.
            synchronized (set) {
                set.addAll(collection);
            }
        }
    }

    @AutoValue
    public abstract static class SpanSummary {

        public static SpanSummary of(Map map, Map map2) {
            // Each map is copied into a new HashMap and wrapped read-only, so later changes to the
            // caller's maps do not reach the summary; a null map fails the check under its label.
            return new AutoValue_SpanRegistry_SpanSummary(Collections.unmodifiableMap(new HashMap((Map) Preconditions.checkNotNull(map, "numbersOfLatencySampledSpans"))), Collections.unmodifiableMap(new HashMap((Map) Preconditions.checkNotNull(map2, "numbersOfErrorSampledSpans"))));
        }

        SpanSummary() {
        }

        public abstract Map latencySampledCounts();

        public abstract Map errorSampledCounts();
    }
}
