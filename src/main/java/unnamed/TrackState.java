/*
 * expectedCount starts at -1 and samples starts empty; the list is final but mutable, so callers
 * add to it in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Samples received for one track; expectedCount is -1 until the count is known. */
public final class TrackState {
    public int expectedCount = -1;
    public final List<Object> samples = new ArrayList<>();
}
