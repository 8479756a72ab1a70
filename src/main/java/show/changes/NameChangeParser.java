package show.changes;

import com.google.gson.JsonElement;
import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import utils.StreamUtils;

/**
 * Parsing of the "name" entries of a show's TMDB changes.
 */
public final class NameChangeParser {

    private NameChangeParser() {
    }

    /**
     * One NameChange per item whose value is a text; other items are dropped. The action is not read.
     */
    public static List<Change> collectNames(Changes.Entries entries) {
        return StreamUtils.streamOrEmpty(entries.items)
                .filter(NameChangeParser::hasTextValue)
                .map(change -> (Change) new NameChange(change.value.getAsString()))
                .collect(Collectors.toList());
    }

    private static boolean hasTextValue(Changes.Change change) {
        JsonElement value = change.value;
        return value != null && value.isJsonPrimitive();
    }

    /**
     * The show's new name; equal when the names match.
     */
    public static final class NameChange implements Change {
        private final String name;

        public NameChange(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || (o instanceof NameChange && Objects.equals(name, ((NameChange) o).name));
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name);
        }

        @Override
        public String toString() {
            return "ChangeName(name=" + name + ")";
        }
    }
}
