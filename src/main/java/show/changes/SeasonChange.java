/*
 * Turns change entries into SeasonChange values, each a season id plus a season number.
 * collectSeasons extracts each entry's value, drops Java nulls and builds an Optional for each
 * value through ShowSeasonMapper. It then removes the empty ones and unwraps the rest. The action
 * label is never read. Instances are immutable and compare by season id and number.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonNull;
import com.allenix.showtracker2.tmdbapi.ApiIOException;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;

import utils.StreamUtils;

public final class SeasonChange implements Change {
    private final int season;
    private final int seasonId;

    private static JsonElement getValue(Changes.Change change) {
        return change.value;
    }

    /**
     * The value must be a JSON object. A season id or number that cannot be read as an int is
     * rethrown as ApiIOException with the show id and the raw JSON. For example, {"season_id": 5,
     * "season_number": 2} yields a SeasonChange with seasonId 5 and season 2.
     */
    private static Optional<SeasonChange> createSeason(int showId, JsonElement value) {
        JsonObject data = value.getAsJsonObject();
        // Entries whose season id is a JSON null are skipped
        if (data.get("season_id").equals(JsonNull.INSTANCE)) {
            return Optional.empty();
        }
        try {
            return Optional.of(new SeasonChange(data.get("season_id").getAsInt(), data.get("season_number").getAsInt()));
        } catch (Exception e) {
            throw new ApiIOException("Loading show changes failed (Show: " + showId + ", Data: " + value + ")");
        }
    }

    public int getSeason() {
        return this.season;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SeasonChange)) {
            return false;
        }
        SeasonChange other = (SeasonChange) o;
        if (getSeasonId() != other.getSeasonId()) {
            return false;
        }
        return getSeason() == other.getSeason();
    }

    public int getSeasonId() {
        return this.seasonId;
    }

    @Override
    public int hashCode() {
        // seasonId 5 and season 2 give (5 + 59) * 59 + 2 = 3778; the season number is added
        // unscaled.
        return ((getSeasonId() + 59) * 59) + getSeason();
    }

    @Override
    public String toString() {
        return "ChangeSeason(seasonId=" + getSeasonId() + ", season=" + getSeason() + ")";
    }

    /**
     * Takes the season id first and the number second, the reverse of the field declaration order.
     */
    public SeasonChange(int seasonId, int season) {
        this.seasonId = seasonId;
        this.season = season;
    }

    public static JsonElement extractValue(Changes.Change change) {
        return getValue(change);
    }

    public static Optional<SeasonChange> mapOptional(final int showId, JsonElement value) {
        return createOptional(showId, value);
    }

    private static Optional<SeasonChange> createOptional(final int showId, JsonElement value) {
        return createSeason(showId, value);
    }

    public static List<SeasonChange> collectSeasons(final int showId, Changes.Entries changes) {
        // Unlike the cast and network collectors, there is no entry-level predicate here, so
        // entries are filtered only on their extracted value.
        return (List) StreamUtils.streamOrEmpty(changes.items).map(new SeasonValueFunction()).filter(new NonNullPredicate()).map(new ShowSeasonMapper(showId)).filter(new PresentOptionalPredicate()).map(new OptionalSeasonMapper()).collect(Collectors.toList());
    }
}
