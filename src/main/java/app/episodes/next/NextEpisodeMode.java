/*
 * Lists the two next-episode modes, each with a stored key and a display label, and maps a key
 * string back to its mode.
 */
package app.episodes.next;

import java.util.Arrays;

public enum NextEpisodeMode {
    DEFAULT("DEFAULT", "Default"),
    AFTER_WATCHED("AFTER_WATCHED", "After First Watched");

    private final String key;
    private final String label;

    NextEpisodeMode(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public static boolean matchesKey(String key, NextEpisodeMode mode) {
        return mode.getKey().equals(key);
    }

    /**
     * A key that matches no mode yields DEFAULT, and so does null, because equals(null) is false.
     */
    public static NextEpisodeMode fromKey(String key) {
        return Arrays.stream(values())
                .filter(new EpisodeModeKeyPredicate(key))
                .findFirst()
                .orElse(DEFAULT);
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
