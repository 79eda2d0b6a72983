/*
 * A mutable map from autofill id to entry, iterated in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The autofill entries of a view, by autofill id. */
public final class AutofillEntries {
    public final Map<Integer, Object> entries = new LinkedHashMap<>();
}
