/*
 * Grid arithmetic for fitting fixed-width items and their padding into a screen width.
 */
package utils;

public abstract class LayoutMath {

    /**
     * Splits the width left after size + 1 paddings among size items: a width of 1080 with 3 items
     * and padding 30 gives (1080 - 120) / 3 = 320.
     */
    public static float computeSpacing(int screenWidth, int size, int padding) {
        float spacing = (float) (screenWidth - (padding * (size + 1))) / size;

        return spacing;
    }

    /**
     * Tries 20 columns down to 1 and returns the first count whose total fits. Width 1080, size
     * 300 and padding 20 give 3, whose total is 980. It returns 1 even when a single column does
     * not fit.
     */
    public static int findMaxColumns(int width, int size, int padding) {
        int columns = 0;
        int maxColumns = 20;

        for (int i = maxColumns; i > 0; i--) {

            int selectedWidth = calculateItemCount(i, size, padding);
            if (selectedWidth <= width) {
                columns = i;
                break;
            }
        }

        return columns > 0 ? columns : 1;
    }

    private static int calculateItemCount(int rows, int imgWidth, int padding) {
        return (rows * imgWidth) + padding + (rows * padding);
    }

}
