/*
 * Holds one layout resource id as a constant assigned in a static initializer.
 */
package res;

public abstract class ResourceIds {

    public static final int calendarWeekLayout;

    static {
        calendarWeekLayout = 2131230886;
    }
}
