/*
 * The LinkedHashMap copy keeps the anchors' iteration order, and the unmodifiable wrapper stops
 * callers from changing the snapshot.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StateSnapshots {
    private StateSnapshots() {
    }

    /** A copy of the state's anchors that later changes do not reach. */
    public static Map<Object, Float> snapshotOf(AnchoredState state) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(state.anchors));
    }
}
