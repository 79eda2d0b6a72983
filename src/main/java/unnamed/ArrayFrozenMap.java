/*
 * A FrozenMap over a LinkedHashMap, so entries keep insertion order; the package-private
 * constructor keeps creation inside this package.
 */
package unnamed;

import java.util.LinkedHashMap;

/** A FrozenMap built from its own copy of the entries; EMPTY has none. */
public final class ArrayFrozenMap<K, V> extends FrozenMap<K, V> {
    public static final ArrayFrozenMap<Object, Object> EMPTY = new ArrayFrozenMap<>(new LinkedHashMap<>());

    ArrayFrozenMap(LinkedHashMap<K, V> entries) {
        super(entries);
    }
}
