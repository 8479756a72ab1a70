package app.watchlist.ui;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SingleEntryMaps {

    /**
     * Builds a map holding one key/value pair via Map.ofEntries.
     */
    public static<K, V> Map<K, V> of(K k1, V v1) {
        return Map.ofEntries(new Map.Entry[] {new AbstractMap.SimpleEntry(k1, v1)});
    }
}
