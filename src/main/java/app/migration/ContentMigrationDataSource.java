/*
 * Reads migration input from the content provider and builds the writes that carry it over to a
 * show's new id. Each read queries DatabaseQueries with a fixed column list, and CursorReader
 * turns the rows into EpisodePlay values, MigrationShowMetadata or show ids. Writes come back as
 * ContentProviderOperations and are not applied here, so the caller decides when, and in which
 * batch, they run.
 */
package app.migration;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;

import app.airtime.DateConverter;
import app.database.CursorReader;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;

import java.util.List;
import java.util.Set;

import options.WatchedFlag;

public class ContentMigrationDataSource implements MigrationDataSource {

	@Override
	public List<EpisodePlay> getEpisodes(int tmdbId) {
		// Only watched episodes of the show are read; the five projected columns are exactly those
		// EpisodePlay.fromCursor reads, so the two must change together.
		Cursor cursor = DatabaseQueries.queryEpisodes(
				new String[]{"episode_season_number", "episode_episode_number", "episode_watched_date", "episode_sync_last_watch_change", "episode_sync_to_trakt"},
				"show_id_ref_episode=? AND episode_watched=?",
				new String[]{String.valueOf(tmdbId), WatchedFlag.WATCHED.asString()});
		// The lambda takes no row argument, so it reads whatever row the cursor is on when
		// CursorReader calls it.
		return CursorReader.getList(cursor, () -> readEpisode(cursor));
	}

	@Override
	public MigrationShowMetadata getShow(int tmdbId) {
		// Projects exactly the three columns that MigrationShowMetadata.fromCursor reads.
		Cursor cursor = DatabaseQueries.queryShowByIdWithColumns(tmdbId, new String[]{"show_last_watch", "show_priority", "show_to_trakt_list"});
		return (MigrationShowMetadata) CursorReader.getFirstOrNull(cursor, () -> readShow(cursor));
	}

	@Override
	public ContentProviderOperation updateEpisode(int tmdbId, EpisodePlay toUpdate) {
		ContentValues values = new ContentValues();
		// The row is marked watched, and its three timestamps are stored as milliseconds through
		// DateConverter.
		values.put("episode_watched", WatchedFlag.WATCHED.getValue());
		values.put("episode_watched_date", DateConverter.toMillis(toUpdate.getWatchedAt()));
		values.put("episode_sync_last_watch_change", DateConverter.toMillis(toUpdate.getLastChange()));
		values.put("episode_sync_to_trakt", DateConverter.toMillis(toUpdate.getLastSync()));

		String showSelect = "show_id_ref_episode=? AND episode_season_number=? AND episode_episode_number=?";
		// Example: show 42, season 2, episode 5 gives the arguments "42", "2" and "5", so only
		// that episode of that show is updated.
		String[] selectArgs = {String.valueOf(tmdbId), String.valueOf(toUpdate.getSeason()), String.valueOf(toUpdate.getEpisode())};
		return ContentProviderOperation.newUpdate(ShowsContract.EpisodesEntry.CONTENT_URI).withValues(values).withSelection(showSelect, selectArgs).build();
	}

	@Override
	public ContentProviderOperation updateShow(int tmdbId, MigrationShowMetadata toUpdate) {
		ContentValues values = new ContentValues();
		// The watchlist must be non-null because its id is read for the priority column;
		// syncedToTrakt is stored as given.
		values.put("show_priority", toUpdate.getWatchlist().getId());
		values.put("show_last_watch", DateConverter.toMillis(toUpdate.getLastWatch()));
		values.put("show_to_trakt_list", toUpdate.getSyncedToTrakt());
		// Targets the single show row through its id-based URI, so no selection is needed.
		return ContentProviderOperation.newUpdate(ShowsContract.ShowsEntry.buildShowUri(tmdbId)).withValues(values).build();
	}

	@Override
	public Set<Integer> getUnmigratedShowIds() {
		// Selects shows whose show_migrated column holds NOT_MIGRATED's code, 0; collecting into a
		// set keeps each id once even if the query repeats it.
		Cursor cursor = DatabaseQueries.queryShowsLastEpisodeSorted(new String[]{"show_id"}, "show_migrated=?", new String[]{String.valueOf(MigrationState.NOT_MIGRATED.code)}, null);
		return CursorReader.getSet(cursor, () -> readShowId(cursor));
	}

	private static Integer readShowId(Cursor cursor) {
		return CursorReader.getInt(cursor, "show_id");
	}

	private static MigrationShowMetadata readShow(Cursor cursor) {
		return MigrationShowMetadata.fromCursor(cursor);
	}

	private static EpisodePlay readEpisode(Cursor cursor) {
		return EpisodePlay.fromCursor(cursor);
	}

}
