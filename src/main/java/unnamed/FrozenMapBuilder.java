/*
 * Rejects a repeated key, a null key included, with IllegalArgumentException. The initial capacity
 * is twice the expected size but at least 16, so 20 entries start at 40. build hands over a fresh
 * copy, so later puts don't reach maps already built.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Collects entries for a FrozenMap; a key may be put only once. */
public final class FrozenMapBuilder<K, V> {
    private final LinkedHashMap<K, V> entries;

    public FrozenMapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(Math.max(16, expectedSize * 2));
    }

    public FrozenMapBuilder<K, V> put(K key, V value) {
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key);
        }
        entries.put(key, value);
        return this;
    }

    public FrozenMap<K, V> build() {
        return new ArrayFrozenMap<>(new LinkedHashMap<>(entries));
    }
}
