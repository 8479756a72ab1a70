package app.showdetail.seasons;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.function.Consumer;

/**
 * Passes each item, which must be a PrimaryEpisode, to EpisodesFragment.storeEpisodeIn together with
 * the fragment given at construction.
 */
public final class MarkEpisodeConsumer implements Consumer {
    public final EpisodesFragment action;

    public MarkEpisodeConsumer(EpisodesFragment episodesFragment) {
        action = episodesFragment;
    }

    @Override
    public final void accept(Object primaryEpisode) {
        EpisodesFragment.storeEpisodeIn(action, (PrimaryEpisode) primaryEpisode);
    }
}
