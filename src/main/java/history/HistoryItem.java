/*
 * Tags history rows as date headers or watched entries for HistoryAdapter.
 */
package history;

public interface HistoryItem {
    boolean isHeader();
}
