/*
 * Holds a mutable pixel width and height. ImageCache fills new instances through the setters,
 * while fromLayoutParams and the public constructor take both values at once.
 */
package app.images;

import android.view.ViewGroup;

public class ImageSize {

    private int height;
    private int width;

    /**
     * Package-private, so only this package creates empty sizes to fill through setters.
     */
    ImageSize() {

    }

    /**
     * Copies the values as they are, so MATCH_PARENT or WRAP_CONTENT params give negative sizes.
     */
    public static ImageSize fromLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new ImageSize(layoutParams.width, layoutParams.height);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
