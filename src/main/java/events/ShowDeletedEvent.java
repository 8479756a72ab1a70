/*
 * Immutable Lombok value event carrying a single show id; equality compares that id.
 */
package events;

import lombok.Value;

@Value
public class ShowDeletedEvent {
    int showId;
}
