/*
 * Listeners sit in a copy-on-write list whose iterators see a snapshot; active is the caller's own
 * state object, not a copy.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners registered while collecting, and whether collecting is active. */
public final class FlowCollector {
    public final List<RegisteredListener> listeners = new CopyOnWriteArrayList<>();
    public final MutableState active;

    public FlowCollector(MutableState active) {
        this.active = active;
    }
}
