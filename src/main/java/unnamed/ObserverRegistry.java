/*
 * Keeps two separate groups of listeners, each behind its own lock. Lifecycle observers are
 * guarded by their list. The change queue and the entries are guarded by lock. handleEvent records
 * the new state, then notifies a snapshot of the lifecycle observers. Changed keys go into the
 * queue through changed(), and hasPending() moves them into the changed keys of every entry that
 * read them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A lifecycle's state and observers, and the change observers of state reads: changed() queues
 * keys, and hasPending() hands each queued key to the observers that read it.
 */
public final class ObserverRegistry implements ListenerHolder {
    /**
     * Volatile, so a thread that reads the state without taking any lock still sees the latest
     * target written by handleEvent.
     */
    public volatile LifecycleState currentState = LifecycleState.INITIALIZED;
    private final ArrayList<LifecycleObserver> lifecycleObservers = new ArrayList<>();
    public final Object lock = new Object();
    public boolean dispatching;
    public final ObjectList observers = new ObjectList();
    private final ArrayList<Object> changes = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Adding an observer that is already present does nothing, so each observer gets each
        // event once.
        synchronized (lifecycleObservers) {
            if (!lifecycleObservers.contains(observer)) {
                lifecycleObservers.add(observer);
            }
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        synchronized (lifecycleObservers) {
            lifecycleObservers.remove(observer);
        }
    }

    /** Moves to the event's state, then tells the observers registered at that moment. */
    public void handleEvent(LifecycleSource source, LifecycleEvent event) {
        currentState = event.target;
        ArrayList<LifecycleObserver> current;
        // The list is copied under the lock and the copy is dispatched outside it. An observer may
        // therefore add or remove observers while it handles the event; such changes take effect
        // from the next event.
        synchronized (lifecycleObservers) {
            current = new ArrayList<>(lifecycleObservers);
        }
        for (LifecycleObserver observer : current) {
            observer.onStateChanged(source, event);
        }
    }

    public void changed(Collection<?> keys) {
        synchronized (lock) {
            changes.addAll(keys);
        }
    }

    /** True when a queued key reached an observer's changed keys. */
    public boolean hasPending() {
        boolean found = false;
        synchronized (lock) {
            for (Object key : changes) {
                // Every slot below observers.size must hold an ObserverEntry, or the cast fails. A
                // key read by two entries is added to both.
                for (int i = 0; i < observers.size; i++) {
                    ObserverEntry entry = (ObserverEntry) observers.content[i];
                    if (entry.readKeys.contains(key)) {
                        entry.changedKeys.add(key);
                        found = true;
                    }
                }
            }
            // The queue is emptied even of keys that no entry read. Those changes are dropped and
            // are not kept for entries added later.
            changes.clear();
        }
        return found;
    }
}
