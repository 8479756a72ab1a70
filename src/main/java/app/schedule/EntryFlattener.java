/*
 * Adapts ScheduleProvider.flattenGroup to a java.util.function.Function, so the stream of map
 * entries in ScheduleProvider.filterAndGroup can be mapped entry by entry; filterAndGroup passes
 * itself in as the provider whose private collectEntry does the work.
 */
package app.schedule;

import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Function;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Turns a group entry into a list of its header followed by its episodes. */
public final class EntryFlattener implements Function<Map.Entry<Headered, List<PrimaryEpisode>>, List<Headered>> {

    public final ScheduleProvider provider;

    public EntryFlattener(ScheduleProvider provider) {
        this.provider = provider;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final List<Headered> apply(Map.Entry<Headered, List<PrimaryEpisode>> entry) {
        // Each call returns a new ArrayList, so changing the result does not change the map's
        // value list.
        return ScheduleProvider.flattenGroup(this.provider, entry);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
