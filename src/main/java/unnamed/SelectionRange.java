/*
 * Value wrapper for a long with start in the high 32 bits and end in the low 32 bits. Equality and
 * hash use the whole long.
 */
package unnamed;

/** A text range as RangePacking packs it. */
public final class SelectionRange {
    public final long packed;

    public SelectionRange(long packed) {
        this.packed = packed;
    }

    public static int start(long range) {
        // Arithmetic shift, then narrowing. For example, 0x0000000300000007 gives start 3.
        return (int) (range >> 32);
    }

    public static int end(long range) {
        // Narrowing keeps the low 32 bits, so the same example gives end 7.
        return (int) range;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SelectionRange && ((SelectionRange) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return "SelectionRange(" + start(packed) + ", " + end(packed) + ")";
    }
}
