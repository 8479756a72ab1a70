/*
 * Holds a mutable set of layout and display settings as plain fields with getters and setters.
 * Setters store values without any checks, so for example minSize may exceed maxSize. Most fields
 * start at zero, false or null, but retryCount starts at 3 and selection at -1. The state,
 * orientation and displayMode getters replace a null field with a fixed default and store it.
 */
package ui.calendar.config;

import ui.calendar.config.b_2;
import ui.calendar.config.d_2;

import x7.e_2;

public class ViewSettings {
    private long timestamp;
    /**
     * Null until it is set or first read; getState then stores e_2.NONE here.
     */
    private e_2 state;
    private boolean visible;
    private int startOffset;
    /**
     * Starts at 3 instead of zero. setRetryCount can overwrite it with any value, including zero
     * or a negative number.
     */
    private int retryCount = 3;
    private d_2 displayMode;
    private float scale;
    /**
     * Starts at -1 rather than zero. Nothing here checks it against itemLimit or other counts.
     */
    private int selection = -1;
    private boolean enabled;
    private int cellWidth;
    private int cellHeight;
    private int layoutMode;
    private boolean expanded;
    private int minSize;
    private int maxSize;
    private b_2 orientation;
    private int gridRows;
    private int itemLimit;
    private int gridColumns;
    private int paddingLeft;
    private int paddingTop;
    private int maxLines;
    private int paddingBottom;
    private int paddingRight;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setOrientation(b_2 orientation) {
        this.orientation = orientation;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setDisplayMode(d_2 displayMode) {
        this.displayMode = displayMode;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setGridRows(int gridRows) {
        this.gridRows = gridRows;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public e_2 getState() {
        // A null field, whether never set or cleared by setState(null), is replaced by NONE and
        // kept, so a read can change the stored state.
        if (state == null) {
            state = e_2.NONE;
        }
        return state;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public b_2 getOrientation() {
        // Same lazy default as getState: a null orientation becomes HORIZONTAL and is stored, so
        // the first read writes the field.
        if (orientation == null) {
            orientation = b_2.HORIZONTAL;
        }
        return orientation;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public d_2 getDisplayMode() {
        // A null displayMode becomes Off on read and stays Off until setDisplayMode is called
        // again.
        if (displayMode == null) {
            displayMode = d_2.Off;
        }
        return displayMode;
    }

    public float getScale() {
        return scale;
    }

    public int getItemLimit() {
        return itemLimit;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getSelection() {
        return selection;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stored as given. Nothing else in this class updates it, so it stays 0 until set.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Passing null is accepted; the next getState call turns it back into NONE.
     */
    public void setState(e_2 state) {
        this.state = state;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
