/*
 * Event holding a final UUID work id, with a Lombok-generated getter and equality.
 */
package events;

import java.util.UUID;

import lombok.Data;

@Data
public class SyncStartedEvent {
    private final UUID workId;
}
