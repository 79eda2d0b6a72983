/*
 * A read-only view over the map it is given, which it wraps without copying. The entry set comes
 * from an unmodifiable wrapper and AbstractMap's put throws, so writes fail with
 * UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map that cannot change once built; it iterates in insertion order. */
public class FrozenMap<K, V> extends AbstractMap<K, V> implements Serializable {
    private final Map<K, V> entries;

    FrozenMap(LinkedHashMap<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    @Override
    public V get(Object key) {
        // Delegated so that lookups use hashing instead of AbstractMap's scan of the entry set.
        return entries.get(key);
    }
}
