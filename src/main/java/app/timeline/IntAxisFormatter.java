/*
 * Formats an axis value as its nearest whole number via Math.round, so 2.5 gives "3" and -2.5
 * gives "-2".
 */
package app.timeline;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class IntAxisFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
