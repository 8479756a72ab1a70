/*
 * Turns change entries with a non-null value into StatusChange values holding the value's text.
 * collectStatuses filters through StatusValuePredicate, maps via StatusMapper and keeps entry
 * order. Neither the action label nor the language is read. Equality and hashing depend only on
 * the status string.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.stream.Collectors;

import java.util.List;

import utils.StreamUtils;

public final class StatusChange implements Change {
    private final String status;

    private static boolean isValuePresent(Changes.Change change) {
        return change.value != null;
    }

    private static StatusChange createStatus(Changes.Change change) {
        // Reads the value with getAsString, so a JsonNull or JSON object value makes Gson throw
        // rather than yield a status.
        return new StatusChange(change.value.getAsString());
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatusChange)) {
            return false;
        }
        StatusChange other = (StatusChange) o;
        String this$status = this.status;
        String other$status = other.status;
        return this$status == null ? other$status == null : this$status.equals(other$status);
    }

    @Override
    public int hashCode() {
        String $status = this.status;
        // A null status hashes as 59 + 43 = 102; otherwise the result is 59 plus the string's
        // hash.
        return 59 + ($status == null ? 43 : $status.hashCode());
    }

    @Override
    public String toString() {
        return "ChangeStatus(status=" + this.status + ")";
    }

    public StatusChange(String status) {
        this.status = status;
    }

    public static boolean hasValue(Changes.Change change) {
        return isValuePresent(change);
    }

    public static StatusChange fromChange(Changes.Change change) {
        return createStatus(change);
    }

    public static List<StatusChange> collectStatuses(Changes.Entries changes) {
        return (List) StreamUtils.streamOrEmpty(changes.items).filter(new StatusValuePredicate()).map(new StatusMapper()).collect(Collectors.toList());
    }
}
