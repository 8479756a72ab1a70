/*
 * Clips a view to a rounded rectangle through the platform outline mechanism. The constructor
 * installs a provider whose getOutline reads maskBounds and cornerRadius each time the outline is
 * rebuilt. applyOutline refreshes cornerRadius from shapeModel, then checks whether the shape fits
 * a single round rect, widening maskBounds if that makes it fit, and switches outline clipping on
 * or off. applyOutline must run after maskBounds or shapeModel change, or the provider keeps using
 * the old values.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view using a view outline.
 */
class OutlineClipHelper extends ShapeClipDelegate {

    /**
     * Set by applyOutline, and false until the current shape is known to fit a single round rect.
     */
    private boolean outlineSet = false;

    private float cornerRadius = 0;

    OutlineClipHelper(View view) {
        setupOutlineProvider(view);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(
                new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Returns without shaping the outline when there is no model or the bounds
                        // are empty.
                        if (shapeModel == null || maskBounds.isEmpty()) {
                            return;
                        }

                        // The int casts truncate the float bounds toward zero, so a left of 10.7
                        // becomes 10; the radius stays a float.
                        outline.setRoundRect(
                                (int) maskBounds.left,
                                (int) maskBounds.top,
                                (int) maskBounds.right,
                                (int) maskBounds.bottom,
                                cornerRadius);
                    }
                });
    }

    private float getCornerRadius() {
        if (shapeModel == null || maskBounds == null) {
            return 0;
        }

        return shapeModel.cornerSize.getCornerSize(maskBounds);
    }

    /**
     * Determines whether outline clipping is skipped for the view.
     *
     * @return true to turn-off clipping, and vice versa
     */
    @Override
    boolean isClipDisabled() {
        return !outlineSet || forceCompatClipping;
    }

    private boolean canClipRect() {
        if (maskBounds.isEmpty() || shapeModel == null) {
            return false;
        }

        return shapeModel.isRoundRect(maskBounds);
    }

    // Extends the bounds past an edge whose two corners are square, so that the
    // remaining corners form a round rect.
    private boolean adjustRectForInsets() {
        if (maskBounds.isEmpty() || shapeModel == null) {
            return false;
        }

        if (!offsetZeroCornerEdges || shapeModel.isRoundRect(maskBounds)) {
            // Offsetting is disabled or the bounds are already a round rect.
            return false;
        }

        if (!hasCornerShapes(shapeModel)) {
            return false;
        }

        // If all corner shapes are rounded corners shape.
        float topLeftCornerSize = shapeModel.getTopLeftCornerSize().getCornerSize(maskBounds);
        float topRightCornerSize = shapeModel.getTopRightCornerSize().getCornerSize(maskBounds);
        float bottomLeftCornerSize = shapeModel.getBottomLeftCornerSize().getCornerSize(maskBounds);
        float bottomRightCornerSize = shapeModel.getBottomRightCornerSize().getCornerSize(maskBounds);

        // The four cases are tried in order and the first match wins. Here the left corners are
        // square: with top-right and bottom-right both 16 and a left of 100, left moves to 84 and
        // the radius becomes 16.
        if (topLeftCornerSize == 0 && bottomLeftCornerSize == 0
                && topRightCornerSize == bottomRightCornerSize) {
            maskBounds.set(
                    maskBounds.left - topRightCornerSize,
                    maskBounds.top,
                    maskBounds.right,
                    maskBounds.bottom
            );

            cornerRadius = topRightCornerSize;

            return true;
        }

        // Top corners square: the top edge moves up by the bottom radius.
        if (topLeftCornerSize == 0 && topRightCornerSize == 0
                && bottomLeftCornerSize == bottomRightCornerSize) {
            maskBounds.set(
                    maskBounds.left,
                    maskBounds.top - bottomRightCornerSize,
                    maskBounds.right,
                    maskBounds.bottom
            );

            cornerRadius = bottomRightCornerSize;

            return true;
        }

        // Right corners square: the right edge moves out by the left radius.
        if (topRightCornerSize == 0 && bottomRightCornerSize == 0
                && topLeftCornerSize == bottomLeftCornerSize) {
            maskBounds.set(
                    maskBounds.left,
                    maskBounds.top,
                    maskBounds.right + topLeftCornerSize,
                    maskBounds.bottom
            );

            cornerRadius = topLeftCornerSize;

            return true;
        }

        // Bottom corners square: the bottom edge moves down by the top radius.
        if (bottomLeftCornerSize == 0 && bottomRightCornerSize == 0
                && topLeftCornerSize == topRightCornerSize) {
            maskBounds.set(
                    maskBounds.left,
                    maskBounds.top,
                    maskBounds.right,
                    maskBounds.bottom + topLeftCornerSize
            );

            cornerRadius = topLeftCornerSize;

            return true;
        }

        return false;
    }

    private static boolean hasCornerShapes(ShapeModel shapeAppearanceModel) {
        return shapeAppearanceModel.getTopLeftCorner() instanceof RoundedCorner
                && shapeAppearanceModel.getTopRightCorner() instanceof RoundedCorner
                && shapeAppearanceModel.getBottomLeftCorner() instanceof RoundedCorner
                && shapeAppearanceModel.getBottomRightCorner() instanceof RoundedCorner;
    }

    @Override
    void applyOutline(View view) {
        // Computed before the checks so that the plain round-rect path uses the model radius.
        // adjustRectForInsets overwrites it only when it widens the bounds.
        cornerRadius = getCornerRadius();

        // Because of the short-circuit, adjustRectForInsets, which changes maskBounds in place,
        // runs only when the bounds are not already a round rect.
        outlineSet = canClipRect() || adjustRectForInsets();

        view.setClipToOutline(!isClipDisabled());

        // With clipping off the whole view is redrawn; otherwise only the outline is rebuilt,
        // which calls the provider again.
        if (isClipDisabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }
}
