/*
 * Show-list sort options. Each one pairs an id, a field, a direction, a Consumer that sorts a List
 * of ShowItem in place and a Function that reads its label from Android string resources. Sorter
 * classes such as AlphabeticAscSorter call back into the public static sort methods here. Those
 * forward to private doSort methods, which build comparators from private compare helpers. The
 * date-based orders share compareDateTimes, which puts missing dates last in both directions.
 */
package options;

import android.content.Context;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.ShowItem;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public enum SortOrder {
    /**
     * Ids run from 0 to 7 in declaration order and must stay in step with the switch in fromId.
     * Each field and direction pair occurs once, which fromFieldAndDirection relies on.
     */
    ALPHABETIC_ASC(0, SortField.ALPHABETIC, SortDirection.ASCENDING, new AlphabeticAscSorter(), new AlphabeticAscLabel()),
    ALPHABETIC_DESC(1, SortField.ALPHABETIC, SortDirection.DESCENDING, new AlphabeticDescSorter(), new AlphabeticDescLabel()),
    PROGRESS_ASC(2, SortField.PROGRESS, SortDirection.ASCENDING, new ProgressAscSorter(), new ProgressAscLabel()),
    PROGRESS_DESC(3, SortField.PROGRESS, SortDirection.DESCENDING, new ProgressDescSorter(), new ProgressDescLabel()),
    RELEASE_DATE_ASC(4, SortField.RELEASE_DATE, SortDirection.ASCENDING, new ReleaseDateAscSorter(), new ReleaseDateAscLabel()),
    RELEASE_DATE_DESC(5, SortField.RELEASE_DATE, SortDirection.DESCENDING, new ReleaseDateDescSorter(), new ReleaseDateDescLabel()),
    WATCH_DATE_ASC(6, SortField.WATCH_DATE, SortDirection.ASCENDING, new WatchDateAscSorter(), new WatchDateAscLabel()),
    WATCH_DATE_DESC(7, SortField.WATCH_DATE, SortDirection.DESCENDING, new WatchDateDescSorter(), new WatchDateDescLabel());

    /**
     * Not referenced inside this enum; it names newest-watched-first as the default order.
     */
    public static final SortOrder DEFAULT = SortOrder.WATCH_DATE_DESC;

    private final int id;
    private final SortField field;
    private final SortDirection direction;
    /**
     * Kept per constant and run by sort; it reorders the list in place and returns nothing.
     */
    private final Consumer<List<ShowItem>> listSorter;
    private final Function<Context, String> labelFunction;

    private SortOrder(int id, SortField field, SortDirection direction, Consumer sorter, Function labelFunction) {
        this.id = id;
        this.field = field;
        this.direction = direction;
        this.listSorter = sorter;
        this.labelFunction = labelFunction;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLabel(Context context) {
        // The label is read from the given Context on every call and is not cached, so it follows
        // that context's resources.
        return (String)this.labelFunction.apply(context);
    }

    public final SortField getField() {
        return this.field;
    }

    public final SortDirection getDirection() {
        return this.direction;
    }

    public final void sort(List shows) {
        // Reorders the caller's list in place. The list must be mutable, because List.sort throws
        // UnsupportedOperationException otherwise.
        this.listSorter.accept(shows);
    }

    public static final SortOrder fromId(int id) {
        SortOrder order;
        // Unlike CardStyle.fromId, an unknown id here is an error rather than a fallback:
        // fromId(9) throws IllegalArgumentException naming 9.
        switch(id) {
            case 0:
                order = ALPHABETIC_ASC;
                break;
            case 1:
                order = ALPHABETIC_DESC;
                break;
            case 2:
                order = PROGRESS_ASC;
                break;
            case 3:
                order = PROGRESS_DESC;
                break;
            case 4:
                order = RELEASE_DATE_ASC;
                break;
            case 5:
                order = RELEASE_DATE_DESC;
                break;
            case 6:
                order = WATCH_DATE_ASC;
                break;
            case 7:
                order = WATCH_DATE_DESC;
                break;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }

        return order;
    }

    public static final SortOrder fromFieldAndDirection(SortField field, SortDirection direction) {
        // Linear scan over the eight constants. Every field and direction pair exists, so only a
        // null argument reaches the throw. Example: PROGRESS with DESCENDING returns
        // PROGRESS_DESC.
        for (SortOrder order : values()) {
            if (order.getField() == field && order.getDirection() == direction) {
                return order;
            }
        }

        throw new IllegalArgumentException("Invalid sort and order");
    }

    private static void doSortAlphabeticAsc(List list) {
        // Compares by the key that AlphabeticSortKey extracts, in that key's natural order.
        list.sort(Comparator.comparing(new AlphabeticSortKey()));
    }

    private static String resolveAlphabeticAscLabel(Context context) {
        return context.getString(R.string.alphabetic_ascending);
    }

    private static String resolveProgressDescLabel(Context context) {
        return context.getString(R.string.progress_descending);
    }

    private static int compareReleaseDateAsc(ShowItem first, ShowItem second) {
        return compareReleaseDates(first, second, SortDirection.ASCENDING);
    }

    private static void doSortReleaseDateAsc(List list) {
        // Each doSort method wraps one compare helper in a Comparator and sorts in place.
        list.sort((Comparator<ShowItem>) (first, second) -> compareReleaseDateAsc(first, second));
    }

    private static String resolveReleaseDateAscLabel(Context context) {
        return context.getString(R.string.release_date_ascending);
    }

    private static int compareReleaseDateDesc(ShowItem first, ShowItem second) {
        return compareReleaseDates(first, second, SortDirection.DESCENDING);
    }

    private static void doSortReleaseDateDesc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareReleaseDateDesc(first, second));
    }

    private static String resolveReleaseDateDescLabel(Context context) {
        return context.getString(R.string.release_date_descending);
    }

    private static int compareWatchDateAsc(ShowItem first, ShowItem second) {
        return compareWatchDates(first, second, SortDirection.ASCENDING);
    }

    private static void doSortWatchDateAsc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareWatchDateAsc(first, second));
    }

    private static String resolveWatchDateAscLabel(Context context) {
        return context.getString(R.string.watch_date_ascending);
    }

    private static int compareNameDesc(ShowItem first, ShowItem second) {
        // Swapping the arguments reverses the titles' natural order: a title that would sort first
        // ascending sorts last here.
        return second.getTitle().compareTo(first.getTitle());
    }

    private static int compareWatchDateDesc(ShowItem first, ShowItem second) {
        return compareWatchDates(first, second, SortDirection.DESCENDING);
    }

    private static void doSortWatchDateDesc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareWatchDateDesc(first, second));
    }

    private static String resolveWatchDateDescLabel(Context context) {
        return context.getString(R.string.watch_date_descending);
    }

    private static void doSortAlphabeticDesc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareNameDesc(first, second));
    }

    private static String resolveAlphabeticDescLabel(Context context) {
        return context.getString(R.string.alphabetic_descending);
    }

    /**
     * The public sort and label methods are thin entry points to the private doSort and resolve
     * methods; for example, AlphabeticAscSorter calls sortAlphabeticAsc.
     */
    public static String alphabeticAscLabel(Context context) {
        return resolveAlphabeticAscLabel(context);
    }

    private static int compareProgressAsc(ShowItem first, ShowItem second) {
        // Float.compare orders -0.0 before 0.0 and NaN after every number, unlike the < operator.
        // Example: progress 0.25 against 0.75 gives a negative result, so 0.25 comes first.
        return Float.compare(first.getProgress(), second.getProgress());
    }

    private static void doSortProgressAsc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareProgressAsc(first, second));
    }

    private static String resolveProgressAscLabel(Context context) {
        return context.getString(R.string.progress_ascending);
    }

    public static String releaseDateAscLabel(Context context) {
        return resolveReleaseDateAscLabel(context);
    }

    private static int compareProgressDesc(ShowItem first, ShowItem second) {
        // The arguments are swapped for descending order, so 0.75 now sorts before 0.25.
        return Float.compare(second.getProgress(), first.getProgress());
    }

    public static void sortProgressDesc(List list) {
        doSortProgressDesc(list);
    }

    private static void doSortProgressDesc(List list) {
        list.sort((Comparator<ShowItem>) (first, second) -> compareProgressDesc(first, second));
    }

    public static void sortAlphabeticAsc(List list) {
        doSortAlphabeticAsc(list);
    }

    // Missing dates always sort last, whatever the direction.
    private static int compareDateTimes(LocalDateTime first, LocalDateTime second, SortDirection direction) {
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        // Only non-null values reach the direction check, so the null rules above are the same in
        // both directions. Example: 10:00 against 12:00 gives a negative value ascending and a
        // positive one descending.
        return direction == SortDirection.ASCENDING ? first.compareTo(second) : second.compareTo(first);
    }

    private static int compareReleaseDates(ShowItem first, ShowItem second, SortDirection direction) {
        PrimaryEpisode firstEpisode = first.getEpisode();
        PrimaryEpisode secondEpisode = second.getEpisode();
        // A show with no episode sorts after every show that has one, in either direction, and two
        // such shows tie.
        if (firstEpisode == null && secondEpisode == null) {
            return 0;
        }
        if (firstEpisode == null) {
            return 1;
        }
        if (secondEpisode == null) {
            return -1;
        }
        LocalDate firstDate = firstEpisode.getFirstAiredDate();
        // Dates become start-of-day times so compareDateTimes can be reused. An episode without a
        // first-aired date gives null, so its show sorts after shows with dated episodes but
        // before shows with no episode.
        LocalDateTime firstTime = firstDate == null ? null : firstDate.atStartOfDay();
        LocalDate secondDate = secondEpisode.getFirstAiredDate();
        return compareDateTimes(firstTime, secondDate != null ? secondDate.atStartOfDay() : null, direction);
    }

    public static void sortReleaseDateAsc(List list) {
        doSortReleaseDateAsc(list);
    }

    private static int compareWatchDates(ShowItem first, ShowItem second, SortDirection direction) {
        // Last-watch times are compared as they are; shows whose getLastWatch is null come last in
        // either direction.
        return compareDateTimes(first.getLastWatch(), second.getLastWatch(), direction);
    }

    public static String watchDateDescLabel(Context context) {
        return resolveWatchDateDescLabel(context);
    }

    public static String releaseDateDescLabel(Context context) {
        return resolveReleaseDateDescLabel(context);
    }

    public static String alphabeticDescLabel(Context context) {
        return resolveAlphabeticDescLabel(context);
    }

    public static void sortAlphabeticDesc(List list) {
        doSortAlphabeticDesc(list);
    }

    public static String progressDescLabel(Context context) {
        return resolveProgressDescLabel(context);
    }

    public static String progressAscLabel(Context context) {
        return resolveProgressAscLabel(context);
    }

    public static void sortReleaseDateDesc(List list) {
        doSortReleaseDateDesc(list);
    }

    public static void sortWatchDateAsc(List list) {
        doSortWatchDateAsc(list);
    }

    public static void sortProgressAsc(List list) {
        doSortProgressAsc(list);
    }

    public static String watchDateAscLabel(Context context) {
        return resolveWatchDateAscLabel(context);
    }

    /**
     * Named differently from the other sort methods; WatchDateDescSorter calls this one.
     */
    public static void sortByWatchDateDesc(List list) {
        doSortWatchDateDesc(list);
    }

    /**
     * The direction half of a SortOrder; compareDateTimes uses it to choose the operand order, and
     * compareReleaseDates passes it on.
     */
    public static enum SortDirection {
        ASCENDING,
        DESCENDING;
    }

    /**
     * The field half of a SortOrder; fromFieldAndDirection matches it together with SortDirection.
     */
    public static enum SortField {
        ALPHABETIC,
        PROGRESS,
        RELEASE_DATE,
        WATCH_DATE;
    }
}
