package formatters;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

import statistics4.StatisticsGroup;

/**
 * Labels a statistics bar by its group key: month 1-12 ("Jan"), ISO weekday 1-7 ("Mon") or hour
 * 0-23 ("21"). A value outside the key range is shown as a plain number.
 */
public class GroupFormatter extends ValueFormatter {

    private final StatisticsGroup group;

    public GroupFormatter(StatisticsGroup group) {
        this.group = group;
    }

    @Override
    public String getFormattedValue(float value) {
        int key = Math.round(value);
        if (group == StatisticsGroup.MONTH && key >= 1 && key <= 12) {
            return Month.of(key).getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        }
        if (group == StatisticsGroup.WEEKDAY && key >= 1 && key <= 7) {
            return DayOfWeek.of(key).getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        }
        return String.valueOf(key);
    }
}
