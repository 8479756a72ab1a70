/*
 * Shared view of watched rows: id, show, watched time and query matching.
 */
package history;

import java.time.LocalDateTime;

public interface WatchedItem {
    int getId();

    boolean matches(String str);

    LocalDateTime getWatchedDate();

    int getShowId();
}
