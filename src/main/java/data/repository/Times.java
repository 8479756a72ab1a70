/*
 * Returns the current local time as milliseconds through DateConverter, boxed as Long.
 */
package data.repository;

import app.airtime.DateConverter;

import java.time.LocalDateTime;

public abstract class Times {

    public static Long nowMillis() {
        return DateConverter.toMillis(
                LocalDateTime.now());
    }
}
