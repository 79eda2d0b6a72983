/*
 * One shared zero-length array, so callers need not allocate their own.
 */
package unnamed;

/** The empty output prefix of RAW keys. */
public final class PrefixBytes {
    public static final byte[] EMPTY = new byte[0];

    private PrefixBytes() {
    }
}
