/*
 * Each event carries the state a lifecycle is in after it: ON_RESUME leads to RESUMED, and
 * ON_DESTROY to DESTROYED.
 */
package unnamed;

/** A lifecycle event and the state it leads to. */
public enum LifecycleEvent {
    ON_RESUME(LifecycleState.RESUMED),
    ON_DESTROY(LifecycleState.DESTROYED);

    public final LifecycleState target;

    LifecycleEvent(LifecycleState target) {
        this.target = target;
    }
}
