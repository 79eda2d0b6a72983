/*
 * Holds one shared, immutable empty map; any attempt to put into it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyStates {
    public static final Map<Object, Float> EMPTY = Collections.emptyMap();

    private EmptyStates() {
    }
}
