package statistics1;

import com.allenix.showtracker2.R;
import com.github.mikephil.charting.data.Entry;

import java.time.DayOfWeek;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

import app.chart.render2.MarkerContentProvider;
import statistics4.StatisticsGroup;
import statistics4.StatisticsKind;

/**
 * Marker text for a statistics bar: the first row names the bar's bucket (a month, a weekday or an
 * hour, as StatisticsProvider numbers them), the second gives its value with the statistic's title,
 * e.g. "March" and "12.5 Hours".
 */
public class DefaultStatisticCard implements MarkerContentProvider {

    private final StatisticsKind type;
    private final StatisticsGroup group;
    private final String title;

    public DefaultStatisticCard(StatisticsKind type, StatisticsGroup group, String title) {
        this.type = type;
        this.group = group;
        this.title = title;
    }

    /**
     * Months are 1 (January) to 12, weekdays 1 (Monday) to 7, hours 0 to 23.
     */
    @Override
    public String firstRowText(Entry entry) {
        int bucket = Math.round(entry.getX());
        switch (group) {
            case MONTH:
                return Month.of(bucket).getDisplayName(TextStyle.FULL, Locale.getDefault());
            case WEEKDAY:
                return DayOfWeek.of(bucket).getDisplayName(TextStyle.FULL, Locale.getDefault());
            default:
                return String.format(Locale.getDefault(), "%02d:00", bucket);
        }
    }

    /**
     * Hours keep one decimal; plays and shows are whole counts.
     */
    @Override
    public String secondRowText(Entry entry) {
        String value = type == StatisticsKind.HOURS
                ? String.format(Locale.getDefault(), "%.1f", entry.getY())
                : String.valueOf(Math.round(entry.getY()));
        return value + " " + title;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.primary;
    }
}
