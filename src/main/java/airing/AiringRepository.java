package airing;

import android.database.Cursor;

import com.allenix.showtracker2.database.DatabaseQueries;

import app.database.CursorReader;

import java.util.List;

/**
 * Reads the stored episodes that air on a day or in a date range, from shows whose episodes are
 * not hidden.
 */
public class AiringRepository {

    private static final String[] COLUMNS = {
            "show_title",
            "episode_season_number",
            "episode_episode_number",
            "episode_title",
            "episode_first_aired"
    };

    /**
     * @param isoDate day as "yyyy-MM-dd"
     */
    public AiringResult getAiringForDay(String isoDate) {
        return getAiringForRange(isoDate, isoDate);
    }

    /**
     * Both ends are included; dates as "yyyy-MM-dd", which compare in date order as text.
     */
    public AiringResult getAiringForRange(String fromIsoDate, String toIsoDate) {
        Cursor cursor = DatabaseQueries.queryShowsJoinEpisodesSorted(
                COLUMNS,
                "episode_first_aired>=? AND episode_first_aired<=? AND show_hide_episodes=0",
                new String[]{fromIsoDate, toIsoDate},
                "episode_first_aired ASC, show_title ASC, episode_season_number ASC, episode_episode_number ASC");
        List<AiringResult.Item> items = CursorReader.getList(cursor, () -> readItem(cursor));
        return new AiringResult(items);
    }

    private static AiringResult.Item readItem(Cursor cursor) {
        return new AiringResult.Item(
                CursorReader.getString(cursor, "show_title"),
                cursor.getInt(cursor.getColumnIndex("episode_season_number")),
                cursor.getInt(cursor.getColumnIndex("episode_episode_number")),
                CursorReader.getString(cursor, "episode_title"),
                CursorReader.getString(cursor, "episode_first_aired"));
    }
}
