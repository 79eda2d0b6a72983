/*
 * Gives byte arrays value equality so they can serve as hash map keys. Equal contents give equal
 * keys and equal hashes.
 */
package unnamed;

import java.util.Arrays;

/** An output prefix as a map key, equal to another with the same bytes. */
public final class PrefixKey {
    private final byte[] prefix;

    public PrefixKey(byte[] prefix) {
        // The array is kept, not copied. Changing its bytes after the key is stored changes its
        // hash, and the map can then lose the entry.
        this.prefix = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefixKey && Arrays.equals(prefix, ((PrefixKey) other).prefix);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
