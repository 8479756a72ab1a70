/*
 * Immutable watched-episode row read from a database cursor and converted into the Trakt library's
 * SyncEpisode for upload.
 */
package com.allenix.showtracker2.features.dalbenia.model;

import android.database.Cursor;

import com.uwetrottmann.trakt5.entities.EpisodeIds;
import com.uwetrottmann.trakt5.entities.SyncEpisode;

import app.airtime.DateConverter;
import app.database.CursorReader;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class EpisodeSync {

    private final Integer episodeId;
    private final int seasonNumber;
    private final int episodeNumber;
    private final LocalDateTime watchedDate;

    public static EpisodeSync fromCursor(Cursor cursor) {
        // Ids and numbers are read as strings and parsed, so a null or non-numeric value throws
        // NumberFormatException.
        return new EpisodeSync(Integer.parseInt(cursor.getString(cursor.getColumnIndex("episode_id"))),
                Integer.parseInt(cursor.getString(cursor.getColumnIndex("episode_season_number"))),
                Integer.parseInt(cursor.getString(cursor.getColumnIndex("episode_episode_number"))),
                CursorReader.getDateTime(cursor, "episode_watched_date"));
    }

    public SyncEpisode toSyncEpisode() {
        SyncEpisode syncEpisode = new SyncEpisode();

        EpisodeIds episodeIds = new EpisodeIds();
        // Only the TMDB id is set on the ids object; for example episodeId 1234, season 2, episode
        // 5 yields tmdb 1234, season 2 and number 5.
        episodeIds.tmdb = episodeId;
        syncEpisode.id(episodeIds);

        syncEpisode.watched_at = DateConverter.toKfDateTime(watchedDate);
        syncEpisode.number = episodeNumber;
        syncEpisode.season = seasonNumber;

        return syncEpisode;
    }
}
