/*
 * Reads actor rows through DatabaseQueries and builds, but never applies,
 * ContentProviderOperations that insert them. Each read queries a projection with a selection and
 * lets CursorReader turn each row into an Actor or an id. createActorOperations routes every actor
 * through ActorInsertFunction back into buildInsertOperation, tagging each row with its show in
 * actor_show_ref. filterNewActorIds combines an id query with a set difference to tell which
 * actors are not stored yet.
 */
package data.repository;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.database.CursorReader;

import com.allenix.showtracker2.database.DatabaseQueries;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.Actor;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActorRepositoryImpl implements ActorRepository {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ActorRepositoryImpl instance;

    /**
     * Static bridge that lets ActorInsertFunction reach the private insertOperationFor.
     */
    public static ContentProviderOperation createInsertOperation(ActorRepositoryImpl this$0, int showId, Actor actor) {
        return this$0.insertOperationFor(showId, actor);
    }

    private List<Integer> queryActorsByIds(Set<Integer> ids) {
        // The ids are joined straight into the SQL text with no bound arguments, e.g. {3, 7} gives
        // "actor_id IN (3,7)".
        String placeholders = TextUtils.join(",", ids);
        Cursor cursor = DatabaseQueries.queryActors(
                new String[]{"actor_id"},
                "actor_id IN (" + placeholders + ")",
                new String[0]);
        return CursorReader.getList(
                cursor,
                () -> CursorReader.getInt(cursor, "actor_id"));
    }

    public static synchronized ActorRepositoryImpl getInstance() {
        ActorRepositoryImpl actorRepositoryImpl;
        synchronized (ActorRepositoryImpl.class) {
            // The null check runs under the class lock, so concurrent first calls still create a
            // single instance.
            if (instance == null) {
                instance = new ActorRepositoryImpl();
            }
            actorRepositoryImpl = instance;
        }
        return actorRepositoryImpl;
    }

    private ContentProviderOperation insertOperationFor(int showId, Actor actor) {
        return buildInsertOperation(showId, actor);
    }

    @Override
    public List<Actor> getAllActors() {
        Cursor cursor = DatabaseQueries.queryActors(
                new String[]{"actor_id", "actor_name", "actor_role", "actor_image"},
                null,
                null);
        return CursorReader.getList(
                cursor,
                () -> Actor.fromCursor(cursor));
    }

    @Override
    public List<ContentProviderOperation> createActorOperations(int showId, List<Actor> actors) {
        // One insert per actor in list order, and an empty list yields an empty list; the cast is
        // needed because the raw ActorInsertFunction makes map return an untyped stream.
        return (List<ContentProviderOperation>) actors.stream()
                .map(new ActorInsertFunction(this, showId))
                .collect(Collectors.toList());
    }

    @Override
    public List<Actor> getShowActors(int showId) {
        Cursor cursor = DatabaseQueries.queryActors(
                new String[]{"actor_id", "actor_name", "actor_role", "actor_image"},
                "actor_show_ref=?",
                new String[]{String.valueOf(showId)});
        return CursorReader.getList(
                cursor,
                () -> Actor.fromCursor(cursor));
    }


    @Override
    public Set<Integer> getShowActorIds(int showId) {
        Cursor cursor = DatabaseQueries.queryActors(
                new String[]{"actor_id"},
                "actor_show_ref=?",
                new String[]{String.valueOf(showId)});
        return CursorReader.getSet(
                cursor,
                () -> CursorReader.getInt(cursor, "actor_id"));
    }

    @Override
    public Set<Integer> filterNewActorIds(Set<Integer> actorIds) {
        // e.g. input {1, 2, 5} with only actor 2 stored gives {1, 5}; the input set is copied into
        // a new HashSet, not modified.
        List<Integer> existingSet = queryActorsByIds(actorIds);
        Set<Integer> missingSet = new HashSet<>(actorIds);
        missingSet.removeAll(existingSet);

        return missingSet;
    }

    /**
     * Each operation targets ActorsEntry.CONTENT_URI and links the actor to showId through
     * actor_show_ref, the column getShowActors and getShowActorIds select on.
     */
    public ContentProviderOperation buildInsertOperation(int showId, Actor actor) {
        ContentValues values = new ContentValues();
        values.put("actor_id", actor.getId());
        values.put("actor_name", actor.getName());
        values.put("actor_role", actor.getRole());
        values.put("actor_image", actor.getImage());
        values.put("actor_show_ref", showId);

        return ContentProviderOperation.newInsert(ShowsContract.ActorsEntry.CONTENT_URI)
                .withValues(values)
                .build();
    }

}
