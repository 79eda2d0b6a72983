/*
 * Wraps one packed long. of packs the two floats with PackedSize.pack, and x and y read the two
 * halves back bit for bit.
 */
package unnamed;

/** A 2D velocity packed into a long: x in the high 32 bits, y in the low 32 bits. */
public final class PackedVelocity {
    public final long packed;

    public PackedVelocity(long packed) {
        this.packed = packed;
    }

    public static PackedVelocity of(float x, float y) {
        return new PackedVelocity(PackedSize.pack(x, y));
    }

    public float x() {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public float y() {
        return Float.intBitsToFloat((int) packed);
    }
}
