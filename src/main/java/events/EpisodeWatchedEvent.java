/*
 * Lombok @Value makes this an immutable event carrying one show id.
 */
package events;

import lombok.Value;

@Value
public class EpisodeWatchedEvent {
    int showId;
}
