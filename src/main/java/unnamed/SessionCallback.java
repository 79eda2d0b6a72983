/*
 * One callback with no arguments, so the callee must know which session it belongs to.
 */
package unnamed;

/** Told when a session has been released. */
public interface SessionCallback {
    void onReleased();
}
