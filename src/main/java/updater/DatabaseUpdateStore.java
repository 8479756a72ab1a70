/*
 * Writes one show's refresh to the database: it turns show, episode and actor changes into
 * ContentProviderOperation updates, and it looks up or deletes episode rows directly. ShowUpdater
 * calls the operation builders and collects their results into one batch. The delete methods
 * (deleteEpisodesIn and actorExists) run their queries at once, when they are called, and not
 * inside that batch. The two find methods query episode ids in the show and read them into a Set
 * through CursorReader.
 */
package updater;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.database.CursorReader;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.Actor;
import com.allenix.showtracker2.model.episode.Episode;
import com.allenix.showtracker2.model.show.Show;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Set;

public class DatabaseUpdateStore implements UpdateStore {

    /**
     * Builds an update, not an insert, addressed by the actor's own id, so it only changes an
     * actor row that already exists; the row's show reference is rewritten to showId.
     */
    @Override
    public ContentProviderOperation buildActorOperation(final int showId, final Actor actor) {
        ContentValues values = new ContentValues();
        values.put("actor_name", actor.getName());
        values.put("actor_role", actor.getRole());
        values.put("actor_image", actor.getImage());
        values.put("actor_show_ref", showId);

        return ContentProviderOperation
                .newUpdate(ShowsContract.ActorsEntry.buildActorUri(String.valueOf(actor.getId())))
                .withValues(values)
                .build();
    }

    /**
     * Maps each element through EpisodeToOperationFunction, which calls buildEpisodeOperation, so
     * the result holds one update operation per episode, in the list's order.
     */
    @Override
    public List buildEpisodeOperations(final int showId, final List episodes) {
        return (List) episodes.stream()
                .map(new EpisodeToOperationFunction(this))
                .collect(Collectors.toList());
    }

    /**
     * Deletes at once rather than returning an operation. The ids are joined straight into the SQL
     * text and only the show id is bound, so {5, 7} for show 12 gives "episode_id IN (5,7) AND
     * show_id_ref_episode=?" with argument "12". Returns true only when at least one row was
     * deleted.
     */
    @Override
    public boolean deleteEpisodesIn(final int showId, final Set episodeIds) {
        String selection =
                "episode_id IN (" +
                TextUtils.join(",", episodeIds) +
                ") AND show_id_ref_episode=?";
        String[] selectionArguments = { String.valueOf(showId) };
        return DatabaseQueries.deleteEpisodes(selection, selectionArguments) > 0;
    }

    /**
     * Copies the show's descriptive fields into an update for the row addressed by the show id;
     * the id itself is not written as a column.
     */
    @Override
    public ContentProviderOperation buildShowOperation(final Show show) {
        ContentValues values = new ContentValues();

        values.put("show_title", show.getSeriesName());
        values.put("show_description", show.getOverview());
        values.put("show_airdate", show.getFirstAired());
        values.put("show_rating", show.getSiteRating());
        values.put("show_network", show.getNetwork());
        values.put("show_genre", show.getGenre());
        values.put("show_runtime", show.getRuntime());
        values.put("show_status", show.getStatus());
        values.put("show_imdb", show.getImdbId());

        Uri uri = ShowsContract.ShowsEntry.buildShowUri(show.getId());
        ContentProviderOperation operation = ContentProviderOperation
                .newUpdate(uri)
                .withValues(values)
                .build();

        return operation;
    }

    /**
     * Returns the show's stored episode ids that are not in idsToKeep. For example, stored {1,2,3}
     * and idsToKeep {1,3} give {2}. Each cursor row is read through readEpisodeIdForShow.
     */
    @Override
    public Set findRemovedEpisodeIds(final int showId, final Set idsToKeep) {
        String param = TextUtils.join(",", idsToKeep);
        String selection =
                "episode_id NOT IN (" + param + ") AND show_id_ref_episode=?";
        String[] selectionArguments = new String[] { String.valueOf(showId) };

        Cursor cursor = DatabaseQueries.queryEpisodes(
                new String[] { "episode_id" },
                selection,
                selectionArguments);
        return CursorReader.getSet(cursor, () -> readEpisodeIdForShow(cursor));
    }

    /**
     * Public so that EpisodeToOperationFunction can call it; it builds an update keyed by the
     * episode's id.
     */
    public ContentProviderOperation buildEpisodeOperation(final Episode episode) {
        ContentValues values = new ContentValues();

        values.put("episode_title", episode.getTitle());
        values.put("episode_episode_number", episode.getEpisode());
        values.put("episode_season_number", episode.getSeason());
        values.put("episode_first_aired", episode.getFirstAired());
        values.put("episode_description", episode.getOverview());
        values.put("episode_image", episode.getThumbnail());
        values.put("episode_rating", episode.getRating());
        values.put("episode_imdb", episode.getImdbId());
        values.put("episode_director", episode.getDirectors());
        values.put("episode_writers", episode.getWriters());
        values.put("episode_guest_stars", episode.getGuestStars());

        ContentProviderOperation operation = ContentProviderOperation
                .newUpdate(ShowsContract.EpisodesEntry.buildEpisodeUri(episode.getId()))
                .withValues(values)
                .build();
        return operation;
    }

    /**
     * Like findRemovedEpisodeIds, but also limited to one season: season 2 of show 12 with watched
     * ids {4,5} returns that season's other stored ids. The season is bound before the show id,
     * matching the placeholder order.
     */
    @Override
    public Set findMissingEpisodeIds(final int showId, final int seasonNumber, final Set watchedEpisodeIds) {
        String param = TextUtils.join(",", watchedEpisodeIds);
        String selection =
                "episode_id NOT IN (" + param + ") AND episode_season_number=? AND show_id_ref_episode=?";
        String[] selectionArguments = new String[] { String.valueOf(seasonNumber), String.valueOf(showId) };

        Cursor cursor = DatabaseQueries.queryEpisodes(
                new String[] { "episode_id" },
                selection,
                selectionArguments);
        return CursorReader.getSet(cursor, () -> readEpisodeId(cursor));
    }

    /**
     * Despite the name, it deletes the actor-show reference rows and reports true when at least
     * one was removed.
     */
    @Override
    public boolean actorExists(final int showId, final Integer actorId) {
        return DatabaseQueries.deleteActorShowRefs(showId, actorId) > 0;
    }

    /**
     * Reads the "episode_id" column of the cursor's current row as an Integer.
     */
    private static Integer readEpisodeId(final Cursor fetchedEpisodeIdCursor) {
        return CursorReader.getInt(fetchedEpisodeIdCursor, "episode_id");
    }

    private static Integer readEpisodeIdForShow(final Cursor cursor) {
        return CursorReader.getInt(cursor, "episode_id");
    }
}
