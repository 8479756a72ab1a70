/*
 * Value-like list entry that marks the start of one day's group in the history list;
 * HistoryLoader.addDateHeaders creates it and HistoryAdapter renders it as a header row through
 * DateLabelFormatter.
 */
package history;

import java.time.LocalDate;

public class DateHeader implements HistoryItem {

    private final LocalDate date;

    public DateHeader(LocalDate date) {
        this.date = date;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    /**
     * Lets equals reject an object whose class does not accept a DateHeader in return, so equality
     * stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DateHeader;
    }

    public LocalDate getDate() {
        return this.date;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DateHeader)) {
            return false;
        }
        DateHeader header = (DateHeader) other;
        if (!header.canEqual(this)) {
            return false;
        }
        LocalDate date = getDate();
        LocalDate this_date = header.getDate();
        if (date == null) {
            if (this_date == null) {
                return true;
            }
        } else if (date.equals(this_date)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        LocalDate date = getDate();
        // A null date hashes to 43 + 59 = 102; otherwise the date's own hash plus 59, which stays
        // consistent with equals on date.
        return ((date == null ? 43 : date.hashCode()) + 59);
    }

    public String toString() {
        return "HistoryHeader(date=" + getDate() + ")";
    }
}
