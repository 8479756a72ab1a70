/*
 * Maps each Trakt watched-history entry to whatever TraktSyncer.createEpisodeUpdate returns for
 * the held syncer and episode batch; because the result type is Object, callers must cast it.
 */
package dalbenia;

import app.trakt.TraktWatchedHistoryEntry;

import java.util.function.Function;

public final class ShowMappingFunction implements Function<TraktWatchedHistoryEntry, Object> {

  public final TraktSyncer manager;
  public final TraktSyncer.EpisodeBatch provider;

  public ShowMappingFunction(TraktSyncer manager, TraktSyncer.EpisodeBatch response) {
    this.manager = manager;
    this.provider = response;
  }

  @Override
  public Object apply(TraktWatchedHistoryEntry watchedShow) {
    return TraktSyncer.createEpisodeUpdate(manager, provider, watchedShow);
  }
}
