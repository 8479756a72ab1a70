/*
 * Holds which Trakt sides need syncing and the last activity values behind that choice. Lombok
 * @Data adds getters for every field, and a setter only for the non-final flag.
 */
package app.trakt;

import lombok.Data;

@Data
public class SyncRequirement {
    private final boolean requireSyncFromHistory;
    private final boolean requireSyncFromWatchlist;

    private final long lastActivityHistory;
    private final long lastActivityWatchlist;

    /**
     * Stays true until it is changed through the generated setter.
     */
    private boolean requireSyncToWatchlist = true;

    public SyncRequirement(boolean requireSyncFromHistory, boolean requireSyncFromWatchlist, long lastActivityHistory, long lastActivityWatchlist) {
        this.requireSyncFromHistory = requireSyncFromHistory;
        this.requireSyncFromWatchlist = requireSyncFromWatchlist;
        this.lastActivityHistory = lastActivityHistory;
        this.lastActivityWatchlist = lastActivityWatchlist;
    }
}
