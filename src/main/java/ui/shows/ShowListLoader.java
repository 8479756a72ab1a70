/*
 * Reads show rows, each joined with the show's next episode, from the database and turns each row
 * into a ShowItem. queryShows chooses archived or non-archived rows by comparing show_priority
 * with the archived watchlist's id. cursorToShow reads columns by fixed index, so the column array
 * and those indexes must change together.
 */
package ui.shows;

import android.database.Cursor;

import app.airtime.DateClock;
import app.database.CursorReader;
import app.titles.TitleCleaner;
import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.ShowItem;
import options.ArchiveStatus;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.List;

public class ShowListLoader {

    // Read by position in cursorToShow
    private static final String[] SHOW_COLUMNS = {
            "show_id",
            "show_title",
            "show_last_watch",
            "show_priority",
            "show_status",
            "show_count_episodes",
            "show_count_watched",
            "episode_id",
            "episode_first_aired",
            "episode_episode_number",
            "episode_season_number",
            "episode_title"
    };

    private final TitleCleaner showDao;

    public ShowListLoader(TitleCleaner repository) {
        this.showDao = repository;
    }

    /**
     * DateClock.epoch marks "never watched" and becomes null; date itself must not be null.
     */
    private static LocalDateTime nullEpoch(LocalDateTime date) {
        // For example, a show whose stored last-watch time equals DateClock.epoch gets a null
        // lastWatch.
        return date.equals(DateClock.epoch) ? null : date;
    }

    private ShowItem cursorToShow(Cursor cursor, boolean shortenedTitle) {
        int showId = cursor.getInt(0);
        LocalDateTime lastWatch = nullEpoch(CursorReader.getDateTimeAt(cursor, 2));
        // An id of 0 is taken to mean the show has no next episode, and nextEpisode is then null.
        int episodeId = cursor.getInt(7);
        // The cleaned title goes only to the next episode, while the ShowItem below keeps the raw
        // title. A null title becomes an empty string in both places.
        String cleanTitle = showDao.cleanTitleWith(Objects.requireNonNullElse(
                cursor.getString(1), ""), shortenedTitle);
        // The episode is built from index 11 (title), 10 (season number), 9 (episode number) and 8
        // (first aired).
        PrimaryEpisode nextEpisode = episodeId != 0
                ? new PrimaryEpisode(episodeId, cursor.getString(11), cursor.getInt(10), cursor.getInt(9),
                        cursor.getString(8), showId, cleanTitle)
                : null;
        // Index 3, show_priority, is turned into a Watchlist, and index 4, show_status, is passed
        // on as a string.
        return new ShowItem(showId, Objects.requireNonNullElse(cursor.getString(1), ""), lastWatch,
                cursor.getString(4), Watchlist.fromId(cursor.getInt(3)), cursor.getInt(5), cursor.getInt(6),
                nextEpisode);
    }

    public List<ShowItem> queryShows(ArchiveStatus status, boolean shortenedTitle) {
        // ARCHIVED selects rows whose show_priority equals the archived id, and every other status
        // selects all remaining rows.
        String selection = status == ArchiveStatus.ARCHIVED
                ? "show_priority=?"
                : "show_priority!=?";
        String[] selectionArgs = {String.valueOf(Watchlist.ARCHIVED.getId())};
        Cursor cursor = DatabaseQueries.queryShowsLastEpisodeSorted(SHOW_COLUMNS, selection, selectionArgs, null);
        // The lambda reads whichever row the cursor is on each time CursorReader calls it.
        return CursorReader.getList(cursor, () -> cursorToShow(cursor, shortenedTitle));
    }
}
