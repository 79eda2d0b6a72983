/*
 * An immutable holder of one payload object, set once in the constructor.
 */
package unnamed;

/** A decay animation of float values as ResourceHub.decayVelocityAt reads it: payload is its fling physics. */
public final class ItemStore {
    public final Object payload;

    public ItemStore(Object payload) {
        this.payload = payload;
    }
}
