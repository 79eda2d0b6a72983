/*
 * pack(3, 7) gives 0x0000000300000007. Masking end keeps a negative end from filling the high
 * half.
 */
package unnamed;

public final class RangePacking {
    private RangePacking() {
    }

    /** A text range packed as start in the high 32 bits and end in the low. */
    public static long pack(int start, int end) {
        return (long) start << 32 | end & 0xffffffffL;
    }
}
