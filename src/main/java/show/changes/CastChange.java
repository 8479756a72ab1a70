/*
 * Turns show change entries into CastChange values, each an action plus a person id read from a
 * JSON object. collectCasts runs collectMatching twice over the same entries, once with an
 * extractor for original values and once for new values, and joins the two lists in that order.
 * Each pass keeps entries whose action and extracted element are non-null, then builds an Optional
 * for each one through createCast. It drops the empty Optionals and unwraps the rest. Instances
 * are immutable and compare by person id and action.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import utils.StreamUtils;

public final class CastChange implements Change {
    private final ChangeAction action;
    private final int personId;

    private static JsonElement getValue(Changes.Change change) {
        return change.value;
    }

    /**
     * Compares only with Java null, so a JsonNull element still passes. The extractor runs here
     * and again in createCast, so it is applied twice for each entry that is kept.
     */
    private static boolean isApplicable(Function<Changes.Change, JsonElement> jsonElementExtractor, Changes.Change change) {
        return (change.action == null || jsonElementExtractor.apply(change) == null) ? false : true;
    }

    /**
     * The action label is parsed before the try block, so an unknown or null label surfaces as
     * IllegalArgumentException from fromLabel. A person id that cannot be read as an int is
     * rethrown as ApiIOException carrying the show id and the raw JSON. For example, the value
     * {"person_id": 12} with action "added" yields Optional of CastChange(ADDED, 12).
     */
    public static Optional<CastChange> createCast(int showId, Changes.Change change, Function<Changes.Change, JsonElement> dataFunction) {
        ChangeAction action = ChangeAction.fromLabel(change.action);
        JsonElement value = dataFunction.apply(change);
        JsonObject data = value.getAsJsonObject();
        // Entries whose person id is a JSON null are skipped
        if (data.get("person_id").equals(JsonNull.INSTANCE)) {
            return Optional.empty();
        }
        try {
            return Optional.of(new CastChange(action, data.get("person_id").getAsInt()));
        } catch (Exception e) {
            throw new ApiIOException("Loading season cast changes failed (Show: " + showId + ", Data: " + value + ")");
        }
    }

    private static JsonElement getOriginalValue(Changes.Change change) {
        return change.original_value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CastChange)) {
            return false;
        }
        CastChange other = (CastChange) o;
        if (getPersonId() != other.getPersonId()) {
            return false;
        }
        ChangeAction this$action = getAction();
        ChangeAction other$action = other.getAction();
        return this$action != null ? this$action.equals(other$action) : other$action == null;
    }

    public ChangeAction getAction() {
        return this.action;
    }

    public int getPersonId() {
        return this.personId;
    }

    @Override
    public int hashCode() {
        // Folds the person id and the action with multiplier 59, using 43 for a null action.
        // Person id 10 with a null action gives (10 + 59) * 59 + 43 = 4114.
        int result = (getPersonId() + 59) * 59;
        ChangeAction action = getAction();
        return result + (action == null ? 43 : action.hashCode());
    }

    @Override
    public String toString() {
        return "ChangeCast(action=" + getAction() + ", personId=" + getPersonId() + ")";
    }

    public CastChange(ChangeAction action, int personId) {
        this.action = action;
        this.personId = personId;
    }

    public static JsonElement extractOriginalValue(Changes.Change change) {
        return getOriginalValue(change);
    }

    public static JsonElement extractValue(Changes.Change change) {
        return getValue(change);
    }

    public static boolean matches(Function<Changes.Change, JsonElement> dataFunction, Changes.Change change) {
        return isApplicable(dataFunction, change);
    }

    /**
     * CastChangeMapper calls this entry point, which forwards through createOptional to createCast
     * with the arguments reordered.
     */
    public static Optional<CastChange> mapOptional(int showId, Function<Changes.Change, JsonElement> dataFunction, Changes.Change change) {
        return createOptional(showId, dataFunction, change);
    }

    private static Optional<CastChange> createOptional(final int showId, Function<Changes.Change, JsonElement> dataFunction, Changes.Change change) {
        return createCast(showId, change, dataFunction);
    }

    /**
     * Original-value casts come first in the result, then new-value casts. An entry that carries
     * both values can contribute once to each part.
     */
    public static List<CastChange> collectCasts(final int showId, Changes.Entries changes) {
        List<CastChange> originalValueCasts = collectMatching(showId, changes, new CastOriginalValueFunction());
        List<CastChange> changeValues = collectMatching(showId, changes, new CastValueFunction());
        List<CastChange> castChanges = new ArrayList<>(originalValueCasts);
        castChanges.addAll(changeValues);
        return castChanges;
    }

    /**
     * The (List) cast is needed because the predicate and mapper classes implement raw Predicate
     * and Function, which leaves the stream untyped.
     */
    private static List<CastChange> collectMatching(final int showId, Changes.Entries entries, final Function<Changes.Change, JsonElement> dataFunction) {
        return (List) StreamUtils.streamOrEmpty(entries.items).filter(new CastMatchPredicate(dataFunction))
                .map(new CastChangeMapper(showId, dataFunction)).filter(new PresentOptionalPredicate())
                .map(new OptionalCastMapper()).collect(Collectors.toList());
    }
}
