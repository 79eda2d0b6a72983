/*
 * The ordinals must match the keyset format, so constants cannot be reordered, and none can be
 * inserted before existing ones.
 */
package unnamed;

/** How a key's output is prefixed; the ordinals are those of the keyset format. */
public enum PrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
