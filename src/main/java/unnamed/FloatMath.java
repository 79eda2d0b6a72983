/*
 * Reads both floats of a packed offset through the shared FloatPacker instance and packs a new
 * result, leaving the input unchanged.
 */
package unnamed;

/** Arithmetic on offsets packed as two floats (x high, y low). */
public final class FloatMath {
    private FloatMath() {
    }

    public static long scale(float factor, long offset) {
        PackedFloats p = FloatPacker.instance;
        return p.pack(p.first(offset) * factor, p.second(offset) * factor);
    }

    /** Replaces one component by value: bit 1 of mask keeps x (y is replaced), bit 2 keeps y. */
    public static long withComponent(long offset, float value, int mask) {
        PackedFloats p = FloatPacker.instance;
        // Mask 3 returns both components unchanged, and mask 0 sets both to value.
        return p.pack((mask & 1) != 0 ? p.first(offset) : value, (mask & 2) != 0 ? p.second(offset) : value);
    }
}
