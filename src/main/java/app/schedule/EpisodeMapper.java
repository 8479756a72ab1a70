package app.schedule;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Function;

/**
 * A lambda with access to instance references within the ScheduleProvider class. 
 */
public final class EpisodeMapper implements Function {

    public final ScheduleProvider owner;

    public EpisodeMapper(ScheduleProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object arg) {
        // Passes the captured owner first to the static method. The argument must be a
        // PrimaryEpisode, or the cast throws.
        return ScheduleProvider.mapEpisodeToItem(
            owner,
            (PrimaryEpisode)arg
        );
    }

}
