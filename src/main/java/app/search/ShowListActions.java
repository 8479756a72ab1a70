/*
 * Operations a host supplies to ListToggleButton: an immediate add, a queued add that returns the
 * work id to observe, and a membership test by id.
 */
package app.search;

import com.allenix.showtracker2.model.show.TitledItem;

import java.util.UUID;

public interface ShowListActions {
    boolean add(TitledItem item);
    UUID enqueueAdd(TitledItem item, String title);
    boolean contains(int id);
}
