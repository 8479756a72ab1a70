/*
 * Lombok @Data event holding one final flag, set only at construction.
 */
package events;

import lombok.Data;

@Data
public class ShowContentLoadingEvent {
    private final boolean loadingActive;
}
