/*
 * Setting a key again replaces its value but keeps the key's first position in iteration order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Semantics properties that a node sets, by key. */
public final class FrameTimestampGetter {
    public final Map<SemanticsKey, Object> values = new LinkedHashMap<>();

    public void set(SemanticsKey key, Object value) {
        values.put(key, value);
    }
}
