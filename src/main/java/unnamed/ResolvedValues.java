/*
 * One shared instance with a zero-length array stands for no value.
 */
package unnamed;

/** The shared empty {@link ResolvedValue}. */
public final class ResolvedValues {
    public static final ResolvedValue EMPTY = new ResolvedValue(new byte[0]);

    private ResolvedValues() {
    }
}
