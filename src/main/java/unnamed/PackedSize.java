/*
 * Static helpers read and write float pairs packed as raw bits. An instance only holds one packed
 * long under two field names.
 */
package unnamed;

/** A size packed in a long: width's float bits high, height's low. */
public final class PackedSize {
    public final long packed;
    public final long packedValue;

    public PackedSize(long packed) {
        this.packed = packed;
        this.packedValue = packed;
    }

    public static long pack(float width, float height) {
        // The mask keeps a negative height's sign-extended bits out of the high half. For example,
        // pack(2f, 1f) gives 0x400000003F800000.
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    }

    public static float minDimension(long size) {
        // Signs are ignored, so a size of (-3, 2) gives 2.
        return Math.min(Math.abs(Float.intBitsToFloat((int) (size >> 32))), Math.abs(Float.intBitsToFloat((int) size)));
    }

    /** Empty when either side is not positive. */
    public static boolean isEmpty(long size) {
        // A NaN side compares false, so a NaN side alone does not make the size empty.
        return Float.intBitsToFloat((int) (size >> 32)) <= 0.0F || Float.intBitsToFloat((int) size) <= 0.0F;
    }
}
