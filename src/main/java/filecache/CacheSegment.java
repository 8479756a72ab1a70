package filecache;

/**
 * One part of the image cache: its colour resource, its share of the whole cache in percent (0 to
 * 100) and its label, as drawn by the storage bar and its legend.
 */
public record CacheSegment(int colorRes, float percent, String label) {
}
