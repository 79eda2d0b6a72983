/*
 * Delivers events to listener functions and tracks waiting entries across threads.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where press events go: emit hands each event to the listeners in order. Entries waiting on the
 * handler stay in waiting until remove drops them, e.g. when their wait is cancelled.
 */
public final class CloseHandler {
    /**
     * Copy-on-write, so emit iterates a snapshot: listeners added or removed during an emit take
     * effect only from the next one.
     */
    public final List<Function1<Object, Object>> listeners = new CopyOnWriteArrayList<>();
    public final List<Object> waiting = Collections.synchronizedList(new ArrayList<>());

    public void emit(Object event) {
        for (Function1<Object, Object> listener : listeners) {
            listener.invoke(event);
        }
    }

    public void remove(Object entry) {
        // Drops only the first equal entry, and an entry that is absent is a no-op.
        waiting.remove(entry);
    }
}
