/*
 * Wraps a byte array as given, without copying it.
 */
package unnamed;

/** A value found for a key; {@link ResolvedValues#EMPTY} when there is none. */
public final class ResolvedValue {
    public final byte[] bytes;

    public ResolvedValue(byte[] bytes) {
        this.bytes = bytes;
    }
}
