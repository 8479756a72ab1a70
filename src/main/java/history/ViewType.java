/*
 * Row kinds for HistoryAdapter; their ordinals are the RecyclerView view type ids.
 */
package history;

public enum ViewType {
    HEADER,
    ITEM_STREAM,
    ITEM_MODULE
}
