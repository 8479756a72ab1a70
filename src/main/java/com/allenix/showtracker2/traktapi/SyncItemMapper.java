/*
 * Adapts EpisodeSync to trakt-java's SyncEpisode as a Function, so TraktManager.addEpisodes can
 * map a stream through it; EpisodeSync.toSyncEpisode does the conversion itself.
 */
package com.allenix.showtracker2.traktapi;

import com.uwetrottmann.trakt5.entities.SyncEpisode;
import com.allenix.showtracker2.features.dalbenia.model.EpisodeSync;

import java.util.function.Function;

public final class SyncItemMapper implements Function<EpisodeSync, SyncEpisode> {
    @Override
    public SyncEpisode apply(EpisodeSync episodeSync) {
        return episodeSync.toSyncEpisode();
    }
}
