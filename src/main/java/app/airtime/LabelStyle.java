/*
 * Picks the long or short resource string in AirDateFormatter.
 */
package app.airtime;

public enum LabelStyle {
    SHORT,
    LONG
}
