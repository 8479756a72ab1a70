package app.timeline;

import java.util.List;

/**
 * The episodes of one show as timeline records, for TimelineBuilder.
 */
public interface TimelineSource {

    /**
     * Watched episodes, dated by their watch date.
     */
    List<TimelineRecord> getWatchedEpisodes(int showId);

    /**
     * Episodes aired up to today, dated by their first air date.
     */
    List<TimelineRecord> getReleasedEpisodes(int showId);
}
