/*
 * Declared in order: INITIALIZED comes before RESUMED, and RESUMED before DESTROYED.
 */
package unnamed;

/** The states of a lifecycle, in order. */
public enum LifecycleState {
    INITIALIZED, RESUMED, DESTROYED
}
