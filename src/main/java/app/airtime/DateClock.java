/*
 * Shared source of the current date and time, read in the system default zone at each call; the
 * label classes receive it through their constructors.
 */
package app.airtime;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class DateClock {

    private static DateClock instance;

    /**
     * The epoch instant as AppZone wall-clock time.
     */
    public static final LocalDateTime epoch = Instant.ofEpochSecond(0).atZone(AppZone.zone).toLocalDateTime();

    public synchronized static DateClock getInstance() {
        if (instance == null) {
            instance = new DateClock();
        }
        return instance;
    }

    public LocalDate today() {
        return LocalDate.now();
    }

    public LocalDateTime now() {
        return LocalDateTime.now();
    }

}
