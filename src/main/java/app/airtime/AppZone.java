/*
 * Captures the system default zone once, at class load.
 */
package app.airtime;

import java.time.ZoneId;

public abstract class AppZone {
    public static final ZoneId zone = ZoneId.systemDefault();
}
