/*
 * Computes how many seconds to wait from a given time until the next scheduled update for a
 * notification frequency. Hourly and six-hourly return constant spans. The other frequencies pick
 * a target time (next noon, noon or midnight, or a Monday noon) and measure the gap to it.
 */
package app.airtime;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;

import options.NotificationFrequency;

public abstract class UpdateIntervals {

    /**
     * Rounds any fractional second up, so 10.3 s gives 11 and the wait never ends before the
     * target.
     */
    private static long secondsBetween(LocalDateTime now, LocalDateTime plancked) {
        Duration duration = Duration.between(now, plancked);

        long seconds = duration.getSeconds();
        int nanos = duration.getNano();
        if (nanos > 0) {
            seconds += 1;
        }
        return seconds;
    }

    /**
     * At exactly 12:00 the hour is not below 12, so the target becomes tomorrow's noon.
     */
    private static LocalDateTime nextNoon(LocalDateTime now) {
        return now.getHour() < 12 ? todayNoon(now) : tomorrowNoon(now);
    }

    private static LocalDateTime todayNoon(LocalDateTime now) {
        return now.with(LocalTime.MIDNIGHT).plusHours(12);
    }

    private static LocalDateTime nextMidnight(LocalDateTime now) {
        return now.with(LocalTime.MIDNIGHT).plusDays(1);
    }

    public static long secondsUntilNextUpdate(LocalDateTime now, NotificationFrequency frequency) {
        switch (frequency) {
            case HOURLY:
                return oneHourSeconds();
            case SIX_HOURLY:
                return sixHoursSeconds();
            case NOON_MIDNIGHT:
                return secondsToNoonOrMidnight(now);
            case WEEKLY:
                return weeklyInterval(now, true);
            // Any frequency not listed above falls back to the daily noon schedule.
            default:
                return dailyInterval(now, true);
        }
    }

    private static long oneHourSeconds() {
        return 60 * 60;
    }

    public static long weeklyInterval(LocalDateTime now, boolean morningUpdate) {
        // Only a Monday before noon with morningUpdate true targets today's noon; with
        // morningUpdate false, even Monday morning waits a full week.
        LocalDateTime planned = morningUpdate ?
                isMondayMorning(now) ? todayNoon(now) : nextMondayNoon(now) :
                nextMondayNoon(now);
        return secondsBetween(now, planned);
    }

    private static long sixHoursSeconds() {
        return 6 * 60 * 60;
    }

    public static long dailyInterval(LocalDateTime now, boolean morningUpdate) {
        LocalDateTime planned = morningUpdate ? nextNoon(now) : tomorrowNoon(now);
        return secondsBetween(now, planned);
    }

    private static long secondsToNoonOrMidnight(LocalDateTime now) {
        // A time of 09:30 gives 9000 seconds to noon, and 18:00 gives 21600 seconds to midnight.
        return Duration.between(now, now.getHour() < 12 ? todayNoon(now) : nextMidnight(now)).getSeconds();
    }

    private static LocalDateTime tomorrowNoon(LocalDateTime now) {
        return now.with(LocalTime.MIDNIGHT).plusDays(1).plusHours(12);
    }

    private static LocalDateTime nextMondayNoon(LocalDateTime now) {
        // with(MONDAY) moves to the Monday of the same Monday-start week, then seven days are
        // added. From a Wednesday that is five days ahead, and from a Sunday it is the next day.
        return now.with(DayOfWeek.MONDAY).plusDays(7).with(LocalTime.MIDNIGHT).plusHours(12);
    }

    private static boolean isMondayMorning(LocalDateTime now) {
        return now.getDayOfWeek().getValue() == 1 && now.getHour() < 12;
    }

}
