/*
 * One immutable packed position, with no other state.
 */
package unnamed;

/** A press at a position packed as two floats (x high, y low). */
public final class ResourceValue implements ErrorCallback {
    public final long position;

    public ResourceValue(long position) {
        this.position = position;
    }
}
