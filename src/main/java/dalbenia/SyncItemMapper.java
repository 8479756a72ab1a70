package dalbenia;

import com.allenix.showtracker2.features.dalbenia.model.DeleteLog;

import java.util.function.Function;

/**
 * Maps a delete log to the id of the deleted show.
 */
public final class SyncItemMapper implements Function<DeleteLog, Integer> {

  @Override
  public Integer apply(DeleteLog deleteLog) {
    return deleteLog.getShowId();
  }

}
