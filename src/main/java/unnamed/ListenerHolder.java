/*
 * Registers one LifecycleObserver to receive lifecycle events.
 */
package unnamed;

public interface ListenerHolder {
    void addObserver(LifecycleObserver observer);
}
