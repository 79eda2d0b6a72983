/*
 * Groups an owner, its map of values and a key with a list of entries. The list is copy-on-write,
 * so it can be iterated while other threads add to it.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Restored values of an owner under a key, and the entries registered while it is in use. */
public final class MapCollector {
    public final MapOwner owner;
    public final Map values;
    public final MapKey key;
    public final List<Object> entries = new CopyOnWriteArrayList<>();

    public MapCollector(MapOwner owner, Map values, MapKey key) {
        this.owner = owner;
        this.values = values;
        this.key = key;
    }
}
