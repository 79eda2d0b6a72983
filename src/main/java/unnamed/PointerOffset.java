/*
 * An immutable pair of a packed movement and a direction flag; it does no arithmetic itself.
 */
package unnamed;

/** A pointer movement packed as two floats (x high, y low); reversed flips its direction. */
public final class PointerOffset {
    public final long value;
    public final boolean reversed;

    public PointerOffset(long value, boolean reversed) {
        this.value = value;
        this.reversed = reversed;
    }
}
