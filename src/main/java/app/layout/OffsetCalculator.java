package app.layout;

import android.util.Pair;

import ui.calendar.config.Orientation;
import ui.calendar.config.ViewSettings;

import scroll.ScrollState;

public abstract class OffsetCalculator {

    /**
     * A null settings gives 0. Horizontal layouts use the start offset and vertical ones use the
     * end offset.
     */
    public static int getItemOffset(ViewSettings settings, int position) {
        if (settings == null) {
            return 0;
        }

        return (settings.getOrientation() == Orientation.HORIZONTAL)
                ? getStartOffset(settings, position)
                : getEndOffset(settings, position);
    }

    // Walks the items and returns the position of the requested one; past the end
    // the total length is returned (extended for the DROP state).
    private static int computeItemStart(ViewSettings settings, int position) {
        int count = settings.getMax();
        int itemSize = settings.getWidth();
        int strokeWidth = settings.getStrokeWidth();
        int spacing = settings.getSpacing();
        int itemStart = 0;

        for (int i = 0; i < count; i++) {
            int halfStroke = strokeWidth / 2;
            int itemCenter = itemStart + (itemSize + halfStroke);
            if (position == i) {
                return itemCenter;
            }
            // Example: with width 10, stroke 4 and spacing 6, item 0 is at 12, the next start is
            // 30, and item 1 is at 42.
            itemStart = itemCenter + (itemSize + spacing + halfStroke);
        }

        // A negative position or one past the end also lands here. With no items the result is 0,
        // or twice the width in DROP.
        return settings.getState() == ScrollState.DROP ? itemStart + itemSize * 2 : itemStart;
    }

    public static Pair<Integer, Float> computeScrollPosition(
            ViewSettings settings,
            int toPos,
            float positionOffset,
            boolean withPan
    ) {
        int size = settings.getMax();
        int previousPos = settings.getMin();

        if (withPan) {
            // Invert relative element position
            toPos = (size - 1) - toPos;
        }

        // Clamp toPos to the valid range
        if (toPos < 0) {
            toPos = 0;
        } else if (toPos > size - 1) {
            toPos = size - 1;
        }

        // Move the stored position when toPos left it behind
        if (toPos > previousPos || (withPan ? (toPos - 1 < previousPos) : (toPos + 1 < previousPos))) {
            settings.setMin(toPos);
            previousPos = toPos;
        }

        // Example: an offset of 0.3 that does not step to the neighbour becomes 0.7.
        if (previousPos == toPos && positionOffset != 0) {
            // Step towards the next position in layout direction
            if (withPan) {
                toPos -= 1;
            } else {
                toPos += 1;
            }
        } else {
            positionOffset = 1 - positionOffset;
        }

        // Clamp the offset to [0, 1]
        if (positionOffset > 1) {
            positionOffset = 1;
        } else if (positionOffset < 0) {
            positionOffset = 0;
        }

        return new Pair<>(toPos, positionOffset);
    }

    private static int getSpacingSize(ViewSettings settings) {
        int spacingSize = settings.getWidth();

        // Example: a width of 20 becomes 60 in DROP.
        if (settings.getState() == ScrollState.DROP) {
            spacingSize *= 3;
        }

        return spacingSize;
    }

    public static int getStartOffset(ViewSettings settings, int position) {
        if (settings == null) {
            return 0;
        }

        int itemOffset = (settings.getOrientation() == Orientation.HORIZONTAL)
                ? computeItemStart(settings, position)
                : getSpacingSize(settings);
        // The start offset runs along x, so the left padding is added on both branches.
        return itemOffset + settings.getPaddingLeft();
    }

    public static int getEndOffset(ViewSettings settings, int position) {
        if (settings == null) {
            return 0;
        }

        int itemOffset = (settings.getOrientation() == Orientation.HORIZONTAL)
                ? getSpacingSize(settings)
                : computeItemStart(settings, position);
        // This mirrors getStartOffset with the axes swapped, so it adds the top padding.
        return itemOffset + settings.getPaddingTop();
    }
}
