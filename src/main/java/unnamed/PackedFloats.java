/*
 * Packs and unpacks two floats in one long by their raw IEEE bits, using PackedSize.pack to build
 * the long.
 */
package unnamed;

/** Two floats in one long: the first's bits high, the second's low. */
public final class PackedFloats {
    public long pack(float first, float second) {
        return PackedSize.pack(first, second);
    }

    public float first(long packed) {
        // The shift brings the high half down, and the int cast keeps exactly those 32 bits.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public float second(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
