package unnamed;

/** Two floats in one long: the first's bits high, the second's low. */
public final class PackedFloats {
    public long pack(float first, float second) {
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    public float first(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public float second(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
