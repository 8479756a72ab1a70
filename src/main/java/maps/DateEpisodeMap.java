package maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Groups items under a key (an air date, a season number, a show id): each key maps to the list of
 * its items in the order they were added. Keys are kept in ascending natural order, so all keys of
 * one map must be of one comparable type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DateEpisodeMap {

    private final TreeMap<Object, List> groups = new TreeMap<>();

    /**
     * Appends the item to the key's list, creating the list on first use.
     */
    public void put(Object key, Object item) {
        groups.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
    }

    public void append(Object key, Object item) {
        put(key, item);
    }

    /**
     * Copies every list of the other map, appending to the lists already held here.
     */
    public void putAll(DateEpisodeMap other) {
        for (Map.Entry<Object, List> entry : other.groups.entrySet()) {
            groups.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
        }
    }

    /**
     * The key's items, or null when nothing was added under it.
     */
    public List get(Object key) {
        return groups.get(key);
    }

    public boolean containsKey(Object key) {
        return groups.containsKey(key);
    }

    public void clear() {
        groups.clear();
    }

    public Set<Object> keySet() {
        return groups.keySet();
    }

    public Collection<List> values() {
        return groups.values();
    }

    public Set<Map.Entry<Object, List>> entrySet() {
        return groups.entrySet();
    }
}
