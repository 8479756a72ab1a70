/*
 * Turns change entries into NetworkChange values, each an action, a network id and a name read
 * from a JSON object. collectChanges runs collectMatching twice over the same entries, first with
 * an extractor for new values and then for original values, and joins the lists in that order.
 * Each pass keeps entries whose action and extracted element are non-null and maps them straight
 * through NetworkChangeMapper. There is no Optional step, so any parse failure propagates.
 * Instances are immutable and compare by id, action and name.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import utils.StreamUtils;

public final class NetworkChange implements Change {
    private final ChangeAction action;
    private final int id;
    private final String name;

    private static JsonElement getValue(Changes.Change change) {
        return change.value;
    }

    /**
     * Checks only against Java null. The extractor runs again when the entry is mapped, so it is
     * applied twice for each entry that is kept.
     */
    private static boolean isApplicable(Function<Changes.Change, JsonElement> jsonElementExtractor, Changes.Change change) {
        return (change.action == null || jsonElementExtractor.apply(change) == null) ? false : true;
    }

    /**
     * Requires a JSON object with id and name fields. A non-object element makes getAsJsonObject
     * throw IllegalStateException, and an unknown action label throws IllegalArgumentException.
     * For example, {"id": 49, "name": "Net"} with action "deleted" gives NetworkChange(DELETED,
     * 49, "Net").
     */
    private static NetworkChange createFromChange(Function<Changes.Change, JsonElement> jsonElementExtractor, Changes.Change change) {
        ChangeAction action = ChangeAction.fromLabel(change.action);
        JsonObject jsonObject = jsonElementExtractor.apply(change).getAsJsonObject();
        return new NetworkChange(action, jsonObject.get("id").getAsInt(), jsonObject.get("name").getAsString());
    }

    private static JsonElement getOriginalValue(Changes.Change change) {
        return change.original_value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkChange)) {
            return false;
        }
        NetworkChange other = (NetworkChange) o;
        if (getId() != other.getId()) {
            return false;
        }
        ChangeAction this$action = getAction();
        ChangeAction other$action = other.getAction();
        if (this$action == null ? other$action != null : !this$action.equals(other$action)) {
            return false;
        }
        String this$name = getName();
        String other$name = other.getName();
        return this$name == null ? other$name == null : this$name.equals(other$name);
    }

    public ChangeAction getAction() {
        return this.action;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Folds id, action and name in that order with multiplier 59, using 43 for a null action
        // or name. Id 1 with both null gives ((1 + 59) * 59 + 43) * 59 + 43 = 211440.
        int result = getId() + 59;
        ChangeAction action = getAction();
        int result2 = result * 59 + (action == null ? 43 : action.hashCode());
        String name = getName();
        return (result2 * 59) + (name != null ? name.hashCode() : 43);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ChangeNetwork(action=" + getAction() + ", id=" + getId() + ", name=" + getName() + ")";
    }

    public NetworkChange(ChangeAction action, int id, String name) {
        this.action = action;
        this.id = id;
        this.name = name;
    }

    public static JsonElement extractValue(Changes.Change change) {
        return getValue(change);
    }

    public static JsonElement extractOriginalValue(Changes.Change change) {
        return getOriginalValue(change);
    }

    public static boolean matches(Function<Changes.Change, JsonElement> jsonElementExtractor, Changes.Change change) {
        return isApplicable(jsonElementExtractor, change);
    }

    public static NetworkChange fromChange(Function<Changes.Change, JsonElement> jsonElementExtractor, Changes.Change change) {
        return createFromChange(jsonElementExtractor, change);
    }

    /**
     * New-value changes come before original-value changes in the result, the reverse of
     * CastChange.collectCasts. An entry that carries both values appears once in each part.
     */
    public static List<NetworkChange> collectChanges(Changes.Entries changes) {
        List<NetworkChange> changeValues = collectMatching(changes, new NetworkValueFunction());
        List<NetworkChange> originalValueChanges = collectMatching(changes, new NetworkOriginalValueFunction());
        List<NetworkChange> networkChanges = new ArrayList<>(changeValues);
        networkChanges.addAll(originalValueChanges);
        return networkChanges;
    }

    /**
     * The raw predicate and mapper classes make the stream untyped, hence the (List) cast on the
     * collected result.
     */
    private static List<NetworkChange> collectMatching(Changes.Entries entries, final Function<Changes.Change, JsonElement> jsonElementExtractor) {
        return (List) StreamUtils.streamOrEmpty(entries.items).filter(new NetworkMatchPredicate(jsonElementExtractor))
                .map(new NetworkChangeMapper(jsonElementExtractor)).collect(Collectors.toList());
    }
}
