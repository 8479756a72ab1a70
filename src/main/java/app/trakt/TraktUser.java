/*
 * Immutable user name and slug, with a Lombok-generated constructor and getters.
 */
package app.trakt;

import lombok.Value;

@Value
public class TraktUser {
    private final String userName;
    private final String userSlug;
}
