/*
 * Anything that exposes an ObserverRegistry through lifecycle().
 */
package unnamed;

public interface LifecycleHost {
    ObserverRegistry lifecycle();
}
