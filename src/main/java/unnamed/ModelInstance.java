/*
 * Keeps a model's closeable resources by key in insertion order and closes them all when the model
 * is cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A model kept in a ModelStore; clearing it closes the resources tagged on it. */
public class ModelInstance {
    /**
     * Guarded by its own monitor; putting an existing key replaces the old resource without
     * closing it.
     */
    private final Map<String, AutoCloseable> closeables = new LinkedHashMap<>();

    public void addCloseable(String key, AutoCloseable closeable) {
        synchronized (closeables) {
            closeables.put(key, closeable);
        }
    }

    public AutoCloseable getCloseable(String key) {
        synchronized (closeables) {
            return closeables.get(key);
        }
    }

    public void clear() {
        List<AutoCloseable> toClose;
        synchronized (closeables) {
            // The values are copied under the lock and closed outside it, so no close call runs
            // while the lock is held; the entries stay in the map.
            toClose = new ArrayList<>(closeables.values());
        }
        for (AutoCloseable closeable : toClose) {
            try {
                closeable.close();
            } catch (Exception e) {
                // The first close that fails ends the loop, so the resources after it stay open.
                throw new RuntimeException(e);
            }
        }
    }
}
