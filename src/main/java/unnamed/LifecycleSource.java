/*
 * getLifecycle returns the source's ObserverRegistry, the same type that LifecycleHost exposes.
 */
package unnamed;

/** The owner that an event comes from. */
public interface LifecycleSource {
    ObserverRegistry getLifecycle();
}
