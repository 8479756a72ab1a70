/*
 * Formats a LocalDate as yyyy-MM-dd text in the US locale and wraps it in a TmdbDateString; the
 * shared formatter is immutable and thread-safe.
 */
package tmdb2;

import com.uwetrottmann.tmdb2.entities.TmdbDate;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public abstract class TmdbDateConverter {
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);

    public static TmdbDate toTmdbDate(LocalDate localDate) {
        return new TmdbDateString(dateFormatter.format(localDate));
    }
}
