/*
 * Card layout styles with numeric ids. fromId scans for a matching id and returns STREAM for any
 * unknown id instead of failing.
 */
package options;

public enum CardStyle {
    STREAM(0),
    MODULE(1),
    POSTER(2),
    BIG_POSTER(3);

    private final int id;

    private CardStyle(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public static CardStyle fromId(int id) {
        for (CardStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }

        return STREAM;
    }
}
