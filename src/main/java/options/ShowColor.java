/*
 * Palette of show colors, each with a numeric id and a hex string. assignColors maps each given id
 * to a color chosen by that id's position in the list. fromId turns a numeric id back into a
 * constant, or throws IllegalArgumentException.
 */
package options;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ShowColor {
    BLUE(0, "#2196f3"),
    TOMATO(1, "#D50000"),
    BASIL(2, "#0B8043"),
    TANGERINE(3, "#F4511E"),
    SAGE(4, "#33B679"),
    BLUEBERRY(5, "#3F51B5"),
    LAVENDER(6, "#7986CB"),
    CYAN(7, "#00bcd4"),
    ORANGE(8, "#ff9800"),
    GRAPE(9, "#8E24AA"),
    PINK(10, "#e91e63"),
    BROWN(11, "#795548"),
    BLUE_GREY(12, "#607d8b"),
    DARK_YELLOW(13, "#E5AE24"),
    FLAMINGO(14, "#E67C73"),
    GRAPHITE(15, "#616161");

    private final int id;
    private final String hex;

    private ShowColor(int id, String hex) {
        this.id = id;
        this.hex = hex;
    }

    public final String getHex() {
        return this.hex;
    }

    public static final Map<Integer, ShowColor> assignColors(List ids) {
        Map colors = new HashMap();

        for(int i = 0; i < ids.size(); ++i) {
            // The modulus is values().length - 1, which is 15. Positions 0 to 14 get color ids 0
            // to 14, and position 15 wraps around to BLUE. A duplicate id keeps the color of its
            // last position, because HashMap.put overwrites the earlier entry.
            colors.put(ids.get(i), fromId(i % (values().length - 1)));
        }

        return colors;
    }

    public static final ShowColor fromId(int id) {
        for (ShowColor color : values()) {
            if (color.id == id) {
                return color;
            }
        }
        throw new IllegalArgumentException("Invalid id");
    }
}
