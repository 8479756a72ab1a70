/*
 * An MPAndroidChart marker that shows two text rows from a MarkerContentProvider over a tinted
 * background. The background drawable changes with where the highlight sits in the chart. Each
 * refresh fills in the text, measures the rows, lets ChartMarkerPositioning choose sides, and
 * applies the matching drawable and margins. getOffset reads the same positioning, so
 * refreshContent must run before the chart asks for the offset.
 */
package app.chart.render2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.allenix.showtracker2.R;

import app.images.ImageUtils;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class ChartMarkerView extends MarkerView implements IMarker {

    private final Context context;
    private final int padding;
    private final TextView rowOne, rowTwo;
    private final AppCompatImageView icon;
    private final MarkerContentProvider formatter;
    private final ViewGroup textContainer;
    private final ChartMarkerPositioning positioning;
    /**
     * Arrow height passed to getOffsetY: BarChartSetup passes 0, and LineChartSetup passes 4 dp.
     */
    private final float yOffset;

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public ChartMarkerView(Context context, MarkerContentProvider formatter, float yOffset){
        super(context, R.layout.misc_chart_marker);
        positioning = new ChartMarkerPositioning();
        this.context = context;
        Resources res = context.getResources();
        this.padding = res.getDimensionPixelSize(R.dimen.chart_marker_padding);
        icon = findViewById(R.id.chart_marker_background);
        // The background color resource is resolved and applied once as a tint. SRC_IN keeps the
        // drawable's shape and replaces its color.
        icon.setColorFilter(ContextCompat.getColor(context, formatter.getBackgroundColor()), PorterDuff.Mode.SRC_IN);
        textContainer = findViewById(R.id.chart_marker_text_container);
        rowOne = findViewById(R.id.chart_marker_row_one);
        rowTwo = findViewById(R.id.chart_marker_row_two);
        this.formatter = formatter;
        this.yOffset = yOffset;
    }

    /* ************************************************************************
     *                               PRIVATE
     * ************************************************************************
     */
    private int getMarkerWidth() {
        // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural width for its
        // current text.
        rowOne.measure(0, 0);
        rowTwo.measure(0, 0);
        // Example: rows of 100 and 140 px with padding 8 give a width of 156.
        return Math.max(rowOne.getMeasuredWidth(), rowTwo.getMeasuredWidth()) + 2 * padding;
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        rowOne.setText(formatter.firstRowText(e));
        rowTwo.setText(formatter.secondRowText(e));
        // Space is measured from the highlighted pixel to the edges of the chart's content rect,
        // not the whole view.
        RectF viewPort = getChartView().getContentRect();
        float spaceLeft = highlight.getXPx() - viewPort.left;
        float spaceRight = viewPort.right - highlight.getXPx();
        float spaceTop = highlight.getYPx() - viewPort.top;
        positioning.chooseHorizontalPosition(spaceLeft, spaceRight, getMarkerWidth());
        // getHeight is passed as the bottom space, so TOP is chosen only when the point is closer
        // to the top than the marker's last laid-out height.
        positioning.chooseVerticalPosition(spaceTop, getHeight());
        icon.setImageDrawable(ImageUtils.getDrawable2(context, positioning.getMarkerDrawable()));
        ConstraintLayout.LayoutParams params = positioning.applyLayoutMargins(textContainer);
        textContainer.setLayoutParams(params);
        // The base call runs after the text, drawable and margins are set, so it works with the
        // updated content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Both offsets come from the view's current size and the positioning chosen in
        // refreshContent.
        float offsetY = positioning.getOffsetY(getHeight(), yOffset);
        float offsetX = positioning.getOffsetX(getWidth());
        return new MPPointF(offsetX, offsetY);
    }
}
