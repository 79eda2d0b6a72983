/*
 * Arithmetic on radii packed as two floats in one long, with the high half first.
 */
package unnamed;

public final class CornerRadii {
    private CornerRadii() {
    }

    /** The packed radius with both parts reduced by the amount, not below zero. */
    public static long shrink(float amount, long radius) {
        // For example, parts 8 and 3 shrunk by 5 give 3 and 0.
        return PackedSize.pack(Math.max(0.0F, Float.intBitsToFloat((int) (radius >> 32)) - amount),
                Math.max(0.0F, Float.intBitsToFloat((int) radius) - amount));
    }
}
