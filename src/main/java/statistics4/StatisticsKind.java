/*
 * Lists three statistics kinds, HOURS, PLAYS and SHOWS, which hold no data.
 */
package statistics4;

public enum StatisticsKind {
    HOURS,
    PLAYS,
    SHOWS
}
