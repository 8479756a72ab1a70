/*
 * Holds where the marker sits around a highlighted point, as one vertical and one horizontal
 * choice. It turns that choice into a background drawable, text margins and pixel offsets. The
 * choose methods should run before the getters so that drawable, margins and offsets agree; the
 * defaults are BOTTOM and MID. Lombok generates the getters and an equals and hashCode over both
 * fields.
 */
package app.chart.render2;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allenix.showtracker2.R;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import utils.DisplayUtils;

@Getter
@EqualsAndHashCode
public class ChartMarkerPositioning {

    private VerticalPosition verticalPosition;
    private HorizontalPosition horizontalPosition;

    public ChartMarkerPositioning(){
        verticalPosition = VerticalPosition.BOTTOM;
        horizontalPosition = HorizontalPosition.MID;
    }

    /**
     * Maps the six combinations to six drawables: TOP selects the top set, and BOTTOM selects the
     * bottom set.
     */
    public int getMarkerDrawable(){
        if(verticalPosition == VerticalPosition.TOP)
            return getDrawableForTopPosition();
        return getDrawableForBottomPosition();
    }

    private int getDrawableForBottomPosition(){
        switch (horizontalPosition){
            case MID:
                return R.drawable.bg_marker_bottom_middle;
            case LEFT:
                return R.drawable.bg_marker_bottom_left;
            // RIGHT is the only value that reaches the default branch.
            default:
                return R.drawable.bg_marker_bottom_right;
        }
    }

    private int getDrawableForTopPosition(){
        switch (horizontalPosition){
            case MID:
                return R.drawable.bg_marker_top_middle;
            case LEFT:
                return R.drawable.bg_marker_top_left;
            default:
                return R.drawable.bg_marker_top_right;
        }
    }

    /**
     * Changes and returns the container's existing params, which must be ConstraintLayout params
     * or the cast throws. TOP puts a 9 dp margin on the top; otherwise it goes on the bottom.
     */
    public ConstraintLayout.LayoutParams applyLayoutMargins(ViewGroup container) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        if (this.verticalPosition == VerticalPosition.TOP)
            params.setMargins(0, DisplayUtils.dpToPx(9), 0, 0);
        else params.setMargins(0, 0, 0, DisplayUtils.dpToPx(9));
        return params;
    }

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
    public float getOffsetX(float width){
        // Example: width 200 gives a smallOffset of 19.32, so LEFT returns -19.32, RIGHT returns
        // -180.68 and MID returns -100. Every result shifts the marker left from the point.
        float smallOffset = width * 0.0966f;
        switch (horizontalPosition){
            case LEFT:
                return -smallOffset;
            case RIGHT:
                return -width + smallOffset;
            default: /* MID */
                return -width/2;
        }
    }

    public float getOffsetY(float height, float arrowHeight){
        // BOTTOM returns -(height + arrowHeight), moving the marker above the point; TOP moves it
        // down by the arrow only. Example: height 60 and arrow 4 give -64 or 4.
        if(verticalPosition == VerticalPosition.BOTTOM)
            return -height - arrowHeight;
        else return arrowHeight;
    }

    public void chooseHorizontalPosition(float spaceLeft, float spaceRight, float markerWidth){
        float halfMarker = markerWidth / 2;
        // A shortage on the left is checked first, so when both sides are below half the marker
        // width, LEFT wins. Example: width 120 with spaceLeft 50 gives LEFT.
        if(spaceLeft < halfMarker)
            horizontalPosition = HorizontalPosition.LEFT;
        else if(spaceRight < halfMarker)
            horizontalPosition = HorizontalPosition.RIGHT;
        else horizontalPosition = HorizontalPosition.MID;
    }

    public void chooseVerticalPosition(float spaceTop, float spaceBottom){
        // Equal space on both sides gives BOTTOM.
        verticalPosition = spaceTop < spaceBottom ? VerticalPosition.TOP : VerticalPosition.BOTTOM;
    }

    @Override
    public String toString() {
        return "ChartMarkerPositioning(vertical=" + getVerticalPosition() + ", horizontal=" + getHorizontalPosition() + ")";
    }

    /* ************************************************************************
     *                               INNER CLASSES
     * ************************************************************************
     */
    enum HorizontalPosition{
        LEFT,
        MID,
        RIGHT
    }

    enum VerticalPosition{
        BOTTOM,
        TOP
    }
}
