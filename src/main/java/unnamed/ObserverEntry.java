/*
 * Holds one observer's state for the registry's hasPending pass. That pass matches queued keys
 * against readKeys and adds each hit to changedKeys.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.HashSet;
import java.util.Set;

/** One change observer: the keys it read, those changed since its last call, and its callback. */
public final class ObserverEntry {
    /**
     * Keys are compared by equals and hashCode. A queued key reaches this entry only when it
     * equals one recorded here.
     */
    public final Set<Object> readKeys = new HashSet<>();
    public final Callback changedKeys = new Callback();
    public final Function1<Object, Object> onChanged;

    public ObserverEntry(Function1<Object, Object> onChanged) {
        this.onChanged = onChanged;
    }
}
