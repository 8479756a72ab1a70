package app.timeline;

import java.time.LocalDate;

/**
 * One episode on a show's timeline: the day it was watched or released, and its running time in
 * minutes.
 */
public final class TimelineRecord {

    private final LocalDate date;
    private final int minutes;

    public TimelineRecord(LocalDate date, int minutes) {
        this.date = date;
        this.minutes = minutes;
    }

    public LocalDate getDate() {
        return date;
    }

    public int getMinutes() {
        return minutes;
    }
}
