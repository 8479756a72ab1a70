/*
 * Holds one watched episode read for migration: its season and episode numbers and three
 * timestamps. Lombok makes it immutable, with getters, equality and a builder.
 */
package app.migration;

import android.database.Cursor;

import app.database.CursorReader;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class EpisodePlay {

	int season;
	int episode;
	LocalDateTime watchedAt;
	LocalDateTime lastChange;
	LocalDateTime lastSync;

	/**
	 * The cursor must be on a row that has all five columns, as the projection in getEpisodes
	 * provides.
	 */
	public static EpisodePlay fromCursor(Cursor cursor) {
		return EpisodePlay.builder()
				.season(CursorReader.getInt(cursor, "episode_season_number"))
				.episode(CursorReader.getInt(cursor, "episode_episode_number"))
				.watchedAt(CursorReader.getDateTime(cursor, "episode_watched_date"))
				.lastChange(CursorReader.getDateTime(cursor, "episode_sync_last_watch_change"))
				.lastSync(CursorReader.getDateTime(cursor, "episode_sync_to_trakt"))
				.build();
	}

}
