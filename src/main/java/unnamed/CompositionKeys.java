/*
 * Per-node values held weakly, with a fallback default.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/** A composition local: a value provided per node, or its default where none is. */
public final class CompositionKeys {
    /**
     * Its default is null, so a node with nothing provided reads null.
     */
    public static final CompositionKeys BOUNDS = new CompositionKeys(null);

    private final Object defaultValue;
    /**
     * Weak keys drop an entry once its node is no longer strongly reachable elsewhere.
     */
    private final Map<Object, Object> provided = new WeakHashMap<>();

    public CompositionKeys(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public synchronized void provide(Object node, Object value) {
        provided.put(node, value);
    }

    public synchronized Object valueAt(Object node) {
        // containsKey is checked first, so a node provided with null reads null rather than the
        // default.
        return provided.containsKey(node) ? provided.get(node) : defaultValue;
    }
}
