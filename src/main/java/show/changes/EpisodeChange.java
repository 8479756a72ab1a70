/*
 * Builds EpisodeChange values, each an action plus an episode number, from change entries.
 * collectEpisodes keeps entries that have both an action and a value via EpisodeChangePredicate,
 * maps each through EpisodeMapper and returns them in entry order. Instances are immutable and
 * compare by episode number and action.
 */
package show.changes;

import com.uwetrottmann.tmdb2.entities.Changes;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import java.util.List;

import utils.StreamUtils;

public final class EpisodeChange implements Change {
    private final ChangeAction action;
    private final int episodeNumber;

    private static boolean hasActionAndValue(Changes.Change change) {
        return (change.action == null || change.value == null) ? false : true;
    }

    /**
     * Expects the value to be a JSON object with an episode_number field. Gson's getAsJsonObject
     * throws IllegalStateException for other element kinds, and an unknown action label throws
     * IllegalArgumentException. Neither is wrapped in ApiIOException.
     */
    private static EpisodeChange createEpisode(Changes.Change change) {
        JsonObject jsonObject = change.value.getAsJsonObject();
        ChangeAction action = ChangeAction.fromLabel(change.action);
        return new EpisodeChange(action, jsonObject.get("episode_number").getAsInt());
    }

    public ChangeAction getAction() {
        return this.action;
    }

    public int getEpisodeNumber() {
        return this.episodeNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EpisodeChange)) {
            return false;
        }
        EpisodeChange other = (EpisodeChange) o;
        if (getEpisodeNumber() != other.getEpisodeNumber()) {
            return false;
        }
        ChangeAction this$action = getAction();
        ChangeAction other$action = other.getAction();
        return this$action != null ? this$action.equals(other$action) : other$action == null;
    }

    @Override
    public int hashCode() {
        // Folds the episode number and the action with multiplier 59, using 43 for a null action.
        // Episode 3 with a null action gives (3 + 59) * 59 + 43 = 3701.
        int result = (getEpisodeNumber() + 59) * 59;
        ChangeAction action = getAction();
        return result + (action == null ? 43 : action.hashCode());
    }

    @Override
    public String toString() {
        return "ChangeEpisode(action=" + getAction() + ", episode=" + getEpisodeNumber() + ")";
    }

    public EpisodeChange(ChangeAction action, int episodeNumber) {
        this.action = action;
        this.episodeNumber = episodeNumber;
    }

    public static boolean isValid(Changes.Change change) {
        return hasActionAndValue(change);
    }

    public static EpisodeChange fromChange(Changes.Change change) {
        return createEpisode(change);
    }

    public static List<EpisodeChange> collectEpisodes(Changes.Entries changes) {
        // The (List) cast bridges the untyped stream that the raw predicate and mapper classes
        // produce.
        return (List) StreamUtils.streamOrEmpty(changes.items).filter(new EpisodeChangePredicate()).map(new EpisodeMapper()).collect(Collectors.toList());
    }
}
