/*
 * Static text helpers for display: season and episode labels, lists joined with a separate final
 * separator, sortable titles without a leading article, and string resource lookups. joinArray
 * collects an array into a list and passes it to JoinFunction, which calls joinItems and then
 * joinWithFinalSeparator. The resource helpers read through App.getAppContext(), so they need that
 * context to be available.
 */
package app.text;

import android.content.Context;
import android.text.TextUtils;

import app.settings.PreferenceUtils;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;
import java.util.function.Function;



public abstract class TextFormat {
    public static String joinItems(String str, String str2, List list) {
        return joinWithFinalSeparator(str, str2, list);
    }

    /**
     * True when str is null, or when str contains none of the list items; e.g. "Drama" with
     * ["ram"] gives false.
     */
    public static boolean noneContains(String str, List list) {
        return (str == null || list.stream().noneMatch(new ContainsPredicate(str)));
    }

    public static String getString2(int i) {
        return App.getAppContext().getString(i);
    }

    public static String formatEpisodeLabel(int i, int i2) {
        return formatEpisodeLabelFor(PreferenceUtils.isSimpleProgress(App.getAppContext()), i, i2);
    }

    /**
     * A true flag gives the compact SxxEyy form; otherwise both numbers are formatted as strings
     * into the episode_status resource.
     */
    private static String formatEpisodeLabelFor(boolean shouldShowNumbers, int i, int i2) {
        if (shouldShowNumbers) {
            return formatSeasonEpisode(i, i2);
        } else {
            return String.format(App.getAppContext().getString(R.string.episode_status), String.valueOf(i), String.valueOf(i2));
        }
    }

    /**
     * Adds a zero only below 10; e.g. (3, 7) gives "S03E07" and (12, 105) gives "S12E105".
     */
    public static String formatSeasonEpisode(int i, int i2) {
        return formatSeason(i) + (i2 < 10 ? "E0" : "E") + i2;
    }

    public static String formatEpisode(PrimaryEpisode episode) {
        return formatSeasonEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber());
    }

    public static String orToBeAnnounced(String str) {
        if (isNotEmpty(str)) {
            return str;
        } else {
            return App.getAppContext().getString(R.string.to_be_announced_short);
        }
    }

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument.
     */
    public static String getQuantityString2(int i, int i2) {
        Context context = App.getAppContext();
        return context.getResources().getQuantityString(i, i2, i2);
    }

    public static String formatSeason(int i) {
        return (i < 10 ? "S0" : "S") + i;
    }

    /**
     * Null yields "". With withoutArticle, "The " and then "A " are stripped, followed by a
     * trailing parenthetical; e.g. "The Office (US)" becomes "Office".
     */
    public static String sortableTitle(String str, boolean withoutArticle) {
        String str2 = "";
        if (str == null) {
            return str2;
        }
        if (!withoutArticle) {
            return str;
        }
        String withoutPrefix = stripPrefix(stripPrefix(str, "The "), "A ");
        return stripTrailingParens(withoutPrefix);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && !str.equals("");
    }

    public static String joinArray(String[] array, String str, String str2) {
        return (String) Arrays.stream(array).collect(Collectors.collectingAndThen(Collectors.toList(), createJoiner(str, str2)));
    }

    private static Function createJoiner(String str, String str2) {
        return new JoinFunction(str, str2);
    }

    /**
     * size is the index of the last item, and lists of zero or one item get a plain join. E.g.
     * ["a","b","c"] with ", " and " and " first gives "a, b", then "a, b and c".
     */
    private static String joinWithFinalSeparator(String str, String str2, List list) {
        int size = list.size() - 1;
        if (size < 1) {
            return TextUtils.join(str, list);
        }
        String join = TextUtils.join(str2, Arrays.asList(TextUtils.join(str, list.subList(0, size)), (String) list.get(size)));
        return join;
    }

    /**
     * Cuts at the last "(" only when the string ends with ")" and trims what is left; e.g. "Show
     * (2010)" becomes "Show", and "Show)" stays unchanged.
     */
    public static String stripTrailingParens(String str) {
        if (!str.endsWith(")")) {
            return str;
        }
        int lastIndexOf = str.lastIndexOf("(");
        if (lastIndexOf != -1) {
            return str.substring(0, lastIndexOf).trim();
        }
        return str;
    }

    /**
     * The match is case-sensitive, and only one occurrence at the start is removed.
     */
    private static String stripPrefix(String str, String str2) {
        if (str.isEmpty()) {
            return str;
        }
        return str.startsWith(str2) ? str.substring(str2.length()) : str;
    }
}
