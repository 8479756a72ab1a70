/*
 * Collects English overview texts from change entries as OverviewChange values. collectOverviews
 * filters by language first and by value presence second, then maps each remaining entry through
 * OverviewMapper, keeping entry order. Equality and hashing depend only on the text.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;

import java.util.stream.Collectors;

import java.util.List;

import utils.StreamUtils;

public final class OverviewChange implements Change {
    private final String overview;

    private static boolean isEnglish(Changes.Change change) {
        // The literal-first comparison makes a null language code count as not English. Only the
        // exact lowercase code matches, so "EN" is excluded.
        return "en".equals(change.iso_639_1);
    }

    private static boolean hasValue(Changes.Change change) {
        return change.value != null;
    }

    private static OverviewChange createOverview(Changes.Change change) {
        // Reads the value with getAsString, so a JSON object value makes Gson throw
        // UnsupportedOperationException instead of yielding text.
        return new OverviewChange(change.value.getAsString());
    }

    public String getOverview() {
        return this.overview;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OverviewChange)) {
            return false;
        }
        OverviewChange other = (OverviewChange) o;
        String this$overview = this.overview;
        String other$overview = other.overview;
        return this$overview == null ? other$overview == null : this$overview.equals(other$overview);
    }

    public int hashCode() {
        String $overview = this.overview;
        // A null text hashes as 59 + 43 = 102; otherwise the result is 59 plus the string's hash.
        return 59 + ($overview == null ? 43 : $overview.hashCode());
    }

    public String toString() {
        return "ChangeOverview(overview=" + this.overview + ")";
    }

    public OverviewChange(String overview) {
        this.overview = overview;
    }

    public static OverviewChange fromChange(Changes.Change change) {
        return createOverview(change);
    }

    public static boolean isValuePresent(Changes.Change change) {
        return hasValue(change);
    }

    public static boolean isEnglishChange(Changes.Change change) {
        return isEnglish(change);
    }

    public static List<OverviewChange> collectOverviews(Changes.Entries entries) {
        return (List) StreamUtils.streamOrEmpty(entries.items).filter(new EnglishLanguagePredicate()).filter(new ValuePresentPredicate()).map(new OverviewMapper()).collect(Collectors.toList());
    }
}
