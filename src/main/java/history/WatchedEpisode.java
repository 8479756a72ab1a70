/*
 * Immutable record of one watched episode, read from a joined row of episodes and shows, and the
 * main HistoryItem in the history list. columnNames supplies the projection for
 * SqliteHistorySource and fromCursor reads the same columns by position, so both must keep the
 * same order. toSeasonSummary collapses it into a season row for HistoryLoader, and equals,
 * hashCode and toString all run over the same seven-value array.
 */
package history;

import android.database.Cursor;

import app.database.CursorReader;

import values.ValueBase;

import java.time.LocalDateTime;

import java.util.Arrays;

public final class WatchedEpisode extends ValueBase implements HistoryItem, WatchedItem {

    private final int episodeId;
    private final String episodeTitle;
    private final int seasonNumber;
    private final int episodeNumber;
    private final int showId;
    private final String showTitle;
    private final LocalDateTime watchedDate;

    public WatchedEpisode(int id, String episodeTitle, int seasonNumber, int episodeNumber,
                          int showId, String showTitle, LocalDateTime watchedDate) {
        this.episodeId = id;
        this.episodeTitle = episodeTitle;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.showId = showId;
        this.showTitle = showTitle;
        this.watchedDate = watchedDate;
    }

    /**
     * Equal only to an object of exactly this class whose seven values are all equal, with
     * Arrays.equals using each element's equals.
     */
    private boolean sameValues(Object obj) {
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        return WatchedEpisode.class == cls && Arrays.equals(values(), ((WatchedEpisode) obj).values());
    }

    private Object[] values() {
        return new Object[]{Integer.valueOf(this.episodeId), this.episodeTitle, Integer.valueOf(this.seasonNumber), Integer.valueOf(this.episodeNumber), Integer.valueOf(this.showId), this.showTitle, this.watchedDate};
    }

    public static WatchedEpisode fromCursor(Cursor c) {
        // Indexes 0 to 6 follow columnNames: id, episode title, season, episode number, show id,
        // show title, watched date.
        return new WatchedEpisode(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3),
                c.getInt(4), c.getString(5), CursorReader.getDateTimeAt(c, 6));
    }

    public static String[] columnNames() {
        return new String[]{"episode_id", "episode_title", "episode_season_number", "episode_episode_number", "show_id_ref_episode", "show_title", "episode_watched_date"};
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int getId() {
        return this.episodeId;
    }

    @Override
    public boolean matches(String query) {
        // Matches on the show title only, not the episode title, ignoring case; a null query or
        // title throws NullPointerException.
        return this.showTitle.toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public LocalDateTime getWatchedDate() {
        return this.watchedDate;
    }

    @Override
    public int getShowId() {
        return this.showId;
    }

    public final boolean equals(Object obj) {
        return sameValues(obj);
    }

    public int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public final int hashCode() {
        return HashUtil.hashOf(WatchedEpisode.class, values());
    }

    public int getSeasonNumber() {
        return this.seasonNumber;
    }

    public String getShowTitle() {
        return this.showTitle;
    }

    public String getEpisodeTitle() {
        return this.episodeTitle;
    }

    public SeasonSummary toSeasonSummary() {
        // The season row carries this episode's id and watched time, so its date header and
        // displayed time come from this episode.
        return new SeasonSummary(this.episodeId, this.seasonNumber, this.showId, this.showTitle, this.watchedDate);
    }

    public final String toString() {
        // Prints as WatchedEpisode[a=..., ..., g=...] with the seven values in values() order.
        return ToStringUtil.toStringOf(values(), WatchedEpisode.class, "a;b;c;d;e;f;g");
    }
}
