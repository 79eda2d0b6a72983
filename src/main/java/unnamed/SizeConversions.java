/*
 * Splits a long into its high and low 32-bit ints and repacks them with PackedSize.pack.
 */
package unnamed;

public final class SizeConversions {
    private SizeConversions() {
    }

    /** An int size (width high, height low) as a float PackedSize. */
    public static long toSize(long intSize) {
        return PackedSize.pack((int) (intSize >> 32), (int) intSize);
    }
}
