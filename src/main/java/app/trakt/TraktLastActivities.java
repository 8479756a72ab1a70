/*
 * Immutable pair of last-activity values for lists and watched items, with Lombok getters.
 */
package app.trakt;

import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@NonFinal
public class TraktLastActivities {
	long list;
	long watched;
}
