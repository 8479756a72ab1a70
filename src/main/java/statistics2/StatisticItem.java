/*
 * Data-binding model for one statistic tile: fixed kind, title and icon resources, plus a display
 * value and a selection flag that notify observers whenever they change. The value reads "-" until
 * setCount formats a number, and createCard builds a DefaultStatisticCard for this kind, the given
 * group and the resolved title string.
 */
package statistics2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.chart.render2.MarkerContentProvider;

import statistics4.StatisticsGroup;
import statistics4.StatisticsKind;

import statistics1.DefaultStatisticCard;

import java.util.Locale;

public abstract class StatisticItem extends BaseObservable {
    private final StatisticsKind type;
    private final int titleRes;
    private final int iconRes;
    private String value;
    private boolean selected;

    public StatisticItem(StatisticsKind type, int titleRes, int iconRes, boolean selected) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.selected = selected;
        value = "-";
    }

    public String getValue() {
        return value;
    }

    public Drawable loadIcon(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    public MarkerContentProvider createCard(Context context, StatisticsGroup group) {
        return new DefaultStatisticCard(type, group, context.getString(titleRes));
    }

    public StatisticsKind getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Below 100000 the count is grouped in the default locale, e.g. 12345 gives "12,345" in an
     * English locale; from 100000 it is cut to whole thousands, 123456 giving "123k".
     */
    public void setCount(int count) {
        value = count < 100000 ?
                String.format(Locale.getDefault(), "%,d", count) :
                String.format(Locale.getDefault(), "%,dk", count / 1000);
        notifyChange();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }
}
