/*
 * Two nulls are equal and null never equals non-null; otherwise first.equals(second) decides.
 */
package unnamed;

/** Null-safe string equality. */
public final class StringEquality {
    private StringEquality() {
    }

    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
