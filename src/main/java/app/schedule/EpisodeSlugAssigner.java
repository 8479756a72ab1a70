package app.schedule;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Consumer;

/**
 * A lambda with access to instance references within the ScheduleProvider class.
 */
public final class EpisodeSlugAssigner implements Consumer {

    public final ScheduleProvider owner;

    public EpisodeSlugAssigner(ScheduleProvider owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object arg) {
        // Passes the captured owner first to the static method. The argument must be a
        // PrimaryEpisode, or the cast throws.
        ScheduleProvider.assignEpisodeSlug(owner, (PrimaryEpisode) arg);
    }

}
