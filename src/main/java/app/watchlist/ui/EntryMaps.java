package app.watchlist.ui;

import java.util.AbstractMap;
import java.util.Map;

public abstract class EntryMaps {

    /**
     * Builds a map from exactly four key/value pairs, passed in argument order to
     * Map.ofEntries.
     */
    public static<K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        return Map.ofEntries(new Map.Entry[] {new AbstractMap.SimpleEntry(k1, v1), new AbstractMap.SimpleEntry(k2, v2), new AbstractMap.SimpleEntry(k3, v3), new AbstractMap.SimpleEntry(k4, v4)});
    }
}
