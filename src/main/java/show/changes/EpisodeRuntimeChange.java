/*
 * Turns change entries whose value is a JSON array of numbers into EpisodeRuntimeChange values
 * that hold those numbers as a list. collectRuntimes keeps entries with a non-null value, passes
 * each through RuntimeArrayMapper and then RuntimeListMapper, and collects the results. Equality
 * and hashing depend only on the runtime list.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.google.gson.JsonArray;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import utils.StreamUtils;

public final class EpisodeRuntimeChange implements Change {
    private final List<Integer> runtimes;

    public static JsonArray getRuntimeArray(Changes.Change c) {
        return extractArray(c);
    }

    private static boolean isValuePresent(Changes.Change change) {
        return change.value != null;
    }

    /**
     * Copies each element in order via getAsInt, so [45, 60] becomes the list [45, 60]. An empty
     * array gives an empty list, and a non-numeric element throws from Gson.
     */
    private static EpisodeRuntimeChange createFromArray(JsonArray runtimeArray) {
        List<Integer> runtimes = new ArrayList<>();
        for (int i = 0; i < runtimeArray.size(); i++) {
            runtimes.add(Integer.valueOf(runtimeArray.get(i).getAsInt()));
        }
        return new EpisodeRuntimeChange(runtimes);
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<Integer> getRuntimes() {
        return this.runtimes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EpisodeRuntimeChange)) {
            return false;
        }
        EpisodeRuntimeChange other = (EpisodeRuntimeChange) o;
        List<Integer> this$runtimes = getRuntimes();
        List<Integer> other$runtimes = other.getRuntimes();
        return this$runtimes == null ? other$runtimes == null : this$runtimes.equals(other$runtimes);
    }

    @Override
    public int hashCode() {
        List<Integer> runtimes = getRuntimes();
        // A null list hashes as 59 + 43 = 102; otherwise the result is 59 plus the list's hash.
        return 59 + (runtimes == null ? 43 : runtimes.hashCode());
    }

    @Override
    public String toString() {
        return "ChangeEpisodeRuntime(runtimes=" + getRuntimes() + ")";
    }

    public EpisodeRuntimeChange(List<Integer> runtimes) {
        this.runtimes = runtimes;
    }

    public static boolean hasValue(Changes.Change change) {
        return isValuePresent(change);
    }

    /**
     * getAsJsonArray throws IllegalStateException when the value is not a JSON array. hasValue
     * only rules out Java null, so a JsonNull value reaches this call.
     */
    private static JsonArray extractArray(Changes.Change change) {
        return change.value.getAsJsonArray();
    }

    public static EpisodeRuntimeChange fromArray(JsonArray runtimeArray) {
        return createFromArray(runtimeArray);
    }

    public static List<EpisodeRuntimeChange> collectRuntimes(Changes.Entries entries) {
        return (List) StreamUtils.streamOrEmpty(entries.items).filter(new RuntimeValuePredicate()).map(new RuntimeArrayMapper()).map(new RuntimeListMapper()).collect(Collectors.toList());
    }
}
