/*
 * A one-method callback, so a lambda can receive the packed drag deltas.
 */
package unnamed;

public interface DragHandler {
    /** Dispatches a drag delta packed as two floats (x high, y low) from the given source. */
    void dispatch(long delta, int source);
}
