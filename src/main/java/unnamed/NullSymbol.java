/*
 * Provides a single shared NULL symbol; the class cannot be instantiated.
 */
package unnamed;

public final class NullSymbol {
    /** Stored in place of null. */
    public static final Symbol NULL = new Symbol("NULL", 13);

    private NullSymbol() {
    }
}
