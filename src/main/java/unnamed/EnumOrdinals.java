/*
 * Subtracts 1 with no range check: code 3 gives 2, and 0 gives -1.
 */
package unnamed;

/** Maps the iterator state codes 1 (ready), 2 (not ready), 3 (done) and 4 (failed) to ordinals 0 to 3. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int state) {
        return state - 1;
    }
}
