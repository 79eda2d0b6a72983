/*
 * Static helpers for longs read as unsigned; the private constructor keeps it from being
 * instantiated.
 */
package unnamed;

public final class ULongMath {
    private ULongMath() {
    }

    /** Unsigned longs are equal when their bits are. */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
