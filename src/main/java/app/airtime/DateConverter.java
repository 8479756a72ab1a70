/*
 * Static helpers that convert between epoch numbers, java.time values and threetenbp
 * OffsetDateTime, and that format or parse date strings. Zone handling splits two ways. Methods
 * using AppZone read values as device wall-clock time, while the utc methods and the
 * OffsetDateTime bridge treat them as UTC. All formatters are immutable static fields, and those
 * with month names are fixed to English.
 */
package app.airtime;

import android.text.TextUtils;
import android.util.Log;

import com.allenix.showtracker2.App;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;

import java.util.Date;
import java.util.Locale;

import org.threeten.bp.OffsetDateTime;



public abstract class DateConverter {

    /**
     * Single-letter fields accept both unpadded and zero-padded numbers, unlike isoFormatter,
     * which always writes a two-digit month and day.
     */
    private static final DateTimeFormatter shortIsoFormatter = DateTimeFormatter.ofPattern("y-M-d");
    private static final DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * The doubled quote prints a literal apostrophe before the two-digit year.
     */
    private static final DateTimeFormatter shortYearFormatter =
            DateTimeFormatter.ofPattern("MMM d, ''yy").withLocale(Locale.ENGLISH);

    /**
     * Follows the default locale's short time style as of class load.
     */
    private static final DateTimeFormatter timeFormatter =
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

    private static final DateTimeFormatter dateTimeFormatter =
            DateTimeFormatter.ofPattern("MMM d, yyyy HH:mm").withLocale(Locale.ENGLISH);

    private static final DateTimeFormatter plainDateFormatter =
            DateTimeFormatter.ofPattern("MMM d yyyy").withLocale(Locale.ENGLISH);

    private static final DateTimeFormatter isoDateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

    public static LocalDateTime toLocalDateTimeFromMillis(Long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), AppZone.zone);
    }

    public static LocalDate toLocalDateFromSeconds(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(AppZone.zone).toLocalDate();
    }

    /**
     * Reads the same millis as UTC wall-clock time; toUtcMillis reverses it.
     */
    public static LocalDateTime utcFromMillis(Long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.of("UTC"));
    }

    public static LocalDate toLocalDate2(Date date) {
        return date.toInstant().atZone(AppZone.zone).toLocalDate();
    }

    /**
     * Null passes through as null, and -1 is mapped to 0, so it comes back equal to
     * DateClock.epoch.
     */
    public static LocalDateTime fromMillisOrNull(Long millis) {
        if (millis == null)
            return null;
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis == -1 ? 0 : millis), AppZone.zone);
    }

    public static long toMillis(LocalDateTime dateTime) {
        return dateTime.atZone(AppZone.zone).toInstant().toEpochMilli();
    }

    public static long toUtcMillis(LocalDateTime dateTime) {
        return dateTime.atZone(ZoneId.of("UTC")).toInstant().toEpochMilli();
    }

    public static String formatIsoDate(LocalDate date) {
        return isoFormatter.format(date);
    }

    /**
     * No zone conversion happens; the fields are printed exactly as given.
     */
    public static String formatTime(LocalDateTime utcDateTime) {
        return timeFormatter.format(utcDateTime);
    }

    public static String formatShortYear(LocalDateTime dateTime) {
        return shortYearFormatter.format(dateTime);
    }

    public static String formatIsoDateTime(LocalDateTime dateTime) {
        return isoDateTimeFormatter.format(dateTime);
    }

    public static String formatDateTime(LocalDateTime dateTime) {
        return dateTimeFormatter.format(dateTime);
    }

    /**
     * The value of toInstant().getEpochSecond() is read as whole epoch seconds at a UTC offset. Nanoseconds are set to
     * zero.
     */
    public static LocalDateTime toLocalDateTimeFromEpoch(OffsetDateTime dateTime) {
        return LocalDateTime.ofEpochSecond(dateTime.toInstant().getEpochSecond(), 0, ZoneOffset.UTC);
    }

    /**
     * Returns null for empty input or for any text the pattern cannot parse, logging the failure
     * instead of throwing, so callers must null-check.
     */
    public static LocalDate parseIsoDate(String isoDate) {
        if (TextUtils.isEmpty(isoDate))
            return null;
        LocalDate localDate;
        try {
            localDate = LocalDate.parse(isoDate, shortIsoFormatter);
        } catch (DateTimeException x) {
            String logMessage = "Date " + isoDate + " could not be parsed: " + x.getMessage();
            Log.e(App.appName, logMessage);
            localDate = null;
        }
        return localDate;
    }

    /**
     * Reads the LocalDateTime as UTC, keeps whole seconds only and rebuilds it as a threetenbp
     * value at UTC. Passing the result to toLocalDateTimeFromEpoch returns the original truncated
     * to the second.
     */
    public static OffsetDateTime toKfDateTime(LocalDateTime dateTime) {
        Instant timeNow = dateTime.toInstant(ZoneOffset.UTC);
        long epochSecond = timeNow.getEpochSecond();
        org.threeten.bp.Instant std = org.threeten.bp.Instant.ofEpochSecond(epochSecond);
        org.threeten.bp.ZoneId zone2 = org.threeten.bp.ZoneId.of("UTC");
        return OffsetDateTime.ofInstant(std, zone2);
    }
}
