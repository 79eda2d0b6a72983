/*
 * Callback for each lifecycle event, given the event and the source it came from.
 */
package unnamed;

public interface LifecycleObserver {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
