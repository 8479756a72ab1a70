package show.changes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import utils.StreamUtils;

/**
 * Parsing of the "genres" entries of a show's TMDB changes. A genre item carries {id, name} in
 * value (added) or original_value (deleted).
 */
public final class ChangeFunctions {

    private ChangeFunctions() {
    }

    /**
     * Genres read from value come first, then those from original_value; a change with both yields
     * two items. An unknown action label throws IllegalArgumentException.
     */
    public static List<Change> collectGenres(Changes.Entries entries) {
        List<Change> genres = new ArrayList<>(collectMatching(entries, change -> change.value));
        genres.addAll(collectMatching(entries, change -> change.original_value));
        return genres;
    }

    /**
     * Precondition: matches passed for the same extractor.
     */
    public static Change applyTo(Function<Changes.Change, JsonElement> extractor, Changes.Change change) {
        ChangeAction action = ChangeAction.fromLabel(change.action);
        JsonObject genre = extractor.apply(change).getAsJsonObject();
        return new GenreChange(action, genre.get("id").getAsInt(), genre.get("name").getAsString());
    }

    /**
     * True when the change has an action and the extractor finds a JSON object in it.
     */
    public static boolean matches(Function<Changes.Change, JsonElement> extractor, Changes.Change change) {
        if (change.action == null) {
            return false;
        }
        JsonElement element = extractor.apply(change);
        return element != null && element.isJsonObject();
    }

    private static List<Change> collectMatching(Changes.Entries entries, Function<Changes.Change, JsonElement> extractor) {
        return (List) StreamUtils.streamOrEmpty(entries.items)
                .filter(new ChangeFunctionPredicate(extractor))
                .map(new ChangeFunctionMapper(extractor))
                .collect(Collectors.toList());
    }

    /**
     * A genre added to or removed from the show; equal when action, id and name match.
     */
    public static final class GenreChange implements Change {
        private final ChangeAction action;
        private final int id;
        private final String name;

        public GenreChange(ChangeAction action, int id, String name) {
            this.action = action;
            this.id = id;
            this.name = name;
        }

        public ChangeAction getAction() {
            return action;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GenreChange)) {
                return false;
            }
            GenreChange other = (GenreChange) o;
            return id == other.id && action == other.action && Objects.equals(name, other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(action, id, name);
        }

        @Override
        public String toString() {
            return "ChangeGenre(action=" + action + ", id=" + id + ", name=" + name + ")";
        }
    }
}
