/*
 * An immutable map of values keyed by string; EMPTY holds none.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The input or output values of a unit of work. */
public final class Data {
    public static final Data EMPTY = new Data(Collections.<String, Object>emptyMap());

    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        // Copied into a HashMap and wrapped as unmodifiable, so the caller's map can change
        // without affecting this one; null values are kept.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Data(Data other) {
        this(other.values);
    }
}
