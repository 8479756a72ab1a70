/*
 * A value type that pairs a short display text with a ShowColor. create builds the text from the
 * episode's overview through TextFormat.sortableTitle, following the shortened-titles preference,
 * and can reduce it to one uppercase letter. fromEpisode and mapAll take the color from a map
 * keyed by show id. createOverflow makes the gray badge that stands for the episodes left out.
 * equals and hashCode compare text and color, and mapAll uses them to remove duplicates.
 */
package calendar;

import android.text.TextUtils;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import app.settings.PreferenceUtils;
import app.text.TextFormat;
import options.ShowColor;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class EpisodeBadge {
    private final ShowColor color;
    private final String text;

    public EpisodeBadge(String text, ShowColor showColor) {
        this.text = text;
        this.color = showColor;
    }

    public static EpisodeBadge fromEpisode(Map map, boolean z, PrimaryEpisode episode) {
        return forEpisode(map, z, episode);
    }

    public static EpisodeBadge create(PrimaryEpisode primaryEpisode, ShowColor showColor, boolean z) {
        // The preference is read again on every call, so a change applies to badges created
        // afterwards.
        boolean isShortenedTitles = PreferenceUtils.isShortenedTitles(App.getAppContext());
        String sortableTitle = TextFormat.sortableTitle(primaryEpisode.getOverview(), isShortenedTitles);
        if (z) {
            // When z is true the badge shows only the first letter, upper-cased.
            sortableTitle = firstLetter(sortableTitle);
        }
        return new EpisodeBadge(sortableTitle, showColor);
    }

    public static List mapAll(List list, Map map, boolean z) {
        // The LinkedHashSet drops any badge equal to an earlier one and keeps the first-seen
        // order. For example, with z true, two episodes of the same show whose titles start with
        // the same letter give equal badges, so only one remains.
        return new ArrayList((Collection) list.stream().map(new BadgeMapper(map, z)).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    public static EpisodeBadge createOverflow(boolean z, int i) {
        String str;
        if (z) {
            str = "+";
        } else {
            // For example, i = 3 gives "3 more", while the compact form (z true) is just "+".
            str = i + " more";
        }
        return new EpisodeBadge(str, ShowColor.GRAPHITE);
    }

    private static String firstLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input gives an empty string, so substring never runs on an empty
            // value.
            return "";
        }
        return str.substring(0, 1).toUpperCase();
    }

    private static EpisodeBadge forEpisode(Map map, boolean z, PrimaryEpisode primaryEpisode) {
        // A show id that is missing from the map gives a null color, and getLabel then throws.
        return create(primaryEpisode, (ShowColor) map.get(primaryEpisode.getShowId()), z);
    }

    protected boolean canEqual(Object obj) {
        return obj instanceof EpisodeBadge;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EpisodeBadge)) {
            return false;
        }
        EpisodeBadge episodeBadge = (EpisodeBadge) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual.
        if (!episodeBadge.canEqual(this)) {
            return false;
        }
        String text = getText();
        String text2 = episodeBadge.getText();
        if (text == null) {
            if (text2 != null) {
                return false;
            }
        } else if (!text.equals(text2)) {
            return false;
        }
        ShowColor showColor = this.color;
        ShowColor showColor2 = episodeBadge.color;
        if (showColor == null) {
            if (showColor2 != null) {
                return false;
            }
        } else if (!showColor.equals(showColor2)) {
            return false;
        }
        return true;
    }

    public String getLabel() {
        return this.color.getHex();
    }

    public String getText() {
        return this.text;
    }

    public int hashCode() {
        String text = getText();
        int i = 43;
        // The result is 59 × (text hash + 59) + color hash, with 43 used for each null part. With
        // both parts null it is (43 + 59) × 59 + 43 = 6061.
        int i2 = (text == null ? 43 : text.hashCode()) + 59;
        ShowColor showColor = this.color;
        int i3 = i2 * 59;
        if (showColor != null) {
            i = showColor.hashCode();
        }
        return i3 + i;
    }
}
