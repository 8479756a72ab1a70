/*
 * Tests SortOrder directly on lists of ShowItem, with no app or database. Each sort runs on a
 * fresh list and is compared as a list of titles, and the stored-id round trip is checked for
 * every order.
 */
package options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.allenix.showtracker2.model.show.ShowItem;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The sort orders of the Shows tab and the archive (options/SortOrder). */
public class SortOrderTest {

    /**
     * Only the title, last watch time and episode counts are set; the id is taken from the title's
     * hash.
     */
    private static ShowItem show(String title, LocalDateTime lastWatch, int episodes, int watched) {
        return new ShowItem(title.hashCode(), title, lastWatch, null, null, episodes, watched, null);
    }

    /**
     * Sorts a new ArrayList, so the varargs array is left as given.
     */
    private static List<String> sorted(SortOrder order, ShowItem... shows) {
        List<ShowItem> list = new ArrayList<>(Arrays.asList(shows));
        order.sort(list);
        return list.stream().map(ShowItem::getTitle).collect(Collectors.toList());
    }

    @Test
    public void watchDateOrdersKeepNeverWatchedShowsLastInBothDirections() {
        ShowItem never = show("Never", null, 10, 0);
        ShowItem old = show("Old", LocalDateTime.of(2024, 1, 1, 20, 0), 10, 5);
        ShowItem recent = show("Recent", LocalDateTime.of(2026, 12, 1, 20, 0), 10, 5);

        // Newest first: 2026 before 2024, with the show that has no watch date last.
        assertEquals(Arrays.asList("Recent", "Old", "Never"), sorted(SortOrder.DEFAULT, never, old, recent));
        // Ascending reverses only the dated shows; the undated one still comes last.
        assertEquals(Arrays.asList("Old", "Recent", "Never"), sorted(SortOrder.WATCH_DATE_ASC, never, recent, old));
    }

    @Test
    public void progressAndTitleOrders() {
        ShowItem half = show("Bravo", null, 10, 5);
        ShowItem none = show("Alpha", null, 0, 0);
        ShowItem done = show("Charlie", null, 4, 4);

        // No show has a watch date here. Alpha has 0 of 0 episodes watched, Bravo 5 of 10, Charlie
        // 4 of 4.
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), sorted(SortOrder.PROGRESS_ASC, done, none, half));
        assertEquals(Arrays.asList("Charlie", "Bravo", "Alpha"), sorted(SortOrder.PROGRESS_DESC, none, half, done));
        assertEquals(Arrays.asList("Charlie", "Bravo", "Alpha"), sorted(SortOrder.ALPHABETIC_DESC, half, done, none));
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), sorted(SortOrder.ALPHABETIC_ASC, done, none, half));
    }

    @Test
    public void storedIdsMapBackToTheirOrderAndUnknownIdsAreRefused() {
        for (SortOrder order : SortOrder.values()) {
            assertEquals(order, SortOrder.fromId(order.getId()));
            assertEquals(order, SortOrder.fromFieldAndDirection(order.getField(), order.getDirection()));
        }
        // 8 matches no order's id.
        assertThrows(IllegalArgumentException.class, () -> SortOrder.fromId(8));
    }
}
