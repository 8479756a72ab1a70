/*
 * Consumer that hands each Season it receives to EpisodesFragment.updateControlsOf, along with the
 * fragment given at construction. Any input that is not a Season fails the cast.
 */
package app.showdetail.seasons;

import java.util.function.Consumer;

public final class MarkSeasonConsumer implements Consumer {
    public final EpisodesFragment action;

    public MarkSeasonConsumer(EpisodesFragment episodesFragment) {
        action = episodesFragment;
    }

    @Override
    public final void accept(Object season) {
        EpisodesFragment.updateControlsOf(action, (Season) season);
    }
}
