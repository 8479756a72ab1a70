/*
 * Holds a show's watchlist, last watch time and Trakt-list value as read for migration, made
 * immutable with a builder by Lombok.
 */
package app.migration;

import android.database.Cursor;

import app.database.CursorReader;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class MigrationShowMetadata {

	Watchlist watchlist;
	LocalDateTime lastWatch;
	Integer syncedToTrakt;

	/**
	 * The cursor must include show_priority, show_last_watch and show_to_trakt_list, as getShow
	 * projects; the stored priority becomes a Watchlist through Watchlist.fromId.
	 */
	public static MigrationShowMetadata fromCursor(Cursor cursor) {
		return MigrationShowMetadata.builder()
				.watchlist(Watchlist.fromId(CursorReader.getInt(cursor, "show_priority")))
				.lastWatch(CursorReader.getDateTime(cursor, "show_last_watch"))
				.syncedToTrakt(CursorReader.getInt(cursor, "show_to_trakt_list"))
				.build();
	}

}
