/*
 * Lists change-entry keys, each constant carrying the lowercase key string that getKey returns.
 * For example, EPISODE_RUN_TIME gives "episode_run_time".
 */
package show.changes;

public enum ChangeKey {
    OVERVIEW("overview"),
    NAME("name"),
    GENRES("genres"),
    EPISODE_RUN_TIME("episode_run_time"),
    NETWORK("network"),
    STATUS("status"),
    SEASON("season"),
    EPISODE("episode"),
    SEASON_REGULAR("season_regular");
    
    private final String key;

    public String getKey() {
        return this.key;
    }

    ChangeKey(String key) {
        this.key = key;
    }
}
